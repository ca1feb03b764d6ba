package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.t

/**
 * These headers are created once with the object and reused by every call site.
 */
object `ComposableSingletons$HomeKt` {
    /**
     * The study title uses display size 26, larger than the notebook title's 23.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        Text(t("study.title"), color = Palette.Gold, style = Type.display(26))
        Text(t("study.tagline"), color = Palette.InkSoft, style = Type.serif(18))
    }
    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
        Text(t("notebook.title"), color = Palette.Gold, style = Type.display(23))
        Text(t("notebook.tagline"), color = Palette.InkSoft, style = Type.serif(17))
    }
    /**
     * This takes a grid item receiver, so it can only be used inside a lazy grid item.
     */
    internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = {
        Text(t("study.practices"), color = Palette.Ink, style = Type.display(23))
    }
}
