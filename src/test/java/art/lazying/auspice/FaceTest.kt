/*
 * Tests face reading from captured points. The feed helper writes a JSON file of frames and stores
 * its path in the preferences for the capture to play. The app test checks the default sample, a
 * longer face, and a feed with too few frames. The rule test pins how the rounded ratios pick the
 * primary form near its boundaries.
 */
package art.lazying.auspice

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Writes [frames] frames, 100 ms apart, of [points] to a file that the stand-in feed plays for [route]. */
fun feed(route: String, points: String, frames: Int = 10) {
    val file = File.createTempFile(route, ".json")
    // Every frame is 480 by 640 with the same points, and timestamps step by 100. With 10 frames
    // they run from 0 to 900 ms.
    file.writeText((0 until frames).joinToString(",", "[", "]") { """{"timestamp":${it * 100},"width":480,"height":640,"points":$points}""" })
    // Commit writes the preference synchronously, so the path is stored before the screen opens.
    prefs().edit().putString("capture.$route", file.path).commit()
}

/** Waits until [text] shows. */
fun ComposeTestRule.sees(text: String) = waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** The sample face with the hairline 40 px higher: 280 by 200. */
private const val LONG_FACE = "[[240,60],[240,340],[240,180],[240,262],[140,220],[340,220],[150,150],[330,150],[152,300]," +
    "[328,300],[165,205],[315,205],[220,205],[260,205],[212,250],[268,250]]"

@RunWith(RobolectricTestRunner::class)
class FaceTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun capturedFacesAreMeasuredAndClassifiedFromTheirPoints() {
        compose.tap("Face")
        compose.sees("Metal")
        // Without a test feed, the sample gives a height/width ratio of 1.20 and reads as Metal.
        compose.shown("Height/width 1.20 · jaw 0.88 · forehead 0.90")
        compose.shown("Standing out: Wealth")
        compose.shown("Upper court · balanced")
        compose.shown("Save to notebook")

        feed("face", LONG_FACE)
        compose.tap("← Back")
        compose.tap("Face")
        // Raising the hairline makes 240/200 = 1.20 into 280/200 = 1.40, and the form turns to
        // Wood.
        compose.sees("Wood")
        compose.shown("Height/width 1.40 · jaw 0.88 · forehead 0.90")

        // Seven frames make the capture stop with no result, where ten frames were enough.
        feed("face", LONG_FACE, frames = 7)
        compose.tap("← Back")
        compose.tap("Face")
        compose.sees("Capture stopped: no frames came in.")
        compose.onNodeWithText("Wood").assertDoesNotExist()
    }
}

class FaceRulesTest {
    private fun primary(height: Double, jaw: Double, forehead: Double) =
        Engines.classifyFace(FaceShapeRatios(height, jaw, forehead)).primary

    @Test
    fun theFiveFormsFollowTheRoundedRatios() {
        assertEquals("Wood", primary(1.35, 0.9, 0.9))
        // Ratios are rounded to two decimals first, so 1.344 becomes 1.34 and reads Metal, while
        // 1.35 reads Wood.
        assertEquals("Metal", primary(1.344, 0.9, 0.9))
        assertEquals("Fire", primary(1.3, 0.75, 0.9))
        assertEquals("Metal", primary(1.3, 0.76, 0.9))
        assertEquals("Earth", primary(1.1, 0.9, 0.9))
        assertEquals("Water", primary(1.1, 0.89, 0.9))
        assertEquals("Water", primary(1.194, 0.88, 0.9))
        val metal = Engines.classifyFace(FaceShapeRatios(1.196, 0.884, 0.9))
        assertEquals("Metal", metal.primary)
        // The inputs 1.196 and 0.884 round to 1.2 and 0.88, and basis holds those rounded ratios.
        assertEquals(FaceShapeRatios(1.2, 0.88, 0.9), metal.basis)
    }
}
