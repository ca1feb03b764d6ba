package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * Face-shape proportion ratios. All three values are required; none has a
 * default.
 */
@Serializable
data class FaceShapeRatios(
    val heightRatio: Double,
    val jawRatio: Double,
    val foreheadRatio: Double
)
