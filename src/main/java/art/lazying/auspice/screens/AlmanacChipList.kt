/*
 * Renders one chip per activity in shared state and writes the tapped activity's id into a shared
 * selection, which holds at most one id.
 */
package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import art.lazying.auspice.AlmanacActivity
import art.lazying.auspice.Chip
import art.lazying.auspice.l

/** Chips for the selectable activities; tapping the selected chip again clears the selection. */
internal class AlmanacChipList(
    private val activitiesState: MutableState<List<AlmanacActivity>>,
    private val selectedActivityIdState: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        // Reading both state values here makes a new activity list or a new selection recompose
        // the chips.
        for (activity in activitiesState.value) {
            // The click lambda is remembered per state and activity; with "x" selected, tapping x
            // sets null and tapping y sets "y".
            Chip(
                l(activity.name.en),
                null,
                selected = selectedActivityIdState.value == activity.id,
                onClick = remember(selectedActivityIdState, activity) {
                    { selectedActivityIdState.value = if (selectedActivityIdState.value == activity.id) null else activity.id }
                }
            )
        }
    }
}
