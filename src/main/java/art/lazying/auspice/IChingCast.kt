package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A cast: the six coin totals (6 to 9, bottom to top), the primary hexagram, the changing positions (1 to 6), the relating hexagram when any line changes, and the focus.
 */
@Serializable
data class IChingCast(
    val question: String = "",
    val seed: Long = 0,
    val lines: List<Int> = emptyList(),
    val primary: Hexagram = Hexagram(),
    val changing: List<Int> = emptyList(),
    val relating: Hexagram? = null,
    val focus: ReadingFocus = ReadingFocus(),
)
