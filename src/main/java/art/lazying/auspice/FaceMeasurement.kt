package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * How a face was measured: the frames averaged, and what the measurement cannot tell.
 */
@Serializable
data class FaceMeasurement(
    val frames: Int = 0,
    val limitations: List<String> = emptyList(),
)
