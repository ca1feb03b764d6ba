package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * The day spirit and its road (yellow or black). Both default to empty.
 */
@Serializable
data class DaySpirit(
    val name: String = "",
    val road: String = "",
)
