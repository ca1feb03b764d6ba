package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * The transiting bodies' aspects to the natal ones at one instant, tightest first.
 */
@Serializable
data class TransitReport(
    val at: String = "",
    val transits: List<Transit> = emptyList(),
)
