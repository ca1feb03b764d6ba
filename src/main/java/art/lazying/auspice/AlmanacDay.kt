package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * The almanac for one date. Every field has a default, so partial JSON still decodes.
 */
@Serializable
data class AlmanacDay(
    val date: String = "",
    val lunar: AlmanacLunar = AlmanacLunar(),
    /** The day spirit's luck: auspicious or inauspicious. */
    val standing: String = "",
    val dayOfficer: String = "",
    val spirit: DaySpirit = DaySpirit(),
    val clash: String = "",
    val harmDirection: String = "",
    val suitable: List<String> = emptyList(),
    val avoid: List<String> = emptyList(),
    /** The verdict for the chosen activity, null when none is chosen. */
    val judgement: AlmanacJudgement? = null,
)
