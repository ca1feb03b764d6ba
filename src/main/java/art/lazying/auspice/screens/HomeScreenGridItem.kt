/*
 * Renders one home-screen grid cell by taking the practice at the given index and giving Tile a
 * callback that opens it.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import art.lazying.auspice.Practice

class HomeScreenGridItem(private val items: List<Practice>, private val open: (Practice) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val practice = items[index]
        // Keyed on open and practice, so recompositions reuse the same lambda until either one
        // changes.
        val openPractice = remember(open, practice) { { open(practice) } }
        Tile(practice, openPractice)
    }
}
