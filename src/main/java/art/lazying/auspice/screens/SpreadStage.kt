/*
 * Lays out the drawn cards as a flowing row of tappable card faces, then one detail panel for each
 * card whose id is in `revealed`. The caller owns `revealed` and grows it in response to
 * `onReveal`; this function only reads it. Because revealed cards are matched by card id, one id
 * being in the set turns every drawn card with that id face up.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import art.lazying.auspice.DrawnCard
import art.lazying.auspice.FlowRowOf
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.TarotDraw
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.t

/**
 * The drawn cards, each face down (a plain violet back) until tapped; a turned card shows its
 * name on a light face, and below the row its position, orientation and keywords.
 */
@Composable
fun ColumnScope.SpreadStage(result: TarotDraw, revealed: Set<String>, onReveal: (DrawnCard) -> Unit) {
    FlowRowOf {
        result.cards.forEach { drawn ->
            val up = drawn.card.id in revealed
            val shape = RoundedCornerShape(10.dp)
            Box(
                Modifier.size(width = 70.dp, height = 108.dp).clip(shape)
                    .background(if (up) Color(0xFFF3EBD8) else Color(0xFF4B3A78))
                    .border(2.dp, Palette.gold, shape)
                    .clickable(enabled = !up) { onReveal(drawn) }
                    .padding(4.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A face-down card shows only the star, so nothing about it is visible before the
                // tap.
                Text(
                    if (up) l(drawn.card.name.en) else "✶",
                    color = if (up) Palette.night else Palette.gold,
                    style = if (up) Type.sans(11) else Type.display(24),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
    // Detail panels follow the draw order, not the order in which cards were turned.
    result.cards.filter { it.card.id in revealed }.forEach { drawn ->
        Panel {
            Text(l(drawn.card.name.en), color = Palette.gold, style = Type.display(20))
            // Position is localised; orientation comes from the card's reversed flag.
            Text(
                "${l(drawn.position)} · ${t(if (drawn.reversed) "tarot.reversed" else "tarot.upright")}",
                color = Palette.inkMute, style = Type.sans(13),
            )
            Column { FlowRowOf { FlowKeywords(drawn) } }
        }
    }
}
