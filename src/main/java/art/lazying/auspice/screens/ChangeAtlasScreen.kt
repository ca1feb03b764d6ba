/*
 * Keeps the chosen hexagram number and its list of changing lines as state shared by the number
 * field, the line taps and the study rows, which all write to it. The hexagram is recomputed from
 * the number on each recomposition. When any lines are marked, the relating hexagram is derived
 * from them and shown in a second panel.
 */
package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import art.lazying.auspice.Engines
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.Panel
import art.lazying.auspice.hexagram
import art.lazying.auspice.l
import art.lazying.auspice.relating
import art.lazying.auspice.study
import art.lazying.auspice.t

/** Any hexagram by number; its lines tap to change, showing the relating hexagram; the study rows jump. */
@Composable
fun ChangeAtlasScreen(nav: NavController) {
    val number = remember { mutableStateOf(1) }
    val changing = remember { mutableStateOf(emptyList<Int>()) }
    // Keyed on the number, so when the study rows jump to another hexagram the field text resets
    // to the new number.
    var typed by remember(number.value) { mutableStateOf(number.value.toString()) }
    val hexagram = Engines.hexagram(number.value)
    ScreenFrame(nav, t("study.title")) {
        FieldLabel(l("Hexagram number (1-64)"))
        AuspiceField(typed, { text ->
            typed = text
            // Only whole numbers from 1 to 64 move the hexagram, and a valid number clears the
            // changing lines. Other text stays in the field without effect, so "65" or "x" leaves
            // hexagram and lines as they were.
            text.toIntOrNull()?.takeIf { it in 1..64 }?.let { number.value = it; changing.value = emptyList() }
        })
        HexagramPanel(l("Hexagram"), hexagram) {
            FieldLabel(l("Tap a line to mark it changing."))
            HexagramLines(hexagram.lines, changing.value) {
                // A tap toggles a line: it is added if absent and removed if present, so tapping
                // twice unmarks it.
                changing.value = if (it in changing.value) changing.value - it else changing.value + it
            }
        }
        if (changing.value.isNotEmpty()) HexagramPanel(l("Relating hexagram"), Engines.relating(hexagram, changing.value))
        // The study rows receive the number and changing states themselves so a row can switch
        // hexagram and reset the lines.
        Panel { with(StudyRows(Engines.study(number.value), number, changing)) { Content() } }
    }
}
