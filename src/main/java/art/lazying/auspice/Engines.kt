package art.lazying.auspice

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The rules engines of every practice: one object, whose members are written beside the data they
 * read (the files named after each practice). [start] loads their data; [ready] is Compose state.
 */
object Engines {
    var ready: Boolean by mutableStateOf(false)
        private set

    fun start(context: Context) {
        loadBook(context)
        loadTarot(context)
        loadMansions(context)
        loadHexagrams(context)
        ready = true
    }
}
