/*
 * Tests the four pillars. The app tests check form validation, that the profile is kept across
 * recreation, and that the chart uses true solar time. They compare saved pillars with the lunar
 * calendar library at the corrected clock time. The rule tests check the solar correction formula
 * and how strength picks the favourable elements.
 */
package art.lazying.auspice

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import com.nlf.calendar.Solar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaziTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    /** Fills the birth form's fields in order, picks the gender and saves. */
    private fun enter(vararg fields: String, gender: String) {
        // Values go to the editable fields in screen order. Replacement overwrites anything an
        // earlier call entered.
        fields.forEachIndexed { i, v -> compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(v) }
        compose.tap(gender)
        compose.tap("Save profile")
    }

    /** The package's pillars, year to hour, at a true solar time. */
    private fun pillarsAt(y: Int, m: Int, d: Int, h: Int, min: Int) =
        Solar.fromYmdHms(y, m, d, h, min, 0).lunar.eightChar.run { "$year $month $day $time" }

    @Test
    fun birthProfileIsCheckedSavedAndKept() {
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("Four pillars")
        // Month 13 is invalid, so the form names the date field and does not save.
        enter("1990-13-03", "06:40", "87.6", "43.8", "8", gender = "Male")
        compose.shown("Check this field: Date of birth (yyyy-mm-dd)")
        enter("1990-11-03", "06:40", "87.6", "43.8", "8", gender = "Male")
        // After a valid save, the button offers to edit the profile.
        compose.shown("Edit birth profile")

        compose.activityRule.scenario.recreate()
        compose.tap("Four pillars")
        compose.shown("Edit birth profile")
        // The saved profile is stored as JSON in the preferences under the key profile.
        assertTrue(prefs().getString("profile", null)!!.contains("\"date\":\"1990-11-03\""))
    }

    @Test
    fun chartFollowsTheTrueSolarTimeAndLuckTheGender() {
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("Four pillars")
        enter("1990-11-03", "06:40", "87.6", "43.8", "8", gender = "Male")
        // 4 × (87.6° − 120°) + 16.4 min: 04:47, the tiger hour, not the clock's rabbit hour.
        compose.onNodeWithText("corrected by -113 minutes", substring = true).assertExists()
        // The value expected at the corrected time shows, and the one expected at the clock time
        // does not.
        compose.shown("丁亥")
        compose.onNodeWithText("乙酉").assertDoesNotExist()
        compose.tap("Save to notebook")
        // Row 0, column 1 of the summary holds the pillars. They must match the library at 06:40 −
        // 113 min = 04:47.
        assertEquals(pillarsAt(1990, 11, 3, 4, 47), NotebookStore.entries.last().summary.lines[0][1])

        compose.tap("Edit birth profile")
        enter("1986-02-11", "13:04", "121.5", "31.2", "8", gender = "Female")
        // 4 × 1.5° − 14.2 min: 12:56, the horse hour; a yang year and a woman: luck runs backward.
        compose.onNodeWithText("corrected by -8 minutes", substring = true).assertExists()
        compose.shown("己丑")
        compose.onNodeWithText("辛卯").assertDoesNotExist()
        compose.tap("Save to notebook")
        // The correction is −8 minutes, so 13:04 becomes 12:56.
        assertEquals(pillarsAt(1986, 2, 11, 12, 56), NotebookStore.entries.last().summary.lines[0][1])
    }
}

class BaziRulesTest {
    @Test
    fun correctionIsFourMinutesADegreeFromTheZoneMeridianPlusTheEquationOfTime() {
        // The equation of time is +16.4 min on 3 November and −14.2 min on 11 February.
        val urumqi = BirthProfile("1990-11-03", "06:40", "87.6", "43.8", "8", "male")
        // The zone meridian is 15° times the offset, here 120°. So 4 × (87.6 − 120) = −129.6 min,
        // and adding 16.4 gives −113.2.
        assertEquals(4 * (87.6 - 120) + 16.4, Engines.solarCorrectionMinutes(urumqi), 0.3)
        val newYork = BirthProfile("1986-02-11", "13:04", "-74.0", "40.7", "-5", "female")
        // An offset of −5 gives a meridian of −75°, so −74° is one degree east, and 4 − 14.2 =
        // −10.2.
        assertEquals(4 * (-74.0 + 75) - 14.2, Engines.solarCorrectionMinutes(newYork), 0.3)
    }

    @Test
    fun strongFavoursWhatDrainsAndControlsWeakWhatSupports() {
        val w = mapOf("Wood" to 1.0, "Fire" to 1.0, "Earth" to 1.0, "Metal" to 4.0, "Water" to 5.0)
        // Water counts as strong and gets Wood, which it feeds, and Earth, which checks it. Fire
        // counts as weak and gets Wood, which feeds it, and Fire itself.
        assertEquals("strong" to listOf("Wood", "Earth"), Engines.baziStrength("Water", w))
        assertEquals("weak" to listOf("Wood", "Fire"), Engines.baziStrength("Fire", w))
        assertEquals("balanced" to emptyList<String>(), Engines.baziStrength("Metal", w))
        // 庚午 丙戌 壬申 壬寅: each stem and branch 1, a branch's hidden stems 0.6 for the main one and 0.4 shared.
        val chart = Engines.bazi(BirthProfile("1990-11-03", "06:40", "87.6", "43.8", "8", "male"))
        val weights = mapOf("Wood" to 1.6, "Fire" to 3.0, "Earth" to 2.4, "Metal" to 2.8, "Water" to 2.2)
        // Weights are rounded to one decimal before they are compared.
        assertEquals(weights, chart.elements.mapValues { Math.round(it.value * 10) / 10.0 })
        assertEquals("balanced" to emptyList<String>(), chart.strength to chart.favourable)
    }
}
