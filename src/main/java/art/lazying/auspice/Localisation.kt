package art.lazying.auspice

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection
import java.util.Locale

/**
 * The chosen language, and which way it runs.
 */
object Localisation {

    private const val FILE = "auspice"
    private const val KEY = "language"

    // Chosen language, null to follow the system. Compose state, so reads recompose.
    private val chosenState = mutableStateOf<String?>(null)
    var chosen: String?
        get() = chosenState.value
        private set(value) {
            chosenState.value = value
        }

    private var context: Context? = null

    fun load(appContext: Context) {
        context = appContext.applicationContext
        ReadingCatalogue.load(appContext)
        chosen = context
            ?.getSharedPreferences(FILE, Context.MODE_PRIVATE)
            ?.getString(KEY, null)
    }

    /** Choose a language by code, or null to follow the system. */
    fun choose(code: String?) {
        chosen = code
        context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)
            ?.edit()?.apply {
                if (code == null) remove(KEY) else putString(KEY, code)
            }?.apply()
    }

    /** The language now shown. */
    val code: String
        get() {
            val saved = chosen
            if (saved != null && Catalogue.languages.any { it.first == saved }) {
                return saved
            }
            return match()
        }

    /** Right to left for the chosen language. */
    val layoutDirection: LayoutDirection
        get() =
            if (code in Catalogue.rightToLeft) LayoutDirection.Rtl
            else LayoutDirection.Ltr

    /**
     * Match the device language to the languages offered: Chinese
     * script first, then exact tag, then base language.
     */
    private fun match(): String {
        val codes = Catalogue.languages.map { it.first }
        val locale = Locale.getDefault()
        val tag = locale.toLanguageTag().lowercase()

        if (tag.startsWith("")) {
            val markers = listOf("", "", "", "")
            return if (markers.any { it in tag }) "zh-Hant"
            else "zh-Hans"
        }

        codes.firstOrNull { it.lowercase() == tag }?.let { return it }

        val base = tag.substringBefore('-')
        codes.firstOrNull { it.lowercase() == base }?.let { return it }

        return ""
    }
}
