/*
 * Serializable record of court, share and state; each field has a default, so absent keys decode
 * as empty or zero.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
data class Court(
    val court: String = "",
    val share: Double = 0.0,
    val state: String = "",
)
