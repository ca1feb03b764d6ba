/*
 * Checks the almanac in two ways. An app test compares today's day card with what the lunar
 * calendar library gives for the same date, then taps an activity to show and hide its verdict.
 * Plain tests check the engine's verdicts for a fixed date and the activity translation table.
 */
package art.lazying.auspice

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.nlf.calendar.Solar
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlmanacTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    @Test
    fun todaysDayCardAndAVerdictForAChosenActivity() {
        // Waits up to ten seconds for the engines to report ready before navigating.
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("Almanac")
        val today = LocalDate.now()
        val lunar = Solar.fromYmd(today.year, today.monthValue, today.dayOfMonth).lunar
        // Maps a glossary term to its English name. It falls back to the term itself when the
        // glossary lacks the term or has no English entry for it.
        val en = { term: String -> Catalogue.glossary[term]?.get("en") ?: term }
        // The standing follows the library's day-spirit luck: 吉 reads as Auspicious, and any other
        // value as Inauspicious.
        compose.shown(if (lunar.dayTianShenLuck == "吉") "Auspicious" else "Inauspicious")
        compose.onNodeWithText("$lunar · ${lunar.yearInGanZhi} ${lunar.monthInGanZhi} ${lunar.dayInGanZhi} · ", substring = true)
            .assertExists()
        compose.shown("Suitable: " + lunar.dayYi.joinToString(", ") { en(it) })
        compose.shown("Avoid: " + lunar.dayJi.joinToString(", ") { en(it) })

        // Picks the first suitable activity that the glossary knows, so its English name is on
        // screen to tap. The call throws if none of the day's activities is known.
        val name = en(lunar.dayYi.first { it in Catalogue.glossary })
        compose.tap(name)
        compose.shown("The almanac lists $name among suitable activities.")
        // A second tap on the same name hides the verdict line again.
        compose.tap(name)
        compose.onNodeWithText("The almanac lists $name among suitable activities.").assertDoesNotExist()
    }
}

class AlmanacVerdictTest {
    @Test
    fun listedActivitiesTakeTheirListAndOthersTheSpiritsRoad() {
        // 2024-03-05: black road; offering rites suitable, marrying avoided, haircuts not listed.
        val date = LocalDate.of(2024, 3, 5)
        // Each call asks the engine for one activity on the fixed date and keeps only the
        // judgement.
        val verdict = { id: String -> Engines.almanac(date, id).judgement }
        assertEquals(AlmanacJudgement("Offering rites", "suitable", "Offering rites"), verdict("祭祀"))
        assertEquals(AlmanacJudgement("Marrying", "avoid", "Marrying"), verdict("嫁娶"))
        // Haircuts are on neither list, so the verdict comes from the day's road, and the last
        // field is null.
        assertEquals(AlmanacJudgement("Cutting hair", "avoid", null), verdict("理发"))
    }

    /** A language listed twice in the activity table keeps its first, full list, whose names win. */
    @Test
    fun activityTableKeepsTheFirstListOfALanguageListedTwice() {
        // Each pair is an activity key and the name expected in that language's table.
        mapOf("zh-Hans" to ("祈福" to "祈福"), "zh-Hant" to ("开垦" to "開墾"), "ja" to ("安門" to "門入"),
            "ko" to ("百步" to "백보"), "es" to ("嫁娶" to "Casarse"), "fr" to ("畋獵" to "Chasser"),
            "de" to ("置產" to "Besitz erwerben"))
            .forEach { (code, entry) -> assertEquals(code, entry.second, Catalogue.table[code]?.get(entry.first)) }
    }
}
