/*
 * Lays out home as a three-column lazy grid in which every item except the practice tiles spans
 * the full row, so the tiles sit three to a row. All navigation goes through the caller's
 * callbacks, and the screen keeps only the chat text and the tile helper. The typed chat text is
 * handed to onChat as it stands.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.PrimaryButton
import art.lazying.auspice.Type
import art.lazying.auspice.t

/**
 * The home screen: the chat card, the study and notebook cards, the nine practice tiles and the
 * privacy line; while [ready] is false a line says that loading is under way.
 */
@Composable
fun HomeScreen(
    ready: Boolean,
    onPractice: (Practice) -> Unit,
    onChat: (String) -> Unit,
    onSettings: () -> Unit,
    onAtlas: () -> Unit,
    onNotebook: () -> Unit,
) {
    // Keyed on onPractice, so the tile helper is rebuilt only when a different callback instance
    // is passed in.
    val tiles = remember(onPractice) { HomeScreenGridItem(Practice.entries, onPractice) }
    // The typed question survives configuration changes because it is saved with rememberSaveable.
    var opening by rememberSaveable { mutableStateOf("") }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // maxLineSpan is 3 here, so this item fills the whole row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(t("app.name"), color = Palette.gold, style = Type.display(32))
                Spacer(Modifier.weight(1f))
                Text(t("settings.title"), color = Palette.inkSoft, style = Type.sans(14), modifier = Modifier.clickable(onClick = onSettings))
            }
        }
        // The loading line appears only while ready is false.
        if (!ready) item(span = { GridItemSpan(maxLineSpan) }) {
            Text(t("home.loading"), color = Palette.rose, style = Type.sans(13))
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            Panel {
                HomeContent.chatCard(this)
                AuspiceField(opening, { opening = it })
                // The current text is passed even when empty; this screen does no check of its
                // own.
                PrimaryButton(t("home.ask")) { onChat(opening) }
            }
        }
        // Panel receives the click callback, and the card's text comes from HomeContent.
        item(span = { GridItemSpan(maxLineSpan) }) { Panel(onAtlas) { HomeContent.atlasCard(this) } }
        item(span = { GridItemSpan(maxLineSpan) }) { Panel(onNotebook) { HomeContent.notebookCard(this) } }
        item(span = { GridItemSpan(maxLineSpan) }, content = HomeContent.practicesHeading)
        // One single-span item per practice, in enum order; the helper turns each index into a
        // tile.
        items(Practice.entries.size) { index -> tiles(this, index) }
        item(span = { GridItemSpan(maxLineSpan) }, content = HomeContent.privacyNote)
    }
}
