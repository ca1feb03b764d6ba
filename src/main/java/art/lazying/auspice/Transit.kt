package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * One transit aspect. Missing keys decode as empty strings and orb 0.0.
 */
@Serializable
data class Transit(
    val transiting: String = "",
    val natal: String = "",
    val type: String = "",
    val orb: Double = 0.0,
)
