package art.lazying.auspice

import kotlinx.serialization.Serializable

/** A finger trait: its length and its ratio to the Saturn finger. */
@Serializable
data class FingerTrait(
    val finger: String = "",
    val ratioToSaturn: Double = 0.0,
    val length: String = "",
)
