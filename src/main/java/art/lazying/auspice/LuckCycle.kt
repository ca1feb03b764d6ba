package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A ten-year luck cycle. Missing keys decode as zero or empty.
 */
@Serializable
data class LuckCycle(
    val ganzhi: String = "",
    val startAge: Int = 0,
    val startYear: Int = 0,
    val endYear: Int = 0,
)
