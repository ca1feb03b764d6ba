/*
 * One observable composable slot; setting content recomposes readers, and null leaves it empty.
 */
package art.lazying.auspice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ReadingDock {
    var content: (@Composable () -> Unit)? by mutableStateOf(null)
}
