/*
 * Serializable pairing of a stem string with a god string; each field defaults to empty when
 * omitted during decoding.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
data class HiddenStem(
    val stem: String = "",
    val god: String = "",
)
