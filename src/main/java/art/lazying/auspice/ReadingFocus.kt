/*
 * Serializable reading focus whose fields all have defaults, so missing JSON keys still decode.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
data class ReadingFocus(
    val kind: String = "",
    val rule: Bilingual = Bilingual(),
    val from: String = "",
    val positions: List<Int> = emptyList()
)
