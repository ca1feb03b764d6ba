package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * The eight mansions of a life gua: its number, its east or west group, and one sector a direction.
 */
@Serializable
data class EightMansions(
    val gua: Int = 0,
    val group: String = "",
    val sectors: List<MansionSector> = emptyList(),
)
