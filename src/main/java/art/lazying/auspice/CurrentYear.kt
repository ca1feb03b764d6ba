/*
 * Serializable record of year, ganzhi and god; the defaults let decoding succeed when any key is
 * missing.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
data class CurrentYear(
    val year: Int = 0,
    val ganzhi: String = "",
    val god: String = "",
)
