/*
 * Supplies a column composable that shows the localized shape-method note in soft-ink serif text.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.t

object FaceContent {
    /**
     * Because it is typed as a ColumnScope extension, it can only be called inside a Column
     * content block.
     */
    internal val shapeMethodNote: @Composable ColumnScope.() -> Unit = {
        Text(t("face.shapeMethod"), color = Palette.inkSoft, style = Type.serif(16))
    }
}
