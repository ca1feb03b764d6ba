/*
 * Shows one paragraph under a natal chart that states how positions were computed and gives the
 * lunar cycle as a whole percent.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import art.lazying.auspice.NatalChart
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.lf

import kotlin.math.roundToInt

@Composable
fun ColumnScope.NatalSummary(chart: NatalChart) {
    // moonPhase is scaled by 100 and rounded, so 0.374 gives 37; roundToInt throws on NaN.
    Text(
        lf(
            "Positions are calculated at the birth instant in UTC, using whole-sign houses from the ascendant. Lunar cycle: {0}%.",
            (chart.moonPhase * 100).roundToInt().toString(),
        ),
        color = Palette.inkSoft,
        style = Type.serif(16),
    )
}
