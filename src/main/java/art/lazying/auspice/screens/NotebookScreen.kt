/*
 * NotebookScreen lists the saved entries newest first. Each entry opens "notebook/{id}", and one
 * button shares all entries as text through a chooser. NotebookDetail looks an entry up by id,
 * shows its summary rows, and on delete removes it and pops back. Both screens and the export use
 * the same title and date helpers, so an entry's heading reads the same everywhere.
 */
package art.lazying.auspice.screens

import android.content.Intent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import art.lazying.auspice.NotebookEntry
import art.lazying.auspice.NotebookStore
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.PrimaryButton
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.t
import java.time.Instant
import java.time.ZoneId

/** The saved readings, newest first; a tap opens one, export shares them all as plain text. */
@Composable
fun NotebookScreen(nav: NavController) {
    val context = LocalContext.current
    // asReversed gives a reversed view of the store's list, not a copy.
    val entries = NotebookStore.entries.asReversed()
    ScreenFrame(nav, t("notebook.title")) {
        if (entries.isEmpty()) Panel(content = NotebookContent.emptyNote)
        for (entry in entries) {
            Panel(onClick = { nav.navigate("notebook/${entry.id}") }) {
                // An empty question, as the palm screen saves, falls back to the practice title.
                Text(entry.question.ifEmpty { practiceTitle(entry) }, color = Palette.ink, style = Type.serif(17))
                Text("${practiceTitle(entry)} · ${shownDate(entry)}", color = Palette.inkMute, style = Type.sans(12))
            }
        }
        // Shown only when there is something to export. Entries are joined with a blank line
        // between them, in the same newest-first order. The chooser gets no title, and
        // FLAG_ACTIVITY_NEW_TASK is added to the intent.
        if (entries.isNotEmpty()) Button(
            onClick = {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, entries.joinToString("\n\n") { plainText(it) })
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
            colors = ButtonDefaults.buttonColors(containerColor = Palette.gold, contentColor = Palette.night),
            content = NotebookContent.exportLabel,
        )
    }
}

/** One saved reading: question, practice, date and its summary lines, with delete. */
@Composable
fun NotebookDetail(nav: NavController, id: String) {
    // Looked up on every composition; null covers an unknown id and an entry already deleted.
    val entry = NotebookStore.find(id)
    ScreenFrame(nav, t("notebook.title")) {
        if (entry == null) {
            Text(t("notebook.gone"), color = Palette.inkSoft, style = Type.serif(16))
            // With no entry, only the "gone" text follows the title.
            return@ScreenFrame
        }
        Text(entry.question.ifEmpty { practiceTitle(entry) }, color = Palette.ink, style = Type.display(22))
        Text("${practiceTitle(entry)} · ${shownDate(entry)}", color = Palette.inkMute, style = Type.sans(12))
        Panel {
            // Each row's cells are localised and joined with " · ", so the row "Palm form", form
            // becomes one line.
            entry.summary.lines.forEach { line ->
                Text(line.joinToString(" · ") { l(it) }, color = Palette.inkSoft, style = Type.serif(16))
            }
        }
        // Deleting first and then popping means this detail is left before it could redraw as
        // gone.
        PrimaryButton(t("notebook.delete")) {
            NotebookStore.delete(id)
            nav.popBackStack()
        }
    }
}

/**
 * A route that matches no practice is shown as the raw route string.
 */
private fun practiceTitle(entry: NotebookEntry): String =
    Practice.byRoute(entry.practice)?.let { t(it.titleKey) } ?: entry.practice

/**
 * savedAt is read as an ISO instant and shown in local time. If it does not parse, the raw string
 * is used instead. Either way it is cut to 16 characters, which keeps the date, hours and minutes,
 * and the 'T' becomes a space.
 */
private fun shownDate(entry: NotebookEntry): String =
    runCatching { Instant.parse(entry.savedAt).atZone(ZoneId.systemDefault()).toLocalDateTime().toString() }
        .getOrDefault(entry.savedAt).take(16).replace('T', ' ')

/** An entry as the export writes it. */
private fun plainText(entry: NotebookEntry): String =
    (listOf("${practiceTitle(entry)} · ${shownDate(entry)}", entry.question) +
        entry.summary.lines.map { line -> line.joinToString(": ") { l(it) } })
        .filter { it.isNotEmpty() }.joinToString("\n")
