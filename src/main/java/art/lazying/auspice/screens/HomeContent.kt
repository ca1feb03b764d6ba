/*
 * Holds the Home screen's fixed card contents as lambdas in one object, so each is created once
 * and reused on every recomposition. The column-scoped lambdas are called inside Panels with the
 * panel's scope. The grid-item lambdas are passed straight as the content of full-width grid
 * items.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.t

/** Lambdas allocated once for the Home screen. */
object HomeContent {
    /**
     * The study title uses display size 26, larger than the notebook title's 23.
     */
    internal val atlasCard: @Composable ColumnScope.() -> Unit = {
        Text(t("study.title"), color = Palette.gold, style = Type.display(26))
        Text(t("study.tagline"), color = Palette.inkSoft, style = Type.serif(18))
    }
    /**
     * HomeScreen places this inside a Panel that carries the notebook click.
     */
    internal val notebookCard: @Composable ColumnScope.() -> Unit = {
        Text(t("notebook.title"), color = Palette.gold, style = Type.display(23))
        Text(t("notebook.tagline"), color = Palette.inkSoft, style = Type.serif(17))
    }
    /**
     * This takes a grid item receiver, so it can only be used inside a lazy grid item.
     */
    internal val practicesHeading: @Composable LazyGridItemScope.() -> Unit = {
        Text(t("study.practices"), color = Palette.ink, style = Type.display(23))
    }
    /**
     * Holds the title and prompt only; HomeScreen adds the question field and ask button after
     * calling it.
     */
    internal val chatCard: @Composable ColumnScope.() -> Unit = {
        Text(
            text = l("Ask Tianji"),
            color = Palette.gold,
            style = Type.display(23)
        )
        Text(
            text = l("Talk about today or explore a reading together."),
            color = Palette.inkSoft,
            style = Type.serif(16)
        )
    }
    /**
     * Padding is on the start, top and end only, with none below.
     */
    internal val privacyNote: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = t("home.privacy"),
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
            color = Palette.inkMute,
            style = Type.sans(12)
        )
    }
}
