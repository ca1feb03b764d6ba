package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A palm reading: the fingers, the palm form, the mounts and the reader's own line observations.
 */
@Serializable
data class PalmFeatures(
    val fingers: List<FingerTrait> = emptyList(),
    val form: String = "",
    val mounts: List<PalaceReading> = emptyList(),
    val lines: LineTraits = LineTraits(),
)
