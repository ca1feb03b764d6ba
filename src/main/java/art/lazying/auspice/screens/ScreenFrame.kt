/*
 * Frames every screen: a back link, the title, then the caller's content in one column that
 * scrolls as a whole. Content runs in ColumnScope, so it shares the column's 14dp spacing.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.t

/** A screen: the way back, the title, then the content in a scrolling column. */
@Composable
fun ScreenFrame(nav: NavController, title: String, content: @Composable ColumnScope.() -> Unit) {
    // Padding comes after verticalScroll, so the 20dp inset scrolls with the content rather than
    // staying fixed.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Tapping pops the back stack; no other way back is drawn.
        Text(
            "← " + t("common.back"), color = Palette.inkSoft, style = Type.sans(14),
            modifier = Modifier.clickable { nav.popBackStack() },
        )
        Text(title, color = Palette.gold, style = Type.display(30))
        content()
    }
}
