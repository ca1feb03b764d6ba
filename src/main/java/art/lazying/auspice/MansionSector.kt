package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A compass direction (N, NE, E, SE, S, SW, W, NW) and its mansion.
 */
@Serializable
data class MansionSector(
    val direction: String = "",
    val quality: MansionQuality = MansionQuality(),
)
