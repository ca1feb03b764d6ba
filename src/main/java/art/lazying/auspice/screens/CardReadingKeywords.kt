/*
 * Shows the drawn card's keywords as small rounded pills, taking the reversed list when the card
 * is reversed and the upright list otherwise. It joins the English keywords with " · ", localises
 * the joined text, then splits it again so each word gets its own pill.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import art.lazying.auspice.DrawnCard
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l

/** Keyword pills for the card's upright or reversed meaning. */
@Composable
internal fun FlowKeywords(card: DrawnCard) {
    // The joined keywords are localised as a whole, then each piece again.
    val raw = if (card.reversed) l(card.card.text.en.reversed.joinToString(" · "))
    else l(card.card.text.en.upright.joinToString(" · "))
    // The split only works if the localised text keeps the " · " separator, otherwise the whole
    // string becomes one pill. An empty keyword list still splits into one element, so one pill is
    // drawn.
    raw.split(" · ")
        .forEach { word ->
            Text(
                l(word), style = Type.sans(13, FontWeight.SemiBold), color = Palette.inkSoft,
                modifier = Modifier.clip(CircleShape).background(Color(0x0DFFFFFF))
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            )
        }
}
