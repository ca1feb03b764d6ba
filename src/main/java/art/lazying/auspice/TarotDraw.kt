package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A draw: the spread, the question, the seed of the shuffle and the cards in position order.
 */
@Serializable
data class TarotDraw(
    val spread: String = "",
    val question: String = "",
    val seed: Long = 0,
    val cards: List<DrawnCard> = emptyList(),
)
