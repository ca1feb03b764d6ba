package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * The hour, day, month and year pillars; each defaults to an empty pillar.
 */
@Serializable
data class BaziPillars(
    val hour: BaziPillar = BaziPillar(),
    val day: BaziPillar = BaziPillar(),
    val month: BaziPillar = BaziPillar(),
    val year: BaziPillar = BaziPillar(),
)
