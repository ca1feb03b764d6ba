/*
 * Drives the I Ching and change-atlas screens with the Compose rule and checks what they show
 * against what Engines computes. FreshStart is the outer rule, so the profile and language are
 * reset before MainActivity launches. Each test waits for Engines.ready before reading hexagram
 * data. The cast test reads its result back from the last notebook entry. The focus and study
 * tests call Engines directly over given cases and all 64 hexagrams.
 */
package art.lazying.auspice

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IChingTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun castShowsTheHexagramsOfItsLinesAndTheFocusRule() {
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("I Ching")
        compose.onNode(hasSetTextAction()).performTextInput("Should I move?")
        // Casts again until a relating hexagram is on screen, that is, until a cast has a changing
        // line, so relating is not null below.
        do compose.tap("Cast the coins")
        while (compose.onAllNodesWithText("Relating hexagram").fetchSemanticsNodes().isEmpty())
        compose.tap("Save to notebook")
        val cast = Json.decodeFromString(IChingCast.serializer(), NotebookStore.entries.last().result)
        assertEquals("Should I move?", cast.question)
        // Each primary line is the coin value's parity: 6 and 8 give 0, while 7 and 9 give 1.
        assertEquals(cast.lines.map { it % 2 }, cast.primary.lines)
        assertEquals((1..6).filter { cast.lines[it - 1] == 6 || cast.lines[it - 1] == 9 }, cast.changing)
        // Changing lines flip in the relating hexagram, 6 becoming 1 and 9 becoming 0, so 7, 9, 8,
        // 6, 7, 8 give 1, 0, 0, 1, 1, 0.
        assertEquals(cast.lines.map { mapOf(6 to 1, 9 to 0)[it] ?: (it % 2) }, cast.relating!!.lines)
        for (hexagram in listOf(cast.primary, cast.relating!!)) compose.shown("${hexagram.number} · ${hexagram.name.en}")
        assertEquals(Engines.focus(cast.primary.number, cast.changing), cast.focus)
        compose.shown(cast.focus.rule.en)
    }

    @Test
    fun atlasRowsJumpAndClearTheMarkedLines() {
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("Change atlas")
        // Each triple is the start hexagram, the study row's tag and the hexagram that row leads
        // to.
        val jumps = listOf(
            Triple(1, "nuclear", 1), Triple(1, "opposite", 2), Triple(1, "inverse", 1),
            Triple(3, "nuclear", 23), Triple(3, "opposite", 50), Triple(3, "inverse", 4),
        )
        for ((from, row, to) in jumps) {
            compose.onNode(hasSetTextAction()).performTextReplacement("$from")
            compose.onNodeWithTag("line1").performScrollTo().performClick()
            compose.shown("Relating hexagram")
            compose.onNodeWithTag("study.$row").performScrollTo().performClick()
            compose.shown("$to · ${Engines.hexagram(to).name.en}")
            compose.onAllNodesWithText("Relating hexagram").assertCountEquals(0)
        }
    }

    @Test
    fun focusRuleForEachCountOfChangingLines() {
        compose.waitUntil(10_000) { Engines.ready }
        // Changing positions of hexagram 3 are mapped to the expected kind, source and positions.
        // With four or five changing lines the focus moves to the relating hexagram's unchanged
        // lines; for example 2, 3, 5, 6 leave 1 and 4.
        val cases = listOf(
            listOf<Int>() to Triple("judgement", "primary", listOf<Int>()),
            listOf(2) to Triple("line", "primary", listOf(2)),
            listOf(2, 5) to Triple("lines", "primary", listOf(2, 5)),
            listOf(1, 3, 6) to Triple("judgements", "primary", listOf()),
            listOf(2, 3, 5, 6) to Triple("lines", "relating", listOf(1, 4)),
            listOf(1, 2, 3, 5, 6) to Triple("line", "relating", listOf(4)),
            (1..6).toList() to Triple("judgement", "relating", listOf()),
        )
        for ((changing, expected) in cases) {
            val focus = Engines.focus(3, changing)
            assertEquals(expected, Triple(focus.kind, focus.from, focus.positions))
        }
        // With all six lines changing, hexagram 2 gives kind all, where hexagram 3 gives
        // judgement.
        assertEquals("all", Engines.focus(2, (1..6).toList()).kind)
    }

    @Test
    fun studyRelationsOfEveryHexagram() {
        compose.waitUntil(10_000) { Engines.ready }
        for (n in 1..64) {
            val lines = Engines.hexagram(n).lines
            val study = Engines.study(n)
            assertEquals(lines.slice(1..3) + lines.slice(2..4), study.nuclear.lines)
            assertEquals(lines.map { 1 - it }, study.opposite.lines)
            assertEquals(lines.reversed(), study.inverse.lines)
            // King Wen pairs: the even one is the odd one upside down, or changed where turning keeps it.
            if (n % 2 == 0) assertEquals(n - 1, if (study.inverse.number == n) study.opposite.number else study.inverse.number)
        }
        assertEquals(64, Engines.study(63).nuclear.number)
    }
}
