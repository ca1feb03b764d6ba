/*
 * Serializable name strings under zh, pinyin and en; any field omitted when decoding becomes an
 * empty string.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
data class HexagramName(
    val zh: String = "",
    val pinyin: String = "",
    val en: String = "",
)
