/*
 * Combines the activity chips with a verdict block for one almanac day. The caller supplies the
 * day and the shared list and selection states, and the chips write taps into that selection. The
 * verdict and its explanation come only from the judgement the given day already holds.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import art.lazying.auspice.AlmanacActivity
import art.lazying.auspice.AlmanacDay
import art.lazying.auspice.FlowRowOf
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.lf

/** Activity chips, followed by the verdict and its explanation when the day has a judgement. */
internal class AlmanacJudgementPanel(
    private val day: AlmanacDay,
    private val activitiesState: MutableState<List<AlmanacActivity>>,
    private val selectedActivityIdState: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The chips wrap in a flow row and share the caller's state objects, so a tap here updates
        // the caller's selection.
        FlowRowOf {
            AlmanacChipList(activitiesState, selectedActivityIdState)()
        }
        // When the day has no judgement, nothing is drawn below the chips.
        day.judgement?.let { judgement ->
            Column(Modifier.padding(top = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(verdictWord(judgement.verdict), color = verdictColour(judgement.verdict), style = Type.display(22))
                // With a matched entry, verdict "avoid" picks the avoid wording and any other
                // verdict picks the suitable wording; with no match the text falls back to the day
                // officer and spirit name.
                Text(
                    if (judgement.matched != null)
                        lf(if (judgement.verdict == "avoid") "The almanac lists {0} among activities to avoid." else "The almanac lists {0} among suitable activities.", judgement.matched)
                    else
                        lf("This activity is not explicitly listed. The day officer is {0}; the day spirit is {1}.", day.dayOfficer, day.spirit.name),
                    color = Palette.inkSoft, style = Type.serif(17)
                )
            }
        }
    }
}
