package art.lazying.auspice

/** Text by key in the shown language, then English, then the key itself. */
fun t(key: String): String =
    ReadingCatalogue.values[Localisation.code]?.get(key)
        ?: ReadingCatalogue.values["en"]?.get(key)
        ?: key

private val glossaryByEnglish by lazy { Catalogue.glossary.values.associateBy { it["en"] } }

/**
 * A phrase or term in the shown language: the content file first, then the glossary (by Chinese
 * term or English name) and the activity table; otherwise the text as given. Empty entries count
 * as missing.
 */
fun l(text: String): String {
    val code = Localisation.code
    return ReadingCatalogue.values[code]?.get(text)?.ifEmpty { null }
        ?: (Catalogue.glossary[text] ?: glossaryByEnglish[text])?.get(code)?.ifEmpty { null }
        ?: Catalogue.table[code]?.get(text)?.ifEmpty { null }
        ?: text
}

/** [l] of the template with {0}, {1}… filled by [l] of each argument. */
fun lf(template: String, vararg args: String): String =
    args.foldIndexed(l(template)) { i, text, arg -> text.replace("{$i}", l(arg)) }

@JvmName("localised")
fun String.l(): String = l(this)

@JvmName("localisedFormat")
fun String.lf(vararg args: String): String = art.lazying.auspice.lf(this, *args)

/** The shown word for a measured state, such as a palace's. */
fun visionState(state: String): String = t("vision.$state")
