package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A body's ecliptic longitude, its sign, its degree in the sign and its whole-sign house.
 */
@Serializable
data class BodyPosition(
    val body: String = "",
    val longitude: Double = 0.0,
    val sign: String = "",
    val degree: Double = 0.0,
    val house: Int = 0,
)
