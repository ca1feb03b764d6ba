package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * When the first luck cycle begins after birth. Missing keys decode as zero.
 */
@Serializable
data class LuckStart(
    val years: Int = 0,
    val months: Int = 0,
)
