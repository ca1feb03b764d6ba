/*
 * Shows three tappable rows for a hexagram study: its nuclear, opposite and inverse hexagrams.
 * Each row writes into two caller-owned states: it sets the hexagram number and empties the
 * changing-line list. A caller that reads those states can then move to the chosen related
 * hexagram.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.t

/**
 * Holds no state of its own; number and changing are written here but are owned and observed by
 * the caller.
 */
internal class StudyRows(
    private val study: HexagramStudy,
    private val number: MutableState<Int>,
    private val changing: MutableState<List<Int>>,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            Modifier.fillMaxWidth().heightIn(min = 54.dp)
                .clickable { number.value = study.nuclear.number; changing.value = emptyList() }
                .testTag("study.nuclear")
        ) {
            Text(
                t("study.nuclear"),
                style = Type.sans(13),
                color = Palette.inkMute
            )
            Text(
                "${study.nuclear.number} · ${l(study.nuclear.name.en)} ${l("→")}",
                style = Type.serif(18),
                color = Palette.gold
            )
        }
        // Same layout as the nuclear row, but it jumps to the opposite hexagram.
        Column(
            Modifier.fillMaxWidth().heightIn(min = 54.dp)
                .clickable { number.value = study.opposite.number; changing.value = emptyList() }
                .testTag("study.opposite")
        ) {
            Text(
                t("study.opposite"),
                style = Type.sans(13),
                color = Palette.inkMute
            )
            Text(
                "${study.opposite.number} · ${l(study.opposite.name.en)} ${l("→")}",
                style = Type.serif(18),
                color = Palette.gold
            )
        }
        // Same layout again, targeting the inverse hexagram.
        Column(
            Modifier.fillMaxWidth().heightIn(min = 54.dp)
                .clickable { number.value = study.inverse.number; changing.value = emptyList() }
                .testTag("study.inverse")
        ) {
            Text(
                t("study.inverse"),
                style = Type.sans(13),
                color = Palette.inkMute
            )
            Text(
                "${study.inverse.number} · ${l(study.inverse.name.en)} ${l("→")}",
                style = Type.serif(18),
                color = Palette.gold
            )
        }
    }
}
