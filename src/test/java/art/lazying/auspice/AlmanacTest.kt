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
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("Almanac")
        val today = LocalDate.now()
        val lunar = Solar.fromYmd(today.year, today.monthValue, today.dayOfMonth).lunar
        val en = { term: String -> Catalogue.glossary[term]?.get("en") ?: term }
        compose.shown(if (lunar.dayTianShenLuck == "吉") "Auspicious" else "Inauspicious")
        compose.onNodeWithText("$lunar · ${lunar.yearInGanZhi} ${lunar.monthInGanZhi} ${lunar.dayInGanZhi} · ", substring = true)
            .assertExists()
        compose.shown("Suitable: " + lunar.dayYi.joinToString(", ") { en(it) })
        compose.shown("Avoid: " + lunar.dayJi.joinToString(", ") { en(it) })

        val name = en(lunar.dayYi.first { it in Catalogue.glossary })
        compose.tap(name)
        compose.shown("The almanac lists $name among suitable activities.")
        compose.tap(name)
        compose.onNodeWithText("The almanac lists $name among suitable activities.").assertDoesNotExist()
    }
}

class AlmanacVerdictTest {
    @Test
    fun listedActivitiesTakeTheirListAndOthersTheSpiritsRoad() {
        // 2024-03-05: black road; offering rites suitable, marrying avoided, haircuts not listed.
        val date = LocalDate.of(2024, 3, 5)
        val verdict = { id: String -> Engines.almanac(date, id).judgement }
        assertEquals(AlmanacJudgement("Offering rites", "suitable", "Offering rites"), verdict("祭祀"))
        assertEquals(AlmanacJudgement("Marrying", "avoid", "Marrying"), verdict("嫁娶"))
        assertEquals(AlmanacJudgement("Cutting hair", "avoid", null), verdict("理发"))
    }
}
