/*
 * Draws a practice's tile on the home grid as a rounded, bordered column, with the glyph centred
 * above the title. Taps go to the given callback.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import art.lazying.auspice.Palette
import art.lazying.auspice.Practice
import art.lazying.auspice.Type
import art.lazying.auspice.t

/** A practice's tile on the home grid: its glyph and its title. */
@Composable
fun Tile(practice: Practice, onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    // Clip comes before background and border so both follow the rounded shape. Clickable comes
    // before padding, so the whole tile takes the tap, padding included.
    Column(
        Modifier.fillMaxWidth().clip(shape).background(Palette.night2).border(1.dp, Palette.line, shape)
            .clickable(onClick = onClick).padding(vertical = 14.dp, horizontal = 6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(practice.glyph, color = Palette.gold, style = Type.display(28))
        // The title is capped at two lines and centred, so a long name wraps rather than widening
        // the tile.
        Text(t(practice.titleKey), color = Palette.ink, style = Type.serif(14), maxLines = 2, textAlign = TextAlign.Center)
    }
}
