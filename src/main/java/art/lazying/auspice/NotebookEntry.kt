package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A saved reading: the practice route, the question, when it was saved, the result as JSON and its summary.
 */
@Serializable
internal data class NotebookEntry(
    val id: String = "",
    val practice: String = "",
    val question: String = "",
    val savedAt: String = "",
    val result: String = "",
    val summary: NotebookSummary = NotebookSummary(),
)
