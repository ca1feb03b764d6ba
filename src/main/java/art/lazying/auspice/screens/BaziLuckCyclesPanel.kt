/*
 * Renders a BaziChart's luck cycles as a sentence giving when the first cycle starts, followed by
 * a horizontally scrolling row of cards, one per cycle. The panel is an invoke extension on
 * ColumnScope, so the caller places it inside a Column. Each card compares the current calendar
 * year with the cycle's year range to choose gold or plain colours.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import art.lazying.auspice.BaziChart
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.lf

import java.time.LocalDate

internal class BaziLuckCyclesPanel(private val chart: BaziChart) {
    @Composable @Suppress("ComposableNaming")
    operator fun ColumnScope.invoke() {
        // The two placeholders receive luckStart's years and months, converted to strings before
        // formatting.
        Text("The first cycle begins {0} years and {1} months after birth, counted to the governing solar term.".lf(chart.luckStart.years.toString(), chart.luckStart.months.toString()), color = Palette.inkSoft, style = Type.serif(16))
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Read from the system clock in the default time zone and not remembered, so it is
            // re-read on each recomposition of this row.
            val year = LocalDate.now().year
            chart.luckCycles.forEach { cycle ->
                // The cycle covering the current year is highlighted
                val active = year in cycle.startYear..cycle.endYear
                // The same 14 dp rounded shape is used for clipping and for the border, so the
                // fill and the outline follow the same curve.
                Column(
                    Modifier.clip(RoundedCornerShape(14.dp)).background(if (active) Palette.goldSoft else Color(0x0AFFFFFF))
                        .border(1.dp, if (active) Palette.goldLine else Palette.line, RoundedCornerShape(14.dp))
                        .padding(horizontal = 14.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(3.dp), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(cycle.ganzhi.l(), color = if (active) Palette.gold else Palette.ink, style = Type.display(21))
                    // The age span is always startAge plus nine, not taken from endYear; a
                    // startAge of 7 shows "7–16".
                    Text("${cycle.startAge}–${cycle.startAge + 9}", color = Palette.inkMute, style = Type.sans(12))
                    Text("${cycle.startYear}", color = Palette.inkMute, style = Type.sans(11))
                }
            }
        }
    }
}
