/*
 * Renders transits from a report as full-width rows inside the caller's Column, one row per
 * transit. Each row shows a symbol line coloured by aspect type, then a text line naming the
 * transiting body, the aspect and the natal body. It uses the same glyph and colour helpers as
 * AspectRows.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import art.lazying.auspice.Palette
import art.lazying.auspice.TransitReport
import art.lazying.auspice.Type
import art.lazying.auspice.Zodiac
import art.lazying.auspice.lf

@Composable
fun ColumnScope.TransitRows(report: TransitReport) {
    // Only the first 12 transits in list order are shown: a shorter list shows all of its
    // transits, and an empty one shows nothing.
    report.transits.take(12).forEach { transit ->
        Row(
            Modifier.fillMaxWidth().padding(vertical = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "${Zodiac.bodySymbols[transit.transiting].orEmpty()} ${aspectGlyph(transit.type)} ${Zodiac.bodySymbols[transit.natal].orEmpty()}",
                color = aspectColour(transit.type),
                style = Type.display(18),
            )
            Text(
                lf("Transiting {0} · {1} · natal {2}", transit.transiting, transit.type, transit.natal),
                color = Palette.inkSoft,
                style = Type.serif(15),
            )
        }
    }
}
