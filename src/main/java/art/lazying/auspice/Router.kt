package art.lazying.auspice

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A practice asked for from outside the app (a launch intent), opened once by AuspiceApp. */
object Router {
    var requested: Practice? by mutableStateOf(null)

    fun consumed() {
        requested = null
    }
}
