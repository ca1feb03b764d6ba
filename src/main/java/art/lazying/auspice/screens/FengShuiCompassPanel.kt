/*
 * Draws a bagua rose for the current compass heading and, beneath it, a readout for the
 * eight-mansions sector the user faces, or a centered notice when no reading is available. The
 * panel reads the heading and facing state holders while composing, so Compose redraws it whenever
 * either value changes; it only reads facing and never writes it. The sector lookup compares the
 * facing key with each sector's direction string and takes the first match.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import art.lazying.auspice.EightMansions
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.t
import kotlin.math.roundToInt

internal class FengShuiCompassPanel(
    private val mansions: EightMansions,
    private val heading: State<Float?>,
    private val facing: MutableState<String?>,
) {
    /**
     * Declared as a ColumnScope extension, so everything it emits stacks inside the caller's
     * Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        BaguaRose(mansions, heading.value)
        // Sector the user is currently facing, if a facing direction is known.
        val sector = facing.value?.let { key -> mansions.sectors.firstOrNull { it.direction == key } }
        // Both checks must pass: a null heading, or a facing key that is null or matches no
        // sector, falls through to the notice.
        if (heading.value != null && sector != null) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "${t("fengshui.facing")} ${sector.direction} · ${heading.value!!.roundToInt()}°",
                    color = Palette.ink,
                    style = Type.display(18),
                )
                Text(
                    text = l(sector.quality.name.en),
                    color = if (sector.quality.auspicious) Palette.gold else Palette.rose,
                    style = Type.serif(17),
                )
                Text(
                    text = l(sector.quality.use.en),
                    color = Palette.inkSoft,
                    textAlign = TextAlign.Center,
                    style = Type.serif(15),
                )
            }
        } else {
            Text(
                text = t("fengshui.noCompass"),
                modifier = Modifier.fillMaxWidth(),
                color = Palette.inkMute,
                textAlign = TextAlign.Center,
                style = Type.sans(13),
            )
        }
    }
}
