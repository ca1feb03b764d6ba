package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A hexagram by King Wen number; lines run bottom to top, 1 for yang and 0 for yin.
 */
@Serializable
data class Hexagram(
    val number: Int = 0,
    val lines: List<Int> = emptyList(),
    val name: HexagramName = HexagramName(),
    val keywords: HexagramKeywords = HexagramKeywords(),
)
