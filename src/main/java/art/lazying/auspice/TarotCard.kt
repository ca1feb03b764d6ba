package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A card of the deck. Defaults let a card decode when any field is missing.
 */
@Serializable
data class TarotCard(
    val id: String = "",
    val name: Bilingual = Bilingual(),
    val text: CardText = CardText(),
)
