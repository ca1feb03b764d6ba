/*
 * Waits for the landmark capture to yield palm features. It then shows the measured form, fingers
 * and mounts, and asks the reader to judge each of the four palm lines with chips. The measured
 * lines are replaced by those choices before the features go to ReadingActions as JSON and as a
 * notebook summary. The summary's question is empty, so the notebook titles it with the practice
 * name.
 */
package art.lazying.auspice.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import art.lazying.auspice.Chip
import art.lazying.auspice.Engines
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.FlowRowOf
import art.lazying.auspice.LineTraits
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.PalmFeatures
import art.lazying.auspice.Practice
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.palm
import art.lazying.auspice.t
import art.lazying.auspice.visionState
import kotlinx.serialization.json.Json

/**
 * Index i here matches chosen[i] and the i-th LineTraits argument, so all three must keep the same
 * order.
 */
private val lineNames = listOf("Heart line", "Head line", "Life line", "Fate line")
/**
 * The initial "unsure" is not among these, so no chip is selected until the reader picks one.
 */
private val lineChoices = listOf("deep", "faint", "broken", "absent")

/** Palm reading: a landmark capture, then the palm form, fingers and mounts, and the reader's own line observations. */
@Composable
fun PalmScreen(nav: NavController) {
    ScreenFrame(nav, t(Practice.PALM.titleKey)) {
        // Returns early until a result exists, so `chosen` is first remembered only once the
        // measurement is in.
        val measured = captured(Practice.PALM) { Engines.palm(it) } ?: return@ScreenFrame
        val chosen = remember { mutableStateListOf("unsure", "unsure", "unsure", "unsure") }
        // Rebuilt on every recomposition from `chosen`, so each chip tap flows into the JSON and
        // the summary.
        val palm = measured.copy(lines = LineTraits(chosen[0], chosen[1], chosen[2], chosen[3]))
        Panel(content = PalmContent.methodNote)
        Panel {
            Text(l(palm.form), color = Palette.gold, style = Type.display(26))
            FieldLabel(l("Fingers"))
            palm.fingers.forEach { VisionRow(it.finger, l(it.length), it.ratioToSaturn) }
            FieldLabel(l("Mounts"))
            palm.mounts.forEach { VisionRow(it.palace, visionState(it.state), it.prominence) }
        }
        Panel {
            lineNames.forEachIndexed { i, line ->
                FieldLabel("${l(line)} · ${l(chosen[i])}")
                FlowRowOf {
                    // Writing into the snapshot list recomposes the label and the chips with the
                    // new choice.
                    lineChoices.forEach { choice -> Chip(l(choice), selected = chosen[i] == choice) { chosen[i] = choice } }
                }
            }
        }
        ReadingActions(
            nav, Practice.PALM, Json.encodeToString(PalmFeatures.serializer(), palm),
            NotebookSummary(
                "",
                listOf(listOf("Palm form", palm.form)) + palm.fingers.map { listOf(it.finger, it.length) } +
                    lineNames.mapIndexed { i, line -> listOf(line, chosen[i]) },
            ),
        )
    }
}
