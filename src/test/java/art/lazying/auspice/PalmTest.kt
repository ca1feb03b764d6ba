/*
 * Checks the palm screen with the default capture, then again after SQUARE_HAND is fed as the palm
 * capture: hand form, finger lengths, mounts and a chosen line trait. FingerRulesTest checks
 * finger length classes through Engines.fingerTrait without the UI.
 */
package art.lazying.auspice

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A square palm with short fingers: a short index and a long ring finger. */
private const val SQUARE_HAND = "[[240,540],[160,330],[220,320],[280,325],[335,340],[158,195],[220,150],[290,160],[345,220]," +
    "[125,430],[70,350]]"

@RunWith(RobolectricTestRunner::class)
class PalmTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun capturedHandsGiveFingersMountsAndFormAndTheChosenLinesShow() {
        compose.tap("Palm")
        compose.sees("Air hand")
        compose.shown("Index · long")
        compose.shown("Mount of Mercury · generous")
        compose.shown("Heart line · unsure")
        // Choosing deep sets only the heart line, and the fate line stays unsure.
        compose.tap("deep")
        compose.shown("Heart line · deep")
        compose.shown("Fate line · unsure")

        feed("palm", SQUARE_HAND)
        // Leaving and reopening Palm makes the screen read the fed capture.
        compose.tap("← Back")
        compose.tap("Palm")
        compose.sees("Earth hand")
        compose.shown("Index · short")
        compose.shown("Ring · long")
    }
}

class FingerRulesTest {
    private fun length(finger: String, ratio: Double) = Engines.fingerTrait(finger, ratio).length

    @Test
    fun fingersAreLongOrShortFromAHundredthOffTheirTypicalShare() {
        // For the index, 0.926 is long and 0.924 average, while 0.84 is average and 0.83 short, so
        // each bound lies between one of those pairs.
        assertEquals("long", length("Index", 0.926))
        assertEquals("average", length("Index", 0.924))
        assertEquals("average", length("Index", 0.84))
        assertEquals("short", length("Index", 0.83))
        assertEquals("long", length("Ring", 0.97))
        assertEquals("short", length("Little", 0.67))
        assertEquals("average", length("Thumb", 0.6))
        // ratioToSaturn comes back rounded, 0.926 giving exactly 0.93.
        assertEquals(0.93, Engines.fingerTrait("Index", 0.926).ratioToSaturn, 0.0)
    }
}
