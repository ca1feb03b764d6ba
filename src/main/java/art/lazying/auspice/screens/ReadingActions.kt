package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import art.lazying.auspice.Conversations
import art.lazying.auspice.NotebookStore
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Practice
import art.lazying.auspice.PrimaryButton
import art.lazying.auspice.t

/**
 * The two actions under a finished reading: save it to the notebook, or ask the chat about it in
 * a new conversation. [reading] is the result's JSON; [summary] is what the notebook shows.
 */
@Composable
internal fun ReadingActions(nav: NavController, practice: Practice, reading: String, summary: NotebookSummary) {
    var saved by remember(reading) { mutableStateOf(false) }
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        PrimaryButton(t(if (saved) "reading.saved" else "reading.save"), Modifier.weight(1f)) {
            if (!saved) NotebookStore.add(practice.route, summary.question, reading, summary)
            saved = true
        }
        PrimaryButton(t("reading.ask"), Modifier.weight(1f)) {
            Conversations.startNew(reading, practice.route)
            nav.navigate("chat?opening=")
        }
    }
}
