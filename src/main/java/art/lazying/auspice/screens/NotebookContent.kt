/*
 * Keeps Notebook screen content as stored lambdas, each drawing text looked up by key through t.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import art.lazying.auspice.Palette
import art.lazying.auspice.t

/** Lambdas allocated once for the Notebook screen. */
object NotebookContent {
    /**
     * Column-scoped, so it only fits slots with a ColumnScope receiver; drawn in the softer ink
     * colour.
     */
    internal val emptyNote: @Composable ColumnScope.() -> Unit = {
        Text(
            t("notebook.empty"),
            color = Palette.inkSoft
        )
    }
    /**
     * Row-scoped, so it fits slots taking RowScope content, such as a Material button.
     */
    internal val exportLabel: @Composable RowScope.() -> Unit = {
        Text(t("notebook.export"))
    }
}
