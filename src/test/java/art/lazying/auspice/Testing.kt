package art.lazying.auspice

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource

/** The app's preferences in the test's application. */
fun prefs(): SharedPreferences =
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("auspice", Context.MODE_PRIVATE)

/**
 * Runs before the activity starts: a blank profile (the objects outlive a test in Robolectric's
 * sandbox) and, unless [language] is null, a chosen language, since the app shows zh-Hant when none
 * is chosen.
 */
class FreshStart(private val language: String? = "en", private val setUp: () -> Unit = {}) : ExternalResource() {
    override fun before() {
        Profiles.save(BirthProfile())
        if (language != null) prefs().edit().putString("language", language).commit()
        setUp()
    }
}

/** The node showing [text], brought on screen, in a lazy grid as in a scrolling column. */
fun ComposeTestRule.shown(text: String): SemanticsNodeInteraction {
    if (onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
        onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text))
    }
    val node = onAllNodesWithText(text)[0]
    return if (hasAnyAncestor(hasScrollAction()).matches(node.fetchSemanticsNode())) node.performScrollTo() else node
}

/** Taps the node showing [text]. */
fun ComposeTestRule.tap(text: String) {
    shown(text).performClick()
    waitForIdle()
}
