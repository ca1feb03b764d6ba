/*
 * Shows the laid-out spread for a finished draw, with a centred hint under it until every card has
 * been turned.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import art.lazying.auspice.DrawnCard
import art.lazying.auspice.Palette
import art.lazying.auspice.TarotDraw
import art.lazying.auspice.Type
import art.lazying.auspice.t

@Composable
internal fun ColumnScope.SpreadContent(result: TarotDraw, revealed: Set<String>, onReveal: (DrawnCard) -> Unit) {
    SpreadStage(result, revealed, onReveal)
    // Only the counts are compared. With 3 cards and 2 revealed ids the hint shows, and with 3
    // revealed it disappears.
    if (revealed.size < result.cards.size) Text(
        t("tarot.tapToTurn"), color = Palette.inkMute, style = Type.sans(13),
        modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center
    )
}
