/*
 * Keeps one birth profile as observable Compose state, stored as JSON in private shared
 * preferences. load must run first to capture the application context; before that, save changes
 * only memory. If nothing is stored, the current profile stays; if stored data won't decode, it
 * falls back to a default BirthProfile.
 */
package art.lazying.auspice

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.json.Json

/** On-device persistence of the birth profile in shared preferences. */
object Profiles {
    private const val FILE = "auspice"
    private const val KEY = "profile"

    private var context: Context? = null
    /**
     * On decode, unknown stored keys are skipped; on encode, fields still at their defaults are
     * written too.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    var profile: BirthProfile by mutableStateOf(BirthProfile())
        private set

    fun load(appContext: Context) {
        context = appContext.applicationContext
        val stored = context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)?.getString(KEY, null)
            ?: return
        profile = runCatching { json.decodeFromString(BirthProfile.serializer(), stored) }
            .getOrDefault(BirthProfile())
    }

    fun save(updated: BirthProfile) {
        profile = updated
        context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)?.edit()
            ?.putString(KEY, json.encodeToString(BirthProfile.serializer(), updated))?.apply()
    }
}
