/*
 * Serializable keyword lists under zh and en; the defaults let either field be omitted when
 * decoding.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
data class HexagramKeywords(
    val zh: List<String> = emptyList(),
    val en: List<String> = emptyList(),
)
