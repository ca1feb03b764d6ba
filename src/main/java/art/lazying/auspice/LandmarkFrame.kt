package art.lazying.auspice

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * One frame of landmarks: when it was taken (ms), the image size, and each point as [x, y] in
 * pixels, in the order that the face and palm engines read.
 */
@Serializable
data class LandmarkFrame(
    val timestamp: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val points: List<List<Double>> = emptyList(),
) {
    fun json(): JsonElement = Json.encodeToJsonElement(serializer(), this)
}
