/*
 * Runs a landmark session for a practice and keeps its frames in a CaptureWindow. It turns the
 * first non-empty snapshot into a result with the caller's `read`, then shows a live frame count,
 * or a stopped notice after 500 ms without frames. The result is fixed once set; later frames are
 * still counted but never read. Callers return early while it is null. VisionRow is a separate row
 * of name, state and number.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import art.lazying.auspice.CaptureWindow
import art.lazying.auspice.LandmarkSession
import art.lazying.auspice.Palette
import art.lazying.auspice.Practice
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.visionState
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonArray

/**
 * Captures landmarks for [practice] into a [CaptureWindow], showing progress until it is ready, or
 * that capture stopped when no frame came for 500 ms; then gives [read] of the ready snapshot.
 */
@Composable
internal fun <T : Any> captured(practice: Practice, read: (JsonArray) -> T): T? {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var result by remember { mutableStateOf<T?>(null) }
    var frames by remember { mutableIntStateOf(0) }
    var stopped by remember { mutableStateOf(false) }
    // Keyed on practice, so a new window and a new session are made when the practice changes. The
    // SessionStopper value is the effect's result, so its disposal runs on that change and when
    // capture leaves the composition.
    DisposableEffect(practice) {
        val window = CaptureWindow()
        SessionStopper(
            LandmarkSession.start(context, practice, scope) { frame ->
                window.append(frame)
                // Bumping the counter relaunches the LaunchedEffect below, which restarts the
                // silence timer.
                frames++
                val snapshot = window.snapshot()
                // `result` is read through its state delegate, so once it is set, `read` is never
                // called again, even though frames keep coming.
                if (result == null && snapshot.isNotEmpty()) result = read(snapshot)
            }
        )
    }
    // Each new frame cancels the running delay, so `stopped` becomes true only after 500 ms with
    // no frame, including before the first frame.
    LaunchedEffect(frames) {
        stopped = false
        delay(500)
        stopped = true
    }
    // The status line disappears as soon as a result exists.
    if (result == null) {
        Text(
            if (stopped) visionState("stopped") else "${visionState("capturing")} $frames",
            color = if (stopped) Palette.rose else Palette.inkSoft, style = Type.sans(14),
        )
    }
    return result
}

/** A measured row: name · state, then the value. */
@Composable
internal fun VisionRow(name: String, state: String, value: Double) {
    Row(Modifier.fillMaxWidth()) {
        Text("${l(name)} · $state", color = Palette.ink, style = Type.serif(16))
        Spacer(Modifier.weight(1f))
        // Formatted with two decimals in the default locale, so 1.234 shows as "1.23", or "1,23"
        // where a comma is the decimal mark.
        Text("%.2f".format(value), color = Palette.inkMute, style = Type.sans(13))
    }
}
