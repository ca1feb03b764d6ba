package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * The verdict for one activity: suitable or avoid; matched is the listed name, null when the activity is not listed.
 */
@Serializable
data class AlmanacJudgement(
    val activity: String = "",
    val verdict: String = "",
    val matched: String? = null,
)
