/*
 * Runs the chat against a local stub model server, whose port is written to the endpoint
 * preference before the activity starts. One test asks questions, opens a chat from a book
 * reading, recreates the activity, then reopens and deletes conversations. The other stops the
 * server first and checks the failure message and the kept user message.
 */
package art.lazying.auspice

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ModelServer

/**
 * Types into the screen's single text field and sends it. It is used once a chat screen is open.
 */
private fun ChatTestRule.ask(question: String) {
    compose.onNode(hasSetTextAction()).performTextInput(question)
    compose.tap("Send")
}

/** The app against the stand-in model, started on a free port that the endpoint setting names. */
class ChatTestRule {
    /**
     * Port 0 lets the server take a free port, which is read back through its port property.
     */
    val server = ModelServer(0).start()
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * FreshStart is outermost, so the endpoint is stored before the compose rule launches the
     * activity.
     */
    val rules: RuleChain = RuleChain.outerRule(
        FreshStart { prefs().edit().putString("model.endpoint", "http://localhost:${server.port}/v1/chat/completions").commit() },
    ).around(compose)
}

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val chat = ChatTestRule()
    private val compose = chat.compose

    @get:Rule
    val rules = chat.rules

    @After
    fun stop() = chat.server.stop()

    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun questionsGetRepliesAndConversationsAreKeptSwitchedAndDeleted() {
        compose.onNode(hasSetTextAction()).performTextInput("Is today good for travel?")
        compose.tap("Ask")
        awaitText("You asked: “Is today good for travel?”")
        chat.ask("And tomorrow?")
        awaitText("You asked: “And tomorrow?”")
        // Sending with an empty field adds no turn, so two questions and two replies leave four
        // turns.
        compose.tap("Send")
        assertEquals(4, Conversations.current!!.turns.size)

        compose.tap("← Back")
        compose.tap("Book of answers")
        compose.onNode(hasSetTextAction()).performTextInput("Move house?")
        compose.tap("Open the book")
        compose.tap("Ask about this reading")
        // A chat opened from a reading shows the reading's context, which the reply later repeats.
        compose.onNodeWithText("book: answers").assertExists()
        chat.ask("What does it say?")
        awaitText("The reading gives book: answers")

        compose.activityRule.scenario.recreate()
        compose.tap("Conversations")
        compose.tap("Is today good for travel?")
        compose.onNodeWithText("You asked: “And tomorrow?”", substring = true).assertExists()
        compose.tap("Conversations")
        // Taps Delete once for each Delete button found. Afterwards a single new conversation
        // remains.
        compose.onAllNodesWithText("Delete").fetchSemanticsNodes().forEach { _ -> compose.tap("Delete") }
        assertEquals(1, Conversations.conversations.size)
        assertEquals("New conversation", Conversations.current!!.title)
    }

    @Test
    fun aFailedRequestSaysSoAndKeepsTheMessage() {
        // With the server stopped, the request cannot reach the model.
        chat.server.stop()
        compose.tap("Ask")
        chat.ask("Anyone there?")
        awaitText("The model could not be reached")
        // Only the user's turn is kept; no reply is added.
        assertEquals(listOf("Anyone there?"), Conversations.current!!.turns.map { it.text })
    }
}
