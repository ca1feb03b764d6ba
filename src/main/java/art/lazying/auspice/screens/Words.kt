package art.lazying.auspice.screens

import androidx.compose.ui.graphics.Color
import art.lazying.auspice.Palette
import art.lazying.auspice.t

/** The day's standing (auspicious or inauspicious) as a word and a colour. */
fun standingWord(standing: String): String = t("almanac.$standing")

fun standingColour(standing: String): Color = if (standing == "auspicious") Palette.jade else Palette.rose

/** An activity's verdict (suitable or avoid) as a word and a colour. */
fun verdictWord(verdict: String): String = t("almanac.verdict.$verdict")

fun verdictColour(verdict: String): Color = if (verdict == "suitable") Palette.jade else Palette.rose

/** The glyph and colour of an aspect type. */
fun aspectGlyph(type: String): String = when (type) {
    "conjunction" -> "☌"
    "sextile" -> "⚹"
    "square" -> "□"
    "trine" -> "△"
    "opposition" -> "☍"
    else -> "·"
}

fun aspectColour(type: String): Color = when (type) {
    "conjunction" -> Palette.gold
    "sextile", "trine" -> Palette.jade
    else -> Palette.rose
}

/** The five elements in their generating order, as keyed in a chart. */
val ELEMENT_ORDER = listOf("Wood", "Fire", "Earth", "Metal", "Water")

fun elementColour(element: String): Color = when (element) {
    "Wood" -> Color(0xFF7CC48A)
    "Fire" -> Color(0xFFE4776A)
    "Earth" -> Color(0xFFD3A968)
    "Metal" -> Color(0xFFD8DCE4)
    "Water" -> Color(0xFF6FA4DE)
    else -> Palette.ink
}

/** The day master's strength (strong, balanced or weak) as a line. */
fun strengthLine(strength: String): String = t("bazi.strength.$strength")
