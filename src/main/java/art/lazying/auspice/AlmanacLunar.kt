/*
 * Serializable holder of lunar almanac text fields; the empty-string defaults let decoding succeed
 * when any key is missing.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
public data class AlmanacLunar(
    public val text: String = "",
    public val yearGanZhi: String = "",
    public val monthGanZhi: String = "",
    public val dayGanZhi: String = "",
    public val zodiac: String = "",
)
