/*
 * Renders a block of reading text in a column, using the 16-size serif style and soft ink colour.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import art.lazying.auspice.Palette
import art.lazying.auspice.Type

@Composable
internal fun ColumnScope.TextContent(text: String) {
    Text(text, style = Type.serif(16), color = Palette.inkSoft)
}
