package art.lazying.auspice

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.time.Instant
import java.util.UUID

/** The saved readings, newest last, kept as JSON in the shared preferences like [Profiles]. */
internal object NotebookStore {
    private const val FILE = "auspice"
    private const val KEY = "notebook.entries"

    private var context: Context? = null
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val serializer = ListSerializer(NotebookEntry.serializer())

    var entries: List<NotebookEntry> by mutableStateOf(emptyList())
        private set

    fun load(appContext: Context) {
        context = appContext.applicationContext
        val stored = context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)?.getString(KEY, null)
        entries = stored?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: emptyList()
    }

    fun add(
        practice: String, question: String, result: String, summary: NotebookSummary,
        savedAt: String = Instant.now().toString(),
    ): NotebookEntry {
        val entry = NotebookEntry(UUID.randomUUID().toString(), practice, question, savedAt, result, summary)
        entries = entries + entry
        save()
        return entry
    }

    fun find(id: String): NotebookEntry? = entries.firstOrNull { it.id == id }

    fun delete(id: String) {
        entries = entries.filterNot { it.id == id }
        save()
    }

    private fun save() {
        context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)?.edit()
            ?.putString(KEY, json.encodeToString(serializer, entries))?.apply()
    }
}
