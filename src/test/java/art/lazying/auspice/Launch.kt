/*
 * Launches MainActivity once under Robolectric, taking a language and an optional route from the
 * environment. It waits for the engines and the clock, then prints every text in the semantics
 * tree and saves a screenshot. main lets this run from a plain JVM through JUnitCore and turns the
 * result into an exit status.
 */
package art.lazying.auspice

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The app's start here: MainActivity in Robolectric on a phone-sized screen. Prints the texts on
 * screen and writes target/auspice.png. AUSPICE_OPEN names a practice route to open, AUSPICE_LANGUAGE
 * a language code (default en).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Launch {
    /**
     * The rule is empty because ActivityScenario launches the activity with the intent built
     * below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // Committed before launch, so the activity reads the language when it starts.
        prefs().edit().putString("language", System.getenv("AUSPICE_LANGUAGE") ?: "en").commit()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getenv("AUSPICE_OPEN")?.let { intent.putExtra(MainActivity.EXTRA_PRACTICE, it) }
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitUntil(10_000) { Engines.ready }
            // Three seconds pass, enough for a landmark capture to complete.
            compose.mainClock.advanceTimeBy(3_000)
            compose.waitForIdle()
            // The unmerged tree keeps texts inside merged nodes, such as a button's label, as
            // nodes of their own, so each one is printed.
            compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
                fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                    // Texts print depth first, one line for each string in the node's Text list.
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
                    node.children.forEach(::walk)
                }
                walk(root)
            }
            // The path resolves against the working directory, and outputStream throws if target
            // does not exist.
            File("target/auspice.png").outputStream().use {
                compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("screenshot: target/auspice.png")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Runs only Launch's test and prints the stack trace of each failure; the exit status
            // is 0 on success and 1 otherwise.
            val result = JUnitCore.runClasses(Launch::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
