package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * Upright and reversed keywords; both lists default to empty.
 */
@Serializable
data class CardMeaning(
    val upright: List<String> = emptyList(),
    val reversed: List<String> = emptyList(),
)
