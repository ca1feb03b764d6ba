package art.lazying.auspice

/** The nine practices: each has its navigation route, the key of its title and the glyph of its tile. */
enum class Practice(val route: String, val glyph: String) {
    ALMANAC("almanac", "曆"),
    TAROT("tarot", "✶"),
    BAZI("bazi", "命"),
    ICHING("iching", "☯"),
    ASTROLOGY("astrology", "♈"),
    FENGSHUI("fengshui", "☲"),
    PALM("palm", "掌"),
    FACE("face", "面"),
    ANSWERS("answers", "答");

    val titleKey: String get() = "practice.$route"

    companion object {
        /** The practice of a route, null for any other text. */
        fun byRoute(route: String?): Practice? = entries.firstOrNull { it.route == route }
    }
}
