package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import art.lazying.auspice.Palette
import art.lazying.auspice.Type

/** A single line of body text in the serif face. */
internal class AlmanacScreenText(private val text: String) {
    /**
     * Body text uses size 16, one step below the 17 of the day summaries.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(text, color = Palette.inkSoft, style = Type.serif(16))
    }
}
