package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A card's keywords in English and Chinese.
 */
@Serializable
data class CardText(
    val en: CardMeaning = CardMeaning(),
    val zh: CardMeaning = CardMeaning(),
)
