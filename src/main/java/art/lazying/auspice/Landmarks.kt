package art.lazying.auspice

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlin.math.hypot
import kotlin.math.roundToLong

/** Geometry shared by the face and palm engines. */
internal object Landmarks {
    /** Each point averaged over the frames of a capture window's snapshot. */
    fun mean(snapshot: JsonArray): List<List<Double>> {
        val frames = snapshot.map { Json.decodeFromJsonElement(LandmarkFrame.serializer(), it).points }
        return frames[0].indices.map { i -> listOf(0, 1).map { c -> frames.sumOf { it[i][c] } / frames.size } }
    }

    /** The distance between points [a] and [b]. */
    fun List<List<Double>>.span(a: Int, b: Int) = hypot(this[a][0] - this[b][0], this[a][1] - this[b][1])

    /** A measured value against its typical one: modest below 0.9, generous above 1.1. */
    fun standing(ratio: Double) = when {
        ratio < 0.9 -> "modest"
        ratio > 1.1 -> "generous"
        else -> "balanced"
    }

    fun round(value: Double, places: Int = 2): Double {
        val scale = Math.pow(10.0, places.toDouble())
        return (value * scale).roundToLong() / scale
    }
}
