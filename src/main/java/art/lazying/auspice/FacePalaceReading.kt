/*
 * Holds one serializable palace reading: a name, a numeric value and a state.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization treats each as optional input.
 */
@Serializable
data class FacePalaceReading(
    val palace: String = "",
    val value: Double = 0.0,
    val state: String = ""
)
