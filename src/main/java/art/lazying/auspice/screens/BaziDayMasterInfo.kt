/*
 * Shows the chart's day master as a large stem glyph coloured by its element. Beside it sit a
 * yin-yang and element line and a strength line. Below the row come an optional favourable line
 * and a current-year line. As a ColumnScope extension, the row and the texts after it stack
 * directly in the caller's column, in the order written.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import art.lazying.auspice.BaziChart
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.lf
import art.lazying.auspice.t

@Composable
internal fun ColumnScope.BaziDayMasterInfo(chart: BaziChart) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The glyph colour is chosen from the day master's element, not a fixed palette ink.
        Text(
            text = l(chart.dayMaster.stem),
            style = Type.display(40),
            color = elementColour(chart.dayMaster.element)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "${l(chart.dayMaster.yinYang)} · ${l(chart.dayMaster.element)}",
                style = Type.display(19),
                color = Palette.ink
            )
            Text(
                text = strengthLine(chart.strength),
                style = Type.serif(sp = 16),
                color = Palette.inkSoft
            )
        }
    }
    // With an empty favourable list the whole line is skipped, so no bare label and colon appear.
    if (chart.favourable.isNotEmpty()) {
        Text(
            text = "${t("bazi.favourable")}: " +
                chart.favourable.joinToString(" · ") { l(it) },
            style = Type.serif(sp = 16),
            color = Palette.inkSoft
        )
    }
    // Arguments follow the template's {0}, {1}, {2} order: the year as a String, then the ganzhi,
    // then the god.
    Text(
        text = lf(
            "Year {0}: {1}. Relationship to the day master: {2}.",
            chart.currentYear.year.toString(),
            chart.currentYear.ganzhi,
            chart.currentYear.god
        ),
        style = Type.serif(sp = 16),
        color = Palette.inkMute
    )
}
