/*
 * Renders each aspect of a natal chart as one full-width row inside the caller's Column, in the
 * order chart.aspects gives them. A row shows a symbol line coloured by aspect type, then a text
 * line naming the same three parts, then the orb at the right edge.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import art.lazying.auspice.NatalChart
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.Zodiac
import art.lazying.auspice.l

@Composable
fun ColumnScope.AspectRows(chart: NatalChart) {
    chart.aspects.forEach { aspect ->
        Row(
            Modifier.fillMaxWidth().padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A body with no entry in bodySymbols gives an empty string, so the line still renders
            // with just the glyph and its spaces.
            Text(
                "${Zodiac.bodySymbols[aspect.a].orEmpty()} ${aspectGlyph(aspect.type)} ${Zodiac.bodySymbols[aspect.b].orEmpty()}",
                color = aspectColour(aspect.type),
                style = Type.display(18),
            )
            Text(
                "${l(aspect.a)} · ${l(aspect.type)} · ${l(aspect.b)}",
                color = Palette.inkSoft,
                style = Type.serif(15),
            )
            // Takes all leftover width, which pushes the orb to the right edge.
            Spacer(Modifier.weight(1f))
            // Rounds to one decimal in the default locale, so an orb of 2.36 shows as 2.4°.
            Text(String.format("%.1f°", aspect.orb), color = Palette.inkMute, style = Type.sans(12))
        }
    }
}
