/*
 * Drives each tarot spread through the screen. The test picks a chip, draws, turns the face-down
 * cards one tap at a time, saves, and decodes the saved draw to check that its cards are distinct.
 * TarotDrawTest loads the deck and calls Engines.tarot directly over 301 seeds for each spread. It
 * also checks that equal inputs give equal draws.
 */
package art.lazying.auspice

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TarotTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    /**
     * Counts the face-down cards, each shown as ✶.
     */
    private fun backs() = compose.onAllNodesWithText("✶").fetchSemanticsNodes().size

    /** Draws with [button], turns every card one tap at a time and saves: the draw saved. */
    private fun drawAndTurn(button: String, count: Int): TarotDraw {
        compose.tap(button)
        // Saving is offered only once every card is turned.
        compose.onNodeWithText("Save to notebook").assertDoesNotExist()
        for (left in count downTo 1) {
            assertEquals(left, backs())
            compose.shown("Tap a card to turn it.")
            // Tapping the first remaining back turns one card, so the count drops by one on each
            // pass.
            compose.onAllNodesWithText("✶")[0].performScrollTo().performClick()
            compose.waitForIdle()
        }
        assertEquals(0, backs())
        compose.onNodeWithText("Tap a card to turn it.").assertDoesNotExist()
        compose.tap("Save to notebook")
        val draw = Json.decodeFromString(TarotDraw.serializer(), NotebookStore.entries.last().result)
        assertEquals(count, draw.cards.distinctBy { it.card.id }.size)
        return draw
    }

    @Test
    fun eachSpreadDrawsDistinctCardsThatTurnOneAtATime() {
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("Tarot")
        val draws = listOf("One card" to 1, "Past · Present · Future" to 3, "Celtic cross" to 10).map { (chip, count) ->
            compose.tap(chip)
            // Switching spread leaves no earlier draw, so only Draw is offered.
            compose.onNodeWithText("Draw again").assertDoesNotExist()
            drawAndTurn("Draw", count)
        }
        assertNotEquals(draws.last().cards, drawAndTurn("Draw again", 10).cards)
    }
}

@RunWith(RobolectricTestRunner::class)
class TarotDrawTest {
    @Test
    fun aDrawFillsItsSpreadWithNoCardTwiceAndTheSameSeedGivesTheSameDraw() {
        // No activity runs here, so the deck is loaded directly.
        Engines.loadTarot(ApplicationProvider.getApplicationContext())
        for ((spread, count) in mapOf("one" to 1, "three" to 3, "celtic" to 10)) for (seed in 0L..300) {
            val cards = Engines.tarot(spread, "", seed).cards
            assertEquals(count, cards.size)
            assertEquals(count, cards.distinctBy { it.card.id }.size)
        }
        // The same spread, question and seed give equal draws.
        assertEquals(Engines.tarot("celtic", "Why?", 7), Engines.tarot("celtic", "Why?", 7))
    }
}
