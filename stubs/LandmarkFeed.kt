package stubs

import android.content.Context
import art.lazying.auspice.LandmarkFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Stand-in for the camera and the landmark model, which are a device: replays once the landmark
 * frames of a JSON file, paced by their timestamps. The file is a list of frames
 * `{"timestamp": ms, "width": px, "height": px, "points": [[x, y], …]}` named by the `auspice`
 * preference "capture.face" or "capture.palm" (a relative path resolves against the working
 * directory), by default stubs/face-sample.json or stubs/palm-sample.json.
 *
 * Face points: 0 hairline, 1 chin, 2 between the brows, 3 nose base, 4-5 cheekbones (the width),
 * 6-7 temples, 8-9 jaw angles, 10-11 outer and 12-13 inner eye corners, 14-15 nose wings.
 * Palm points: 0 wrist, 1-4 bases of the index, middle, ring and little fingers, 5-8 their tips,
 * 9 thumb base, 10 thumb tip.
 */
object LandmarkFeed {
    fun play(context: Context, route: String, scope: CoroutineScope, onFrame: (LandmarkFrame) -> Unit): Job {
        val path = context.getSharedPreferences("auspice", Context.MODE_PRIVATE)
            .getString("capture.$route", null) ?: "stubs/$route-sample.json"
        val frames = runCatching {
            Json.decodeFromString(ListSerializer(LandmarkFrame.serializer()), File(path).readText())
        }.getOrDefault(emptyList())
        return scope.launch {
            frames.forEachIndexed { i, frame ->
                if (i > 0) delay(frame.timestamp - frames[i - 1].timestamp)
                onFrame(frame)
            }
        }
    }
}
