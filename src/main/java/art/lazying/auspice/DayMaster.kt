/*
 * Serializable record of stem, element and yinYang, each defaulting to an empty string when its
 * key is absent.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
data class DayMaster(
    val stem: String = "",
    val element: String = "",
    val yinYang: String = "",
)
