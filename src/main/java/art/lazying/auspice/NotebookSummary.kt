/*
 * Serializable record of a question and its nested string lines; absent fields decode as empty.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
internal data class NotebookSummary(
    val question: String = "",
    val lines: List<List<String>> = emptyList(),
)
