/*
 * Keeps Palm screen content as a stored lambda drawing text looked up by key.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.t

/** Lambdas allocated once for the Palm screen. */
object PalmContent {
    /**
     * Column-scoped note set in serif type at size 16 with the softer ink colour.
     */
    internal val methodNote: @Composable ColumnScope.() -> Unit = {
        Text(
            text = t("vision.palmMethod"),
            color = Palette.inkSoft,
            style = Type.serif(16)
        )
    }
}
