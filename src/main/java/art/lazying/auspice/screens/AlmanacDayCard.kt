/*
 * Lays out one almanac day inside a caller's column: a header row with the standing, the day
 * ganzhi and a pill for the day officer, then one sentence built from the day's spirit, officer,
 * clash and harm direction. It reads only the day given to the constructor and keeps no state of
 * its own.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import art.lazying.auspice.AlmanacDay
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.lf

/** The day panel: standing, day ganzhi, day officer, and a summary of the day spirit. */
internal class AlmanacDayCard(private val day: AlmanacDay) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Both the word and its colour come from the same standing value, so one field decides
            // how the headline reads and looks.
            Text(standingWord(day.standing), color = standingColour(day.standing), style = Type.display(26))
            Spacer(Modifier.width(10.dp))
            Text(l(day.lunar.dayGanZhi), color = Palette.inkSoft, style = Type.serif(18))
            // The weighted spacer takes all leftover width in the row, which pushes the officer
            // pill to the right edge.
            Spacer(Modifier.weight(1f))
            // Clipping comes before the background so the gold fill is circular, and the padding
            // after it sits inside that fill.
            Text(
                l(day.dayOfficer),
                modifier = Modifier.clip(CircleShape).background(Palette.goldSoft)
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                color = Palette.gold, style = Type.sans(13, FontWeight.Bold)
            )
        }
        // Placeholders {0} to {4} take the spirit name, road, officer, clash and harm direction in
        // that order, so reordering the arguments changes the sentence.
        Text(
            lf(
                "{0} governs the day on the {1}. The day officer is {2}. Clash: {3}; direction: {4}.",
                day.spirit.name, day.spirit.road, day.dayOfficer, day.clash, day.harmDirection
            ),
            color = Palette.inkSoft, style = Type.serif(17)
        )
    }
}
