/*
 * Checks astrology end to end through the birth form, then the engine's chart and aspect rules at
 * fixed instants. The app test enters J2000.0 at 0°, 0° and expects set positions, a lunar-cycle
 * share, transits and a notebook summary. The rule tests compare engine longitudes with known
 * values within tolerances, and check that aspects carry orbs and come nearest first.
 */
package art.lazying.auspice

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class AstrologyTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun birthFormGivesTheChartAspectsLunarCycleAndTransits() {
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("Astrology")
        // J2000.0 on the equator at Greenwich.
        listOf("2000-01-01", "12:00", "0", "0", "0").forEachIndexed { i, text ->
            compose.onAllNodes(hasSetTextAction())[i].performTextInput(text)
        }
        compose.tap("Female")
        compose.tap("Save profile")
        // The form's text fields disappear once the profile is saved, which shows the chart has
        // replaced the form.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        compose.shown("☉ Sun · Capricorn 10°22′ · house 10")
        compose.shown("☽ Moon · Scorpio 13°21′ · house 8")
        compose.shown("AC Ascendant · Aries 11°22′ · house 1")
        compose.onNodeWithText("Lunar cycle: 84%", substring = true).assertExists()
        compose.shown("Transits now")
        compose.tap("Save to notebook")
        compose.onNodeWithText("Saved").assertExists()
        assertEquals(listOf("Sun", "Capricorn"), NotebookStore.entries.last().summary.lines[0])
    }
}

class AstrologyRulesTest {
    /**
     * Compares angles on the circle by taking (actual − expected + 540) mod 360, minus 180, as the
     * signed gap. For example, 359 against 1 gives 898 mod 360 = 178, and 178 − 180 = −2, so the
     * gap is 2°.
     */
    private fun near(expected: Double, actual: Double, within: Double) =
        assertTrue("$actual not near $expected", abs((actual - expected + 540) % 360 - 180) <= within)

    @Test
    fun positionsAtTwoKnownInstants() {
        // J2000.0: the Sun's apparent longitude is 280.4°, the Moon's 223.3°; sidereal time at Greenwich
        // is 18h41m50s (280.46°), so on the equator the ascendant has RA 10.46°: atan(tan 10.46° / cos ε) = 11.38°.
        val j2000 = Engines.natalChart(Instant.parse("2000-01-01T12:00:00Z"), 0.0, 0.0)
        val at = j2000.positions.associate { it.body to it.longitude }
        near(280.4, at.getValue("Sun"), 0.1)
        near(223.3, at.getValue("Moon"), 0.3)
        near(11.38, j2000.ascendant, 0.05)
        // The total solar eclipse of 2017-08-21 (greatest at 18:26 UTC) was a new moon at 28°53′ Leo.
        val eclipse = Engines.natalChart(Instant.parse("2017-08-21T18:26:00Z"), 0.0, 0.0)
        // The first two positions must both sit at 148.9°, which is 120° + 28.9°, that is 28°53′
        // Leo.
        eclipse.positions.take(2).forEach { near(148.9, it.longitude, 0.3) }
        // The moon phase is a fraction of the cycle, so times 360 gives degrees. Because near
        // wraps, a value just under 360 also passes.
        near(0.0, eclipse.moonPhase * 360, 1.0)
    }

    @Test
    fun aspectsKeepTheirOrbsNearestFirst() {
        // The orb is the distance from the exact angle: 128 − 10 = 118, which is 2 from a trine's
        // 120.
        assertEquals("trine" to 2.0, Engines.aspect(10.0, 128.0))
        assertEquals("opposition" to 3.0, Engines.aspect(355.0, 172.0))
        // The separation wraps round 0°: from 358 to 3 is 5°.
        assertEquals("conjunction" to 5.0, Engines.aspect(358.0, 3.0))
        assertEquals("sextile" to 6.0, Engines.aspect(0.0, 66.0))
        // A 66° separation is a sextile with orb 6, while 67° gets no aspect at all.
        assertNull(Engines.aspect(0.0, 67.0))
        // A 117° separation is 3 from a trine, and with the third argument at 0.25 it gets no
        // aspect.
        assertNull(Engines.aspect(10.0, 127.0, 0.25))

        val chart = Engines.natalChart(Instant.parse("1990-06-15T04:30:00Z"), 116.4, 39.9)
        // The ascendant is added under the name Ascendant, so aspects that name it can be looked
        // up.
        val at = chart.positions.associate { it.body to it.longitude } + ("Ascendant" to chart.ascendant)
        assertTrue(chart.aspects.isNotEmpty())
        chart.aspects.forEach { assertEquals(it.type to it.orb, Engines.aspect(at.getValue(it.a), at.getValue(it.b))) }
        // The chart's aspects must already be sorted by ascending orb.
        assertEquals(chart.aspects.sortedBy { it.orb }, chart.aspects)
    }
}
