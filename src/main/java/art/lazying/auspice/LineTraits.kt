package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * What a read line asks after: heart, head, life, and fate.
 */
@Serializable
data class LineTraits(
    val heart: String = "unsure",
    val head: String = "unsure",
    val life: String = "unsure",
    val fate: String = "unsure",
)
