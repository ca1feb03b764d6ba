package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A four-pillar chart. Every field has a default, so partial JSON still decodes.
 */
@Serializable
data class BaziChart internal constructor(
    val pillars: BaziPillars = BaziPillars(),
    val dayMaster: DayMaster = DayMaster(),
    /** Weight of each of the five elements, keyed by its English name. */
    val elements: Map<String, Double> = emptyMap(),
    val strength: String = "",
    val favourable: List<String> = emptyList(),
    val currentYear: CurrentYear = CurrentYear(),
    val luckStart: LuckStart = LuckStart(),
    val luckCycles: List<LuckCycle> = emptyList(),
    val solarCorrectionMinutes: Double = 0.0,
    internal val lunar: BaziLunar = BaziLunar(),
)
