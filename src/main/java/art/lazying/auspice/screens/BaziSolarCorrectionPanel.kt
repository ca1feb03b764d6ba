/*
 * Explains the true solar time adjustment applied to a BaziChart and names the two solar terms
 * around the birth, as text added to a Column through a ColumnScope invoke extension.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import art.lazying.auspice.BaziChart
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.lf

import kotlin.math.roundToInt

internal class BaziSolarCorrectionPanel(private val chart: BaziChart) {
    @Composable @Suppress("ComposableNaming")
    operator fun ColumnScope.invoke() {
        // The correction is rounded to the nearest whole minute before display, so -12.6 shows as
        // -13.
        Text("The Ziping method uses solar terms and true solar time. Your birth time was corrected by {0} minutes for longitude and the equation of time.".lf(chart.solarCorrectionMinutes.roundToInt().toString()), color = Palette.inkSoft, style = Type.serif(16))
        // The two solar term values from chart.lunar are passed to lf as they are, with no
        // conversion.
        Text("Between {0} and {1}".lf(chart.lunar.jieQiBefore, chart.lunar.jieQiAfter), color = Palette.inkMute, style = Type.serif(15))
    }
}
