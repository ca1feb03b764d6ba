/*
 * Serializable record of a, b, type and orb; the defaults make every key optional when decoding.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
public data class Aspect(
    public val a: String = "",
    public val b: String = "",
    public val type: String = "",
    public val orb: Double = 0.0,
)
