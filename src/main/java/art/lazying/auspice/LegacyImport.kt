package art.lazying.auspice

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

/**
 * Moves the readings that an earlier version kept under the key "notebook" (a JSON array) into
 * the [NotebookStore] once, then removes the key. An entry that does not decode is skipped.
 */
object LegacyImport {
    private const val FILE = "auspice"
    private const val KEY = "notebook"

    @Serializable
    private data class LegacyReading(
        val practice: String,
        val question: String = "",
        val savedAt: String,
        val lines: List<List<String>> = emptyList(),
    )

    private val json = Json { ignoreUnknownKeys = true }

    fun run(context: Context) {
        val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY, null) ?: return
        val items = runCatching { json.decodeFromString(JsonArray.serializer(), stored) }.getOrDefault(JsonArray(emptyList()))
        for (item in items) {
            val reading = runCatching { json.decodeFromJsonElement(LegacyReading.serializer(), item) }.getOrNull() ?: continue
            NotebookStore.add(
                reading.practice, reading.question, item.toString(),
                NotebookSummary(reading.question, reading.lines), reading.savedAt,
            )
        }
        prefs.edit().remove(KEY).apply()
    }
}
