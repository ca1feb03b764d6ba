/*
 * Covers start-up and navigation. Loading finishes and home shows. Every practice and entry opens
 * and can go back. A chosen language changes labels and layout direction and survives recreation.
 * A launch intent naming a practice opens that practice only on the first creation. Each class
 * puts FreshStart outermost in its rule chain, so it runs before the compose rule starts the
 * activity.
 */
package art.lazying.auspice

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun startLoadsEverythingAndShowsHome() {
        compose.waitUntil(5_000) { Engines.ready }
        // The loading text must be gone once the engines report ready.
        compose.onNodeWithText("Loading the engines…").assertDoesNotExist()
        compose.onNodeWithText("Auspice").assertExists()
        compose.shown("Book of answers").assertExists()
    }

    @Test
    fun homeOpensEveryPracticeAndEntry() {
        val titles = listOf(
            "Almanac", "Tarot", "Four pillars", "I Ching", "Astrology", "Feng shui", "Palm", "Face", "Book of answers",
        )
        for (title in titles) {
            compose.tap(title)
            compose.onNodeWithText("← Back").assertExists()
            // Each practice screen shows a back link and repeats its title.
            compose.onNodeWithText(title).assertExists()
            compose.onNodeWithText("← Back").performClick()
        }
        // Settings is checked by its Language heading, the other two entries by their back link
        // alone.
        for ((entry, title) in listOf("Settings" to "Language", "Change atlas" to "← Back", "Notebook" to "← Back")) {
            compose.tap(entry)
            compose.onNodeWithText(title).assertExists()
            compose.onNodeWithText("← Back").performClick()
        }
        // Ask is checked last and is not backed out of.
        compose.tap("Ask")
        compose.onNodeWithText("Chat").assertExists()
    }
}

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart(language = null)).around(compose)

    @Test
    fun chosenLanguageChangesLabelsAndDirectionAndSurvivesRestart() {
        compose.onNodeWithText("設定").performClick()
        compose.onNodeWithText("English").performClick()
        compose.onNodeWithText("Settings").assertExists()
        compose.onNodeWithText("العربية").performClick()
        val back = compose.onNodeWithText("← رجوع").fetchSemanticsNode()
        // Arabic lays the back link out right to left.
        assertEquals(LayoutDirection.Rtl, back.layoutInfo.layoutDirection)
        compose.onNodeWithText("English").performClick()
        // Choosing a language stores its code under the language preference.
        assertEquals("en", prefs().getString("language", null))

        // After recreation, the English labels and left-to-right direction must come back from the
        // saved choice.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("Settings").assertExists()
        assertEquals(LayoutDirection.Ltr, compose.onNodeWithText("Settings").fetchSemanticsNode().layoutInfo.layoutDirection)
    }
}

@RunWith(RobolectricTestRunner::class)
class LaunchIntentTest {
    /**
     * An empty compose rule lets the test launch the activity itself with its own intent.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun intentNamingAPracticeOpensItOnAFreshStartOnly() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_PRACTICE, "tarot")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.onNodeWithText("Tarot").assertExists()
            compose.onNodeWithText("← Back").performClick()
            // After recreation the extra is not acted on again: home shows and there is no back
            // link.
            it.recreate()
            compose.onNodeWithText("Auspice").assertExists()
            compose.onNodeWithText("← Back").assertDoesNotExist()
        }
    }
}
