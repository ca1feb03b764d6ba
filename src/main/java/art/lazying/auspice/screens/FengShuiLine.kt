/*
 * Renders one fixed line of text in the soft ink colour and the size 16 serif style inside a
 * caller's Column.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import art.lazying.auspice.Palette
import art.lazying.auspice.Type

internal class FengShuiLine(private val text: String) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = text,
            color = Palette.inkSoft,
            style = Type.serif(16),
        )
    }
}
