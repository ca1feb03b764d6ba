package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A card in its spread position, upright or reversed.
 */
@Serializable
data class DrawnCard(
    val position: String = "",
    val card: TarotCard = TarotCard(),
    val reversed: Boolean = false,
)
