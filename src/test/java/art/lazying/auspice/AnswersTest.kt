/*
 * Drives the book of answers through the app. It checks that each saved reading stores the
 * question and a page found in the bundled answers asset. A separate test checks that the engine's
 * page choice depends on the seed and not on the question.
 */
package art.lazying.auspice

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnswersTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun twoQuestionsOpenPagesOfTheBookAndTheSavedReadingCarriesThem() {
        compose.waitUntil(10_000) { Engines.ready }
        // Reads the same asset the app uses, so every opened page can be checked against the full
        // book.
        val book = ApplicationProvider.getApplicationContext<android.content.Context>().assets.open("answers.json")
            .reader().use { Json.decodeFromString<List<BookPage>>(it.readText()) }
        val before = NotebookStore.entries.size
        compose.tap("Book of answers")
        // The second round taps Open again, the label the button carries after a first opening.
        for ((question, button) in listOf("Should I move?" to "Open the book", "Call her today?" to "Open again")) {
            compose.onNode(hasSetTextAction()).performTextReplacement(question)
            compose.tap(button)
            compose.tap("Save to notebook")
            val entry = NotebookStore.entries.last()
            val opening = Json.decodeFromString(BookOpening.serializer(), entry.result)
            assertEquals(question, entry.question)
            assertEquals(question, opening.question)
            assertTrue(opening.page in book)
            compose.shown("Page ${opening.page.number}")
            compose.shown(opening.page.en)
            // The summary's first row is the word Page followed by the page number.
            assertEquals(listOf("Page", "${opening.page.number}"), entry.summary.lines[0])
        }
        // Exactly two more entries show that each save wrote one entry.
        assertEquals(before + 2, NotebookStore.entries.size)
    }
}

@RunWith(RobolectricTestRunner::class)
class BookSeedTest {
    @Test
    fun theSameSeedOpensTheSamePage() {
        Engines.start(ApplicationProvider.getApplicationContext())
        // The question differs between the two runs yet the pages match, so the seed alone picks
        // the page. More than five distinct pages over 30 seeds shows that the seed really varies
        // the choice.
        val pages = (1L..30L).map { Engines.openBook("", it).page }
        assertEquals(pages, (1L..30L).map { Engines.openBook("Again?", it).page })
        assertTrue(pages.toSet().size > 5)
    }
}
