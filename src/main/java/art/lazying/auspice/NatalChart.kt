package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A natal chart at the birth instant in UTC. Defaults let partial JSON decode.
 */
@Serializable
data class NatalChart(
    val at: String = "",
    val positions: List<BodyPosition> = emptyList(),
    val ascendant: Double = 0.0,
    val ascendantSign: String = "",
    /** Nearest first. */
    val aspects: List<Aspect> = emptyList(),
    /** 0 new, 0.5 full. */
    val moonPhase: Double = 0.0,
)
