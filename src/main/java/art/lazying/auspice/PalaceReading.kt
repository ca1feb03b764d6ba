/*
 * Serializable record pairing a palace name with a prominence value and state.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class PalaceReading(
    val palace: String = "",
    val prominence: Double = 0.0,
    val state: String = ""
)
