/*
 * Checks the notebook screen through MainActivity. A reading added to NotebookStore is listed,
 * survives an activity recreate, goes into an ACTION_SEND export, opens and deletes, and its saved
 * instant shows in the device time zone. LegacyImportTest seeds the old notebook preference
 * through FreshStart before the activity starts. It then checks that those readings move into the
 * store in order and only once, that the old key is removed, and that entries which fail to decode
 * are skipped.
 */
package art.lazying.auspice

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NotebookTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun savedReadingIsListedOpenedExportedKeptAndDeleted() {
        compose.waitUntil(5_000) { Engines.ready }
        compose.tap("Notebook")
        compose.onNodeWithText("No saved readings yet.").assertExists()
        compose.runOnUiThread {
            // Added on the UI thread, straight into the store; the assertion below shows the list
            // picking it up without reopening the screen.
            NotebookStore.add("tarot", "Will it rain?", "{}", NotebookSummary("Will it rain?", listOf(listOf("Card", "The Star"))))
        }
        compose.onNodeWithText("Will it rain?").assertExists()

        // Recreating the activity checks that the entry is still there once the screen is rebuilt.
        compose.activityRule.scenario.recreate()
        compose.tap("Notebook")
        compose.tap("Export")
        // Robolectric records the chooser the export started, and the share intent travels inside
        // it as EXTRA_INTENT.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The export writes each summary pair as label: value, while the opened entry below shows
        // label · value.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Card: The Star"))

        compose.tap("Will it rain?")
        compose.onNodeWithText("Card · The Star").assertExists()
        compose.tap("Delete")
        compose.onNodeWithText("No saved readings yet.").assertExists()
        assertTrue(NotebookStore.entries.isEmpty())
    }

    @Test
    fun savedTimeShowsInTheDeviceZone() {
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so it is restored in finally to keep other tests
        // unaffected; 01:00 UTC shows as 09:00 in Shanghai, eight hours ahead.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            compose.waitUntil(5_000) { Engines.ready }
            compose.runOnUiThread {
                NotebookStore.add("tarot", "Rain?", "{}", NotebookSummary("Rain?", emptyList()), "2024-03-01T01:00:00Z")
            }
            compose.tap("Notebook")
            compose.onNodeWithText("Tarot · 2024-03-01 09:00").assertExists()
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

/**
 * Notebook entries in the old preference format, each with practice, question, savedAt and
 * label-value pairs.
 */
private const val LEGACY = """[
 {"practice":"almanac","question":"Move house?","savedAt":"2024-03-01T08:00:00Z","lines":[["Verdict","Suitable"]]},
 {"practice":"tarot","question":"Career","savedAt":"2024-03-02T09:30:00Z","lines":[["Card","The Sun"]]}
]"""

@RunWith(RobolectricTestRunner::class)
class LegacyImportTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart { prefs().edit().putString("notebook", LEGACY).commit() }).around(compose)

    @Test
    fun legacyReadingsMoveIntoTheNotebookOnce() {
        compose.waitUntil(5_000) { Engines.ready }
        compose.tap("Notebook")
        compose.onNodeWithText("Move house?").assertExists()
        compose.onNodeWithText("Career").assertExists()
        // The old preference key is removed once its entries have moved.
        assertNull(prefs().getString("notebook", null))

        compose.activityRule.scenario.recreate()
        // After a recreate the store still holds just the two readings, in order, so the import
        // did not run again.
        compose.waitUntil(5_000) { NotebookStore.entries.isNotEmpty() }
        assertEquals(listOf("Move house?", "Career"), NotebookStore.entries.map { it.question })
    }

    @Test
    fun entriesThatDoNotDecodeAreSkippedAndTheRestMove() {
        compose.waitUntil(5_000) { Engines.ready }
        // Written after launch: an object missing fields and a bare number, both of which must be
        // skipped, and one full entry. The full entry is appended after the two from launch, with
        // its lines kept.
        prefs().edit().putString(
            "notebook",
            """[{"practice":"bazi"}, 42, {"practice":"iching","question":"Wait?","savedAt":"2024-04-01T00:00:00Z","lines":[["Hexagram","5"]]}]""",
        ).commit()
        LegacyImport.run(ApplicationProvider.getApplicationContext())
        assertEquals(listOf("Move house?", "Career", "Wait?"), NotebookStore.entries.map { it.question })
        assertEquals(listOf(listOf("Hexagram", "5")), NotebookStore.entries.last().summary.lines)
        assertNull(prefs().getString("notebook", null))
    }
}
