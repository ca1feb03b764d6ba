/*
 * Runs a landmark capture through captured, which maps the capture to features with Engines.face.
 * Until it yields a value, nothing below is shown. Then it shows the shape-method note and the
 * five-form classification with three ratios. The three courts follow as vision rows, then the
 * palaces. The features go to the reading actions as JSON with an element and form summary.
 */
package art.lazying.auspice.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import art.lazying.auspice.Engines
import art.lazying.auspice.FaceFeatures
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.Type
import art.lazying.auspice.face
import art.lazying.auspice.l
import art.lazying.auspice.lf
import art.lazying.auspice.t
import art.lazying.auspice.visionState
import kotlinx.serialization.json.Json

/** Face reading: a landmark capture, then the five-form classification, the three courts and the palaces. */
@Composable
fun FaceScreen(nav: NavController) {
    ScreenFrame(nav, t(Practice.FACE.titleKey)) {
        // A null result means no capture yet; returning from the frame content leaves only what
        // captured itself shows.
        val face = captured(Practice.FACE) { Engines.face(it) } ?: return@ScreenFrame
        val c = face.classification
        // Reuses FaceContent's single note lambda rather than building one on each recomposition.
        Panel(content = FaceContent.shapeMethodNote)
        Panel {
            Text(l(c.primary), color = Palette.gold, style = Type.display(26))
            Text(l(c.form), color = Palette.ink, style = Type.serif(17))
            Text(
                face.ratios.run {
                    // Each ratio is rounded to two decimals, so 1.236 becomes "1.24".
                    // String.format uses the default locale, which may print a comma as the
                    // decimal separator.
                    lf("Height/width {0} · jaw {1} · forehead {2}", "%.2f".format(heightRatio), "%.2f".format(jawRatio), "%.2f".format(foreheadRatio))
                },
                color = Palette.inkMute, style = Type.sans(13),
            )
            Text(l(c.theme), color = Palette.ink, style = Type.serif(16))
            Text(l(c.reflection), color = Palette.inkSoft, style = Type.serif(16))
        }
        Panel {
            FieldLabel(l("Three courts"))
            face.courts.forEach { VisionRow(it.court, visionState(it.state), it.share) }
        }
        Panel {
            FieldLabel(l("Palaces"))
            FacePalacesPanel(face)(this)
        }
        ReadingActions(
            nav, Practice.FACE, Json.encodeToString(FaceFeatures.serializer(), face),
            NotebookSummary("", listOf(listOf("Element", c.primary), listOf("Form", c.form))),
        )
    }
}
