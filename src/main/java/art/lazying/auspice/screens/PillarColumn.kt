/*
 * Draws one pillar as a bordered, centred column. When `isDayMaster` is true, three things change:
 * the border is gold, the stem is gold, and the ten-god line is replaced by the day-master label.
 * The hidden stems follow, one line each with its god.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import art.lazying.auspice.BaziPillar
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.t

/** One pillar: its label, the stem's ten god, stem over branch, and the hidden stems. */
@Composable
fun PillarColumn(label: String, pillar: BaziPillar, isDayMaster: Boolean, modifier: Modifier = Modifier) {
    // Shared by the border so its corners match; the column itself is not clipped.
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier.border(1.dp, if (isDayMaster) Palette.goldLine else Palette.line, shape).padding(vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(label, color = Palette.inkMute, style = Type.sans(12))
        // The day master's own god is never shown; the label takes its place.
        Text(if (isDayMaster) t("bazi.dayMaster") else l(pillar.god), color = Palette.inkSoft, style = Type.sans(11), textAlign = TextAlign.Center)
        Text(pillar.stem, color = if (isDayMaster) Palette.gold else Palette.ink, style = Type.display(28))
        Text(pillar.branch, color = Palette.ink, style = Type.display(28))
        // One line per hidden stem in list order; an empty list leaves the column ending at the
        // branch.
        pillar.hiddenStems.forEach {
            Text("${it.stem} ${l(it.god)}", color = Palette.inkMute, style = Type.sans(11), textAlign = TextAlign.Center)
        }
    }
}
