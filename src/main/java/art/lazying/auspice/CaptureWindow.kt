/*
 * Buffers a continuous run of landmark frames from append and exports it as JSON through snapshot
 * only when the run is long enough and recently fed.
 */
package art.lazying.auspice

import kotlinx.serialization.json.JsonArray

/** Sliding window of recent landmark frames. */
internal class CaptureWindow {
    private val frames = mutableListOf<LandmarkFrame>()
    private var receivedAt = 0L

    /**
     * Eight frames 100 ms apart span 700 ms, which passes.
     */
    val ready: Boolean
        get() = frames.size >= 8 && (frames.last().timestamp - frames.first().timestamp) >= 650L

    fun clear() {
        frames.clear()
        receivedAt = 0L
    }

    fun append(frame: LandmarkFrame, now: Long = System.nanoTime() / 1_000_000) {
        if (frame.points.isEmpty() || frame.width <= 0 || frame.height <= 0) {
            clear()
            return
        }
        // Start over when time goes backwards, jumps too far, or the frame size changes.
        frames.lastOrNull()?.let { previous ->
            val gap = frame.timestamp - previous.timestamp
            if (gap <= 0L || gap > 300L || frame.width != previous.width || frame.height != previous.height) {
                clear()
            }
        }
        frames += frame
        // Drops the oldest frames until at most 12 remain within 1800 ms of the new frame.
        while (frames.size > 12 || frame.timestamp - frames.first().timestamp > 1_800L) {
            frames.removeAt(0)
        }
        receivedAt = now
    }

    fun snapshot(now: Long = System.nanoTime() / 1_000_000): JsonArray {
        // If no append came within the last 500 ms, a stopped feed yields an empty array.
        if (!ready || now - receivedAt > 500L) return JsonArray(emptyList())
        return JsonArray(frames.map { it.json() })
    }
}
