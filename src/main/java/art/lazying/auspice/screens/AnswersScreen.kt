/*
 * Keeps a question and the latest book opening in remembered state, and each press of the button
 * replaces the opening with a fresh result from Engines.openBook. Until the first press, the
 * screen shows only the field and the button. After that it shows the page number and the page
 * text in the chosen language. It also passes the reading actions the opening as JSON and a
 * two-row notebook summary of page and answer.
 */
package art.lazying.auspice.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import art.lazying.auspice.BookOpening
import art.lazying.auspice.Engines
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.Localisation
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.PrimaryButton
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.lf
import art.lazying.auspice.openBook
import art.lazying.auspice.t
import kotlinx.serialization.json.Json

/** A question (it may stay empty), then the book opened at a page: its number and its text in the shown language. */
@Composable
fun AnswersScreen(nav: NavController) {
    var question by remember { mutableStateOf("") }
    var opening by remember { mutableStateOf<BookOpening?>(null) }
    ScreenFrame(nav, t(Practice.ANSWERS.titleKey)) {
        FieldLabel(l("Your question"))
        AuspiceField(question, { question = it })
        // Each press calls openBook again with the current question, even an empty one; the
        // opening state only changes the label.
        PrimaryButton(l(if (opening == null) "Open the book" else "Open again")) { opening = Engines.openBook(question) }
        // Returning from the frame's content here hides the page panel and the actions until an
        // opening exists.
        val shown = opening ?: return@ScreenFrame
        val page = shown.page
        // Any language code beginning with "zh" gets the Chinese text; every other code falls back
        // to English.
        val text = if (Localisation.code.startsWith("zh")) page.zh else page.en
        Panel {
            FieldLabel(lf("Page {0}", "${page.number}"))
            Text(text, color = Palette.ink, style = Type.display(24))
        }
        ReadingActions(
            nav, Practice.ANSWERS, Json.encodeToString(BookOpening.serializer(), shown),
            NotebookSummary(shown.question, listOf(listOf("Page", "${page.number}"), listOf("Answer", text))),
        )
    }
}
