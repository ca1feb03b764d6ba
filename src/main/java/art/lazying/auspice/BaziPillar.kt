package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * One pillar: its stem, its branch, the stem's ten god to the day master and the branch's hidden stems.
 */
@Serializable
data class BaziPillar(
    val stem: String = "",
    val branch: String = "",
    val god: String = "",
    val hiddenStems: List<HiddenStem> = emptyList(),
)
