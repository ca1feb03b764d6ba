package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A face reading from a capture window. Ratios and classification are required, like their classes.
 */
@Serializable
data class FaceFeatures(
    val ratios: FaceShapeRatios,
    val classification: FaceClassification,
    val courts: List<Court> = emptyList(),
    val palaces: List<FacePalaceReading> = emptyList(),
    val strongPalaces: List<String> = emptyList(),
    val measurement: FaceMeasurement = FaceMeasurement(),
)
