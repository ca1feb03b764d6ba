/*
 * Serializable trio of strings; every field defaults to empty, so absent keys still decode.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
internal data class BaziLunar(
    val text: String = "",
    val jieQiBefore: String = "",
    val jieQiAfter: String = "",
)
