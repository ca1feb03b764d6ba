/*
 * Draws one line of bazi body text in serif 16 sp and soft ink, stacked in the caller's column.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import art.lazying.auspice.Palette
import art.lazying.auspice.Type

@Composable
internal fun ColumnScope.BaziLine(text: String) {
    Text(
        text = text,
        style = Type.serif(sp = 16),
        color = Palette.inkSoft
    )
}
