/*
 * Holds a tarot reading in remembered Compose state: the spread, the question, the current draw
 * and the ids of the cards already turned. The panel's draw callback asks the engines for a new
 * draw and clears the turned set. Each tap on a card adds its id. The reading actions show only
 * once the number of turned ids equals the number of cards in the draw.
 */
package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import art.lazying.auspice.Engines
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.TarotDraw
import art.lazying.auspice.t
import art.lazying.auspice.tarot
import kotlinx.serialization.json.Json

/** Tarot: a spread and a question, a draw whose cards turn one tap at a time, then the reading's actions. */
@Composable
fun TarotScreen(nav: NavController) {
    var spread by remember { mutableStateOf("three") }
    var question by remember { mutableStateOf("") }
    var draw by remember { mutableStateOf<TarotDraw?>(null) }
    // Holds card ids, so tapping a card that is already turned leaves the set's size unchanged.
    var revealed by remember { mutableStateOf(emptySet<String>()) }
    ScreenFrame(nav, t(Practice.TAROT.titleKey)) {
        Panel {
            PanelContent(question, { question = it }, spread, { spread = it }, draw, { draw = null }) {
                draw = Engines.tarot(spread, question)
                // Clearing the turned set here means a new draw starts face down, even if the
                // previous one was fully turned.
                revealed = emptySet()
            }
        }
        draw?.let { result ->
            if (result.question.isNotBlank()) TextContent(result.question)
            SpreadContent(result, revealed) { revealed = revealed + it.card.id }
            if (revealed.size == result.cards.size) ReadingActions(
                nav, Practice.TAROT, Json.encodeToString(TarotDraw.serializer(), result),
                NotebookSummary(result.question, result.cards.map {
                    // Each summary row is the card's position, its English name and its
                    // orientation.
                    listOf(it.position, it.card.name.en, if (it.reversed) "Reversed" else "Upright")
                }),
            )
        }
    }
}
