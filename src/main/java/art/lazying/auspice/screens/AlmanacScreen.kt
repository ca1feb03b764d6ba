package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import art.lazying.auspice.AlmanacDay
import art.lazying.auspice.Engines
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.almanac
import art.lazying.auspice.almanacActivities
import art.lazying.auspice.l
import art.lazying.auspice.t
import java.time.LocalDate
import kotlinx.serialization.json.Json

/** Today's almanac: the day card, the activity chips with the verdict, the suitable and avoided lists. */
@Composable
fun AlmanacScreen(nav: NavController) {
    val activities = remember { mutableStateOf(Engines.almanacActivities()) }
    val selected = remember { mutableStateOf<String?>(null) }
    val day = remember(selected.value) { Engines.almanac(LocalDate.now(), selected.value) }
    val lunar = day.lunar
    ScreenFrame(nav, t(Practice.ALMANAC.titleKey)) {
        Panel {
            AlmanacScreenText("${lunar.text} · ${lunar.yearGanZhi} ${lunar.monthGanZhi} ${lunar.dayGanZhi} · ${l(lunar.zodiac)}")(this)
            AlmanacDayCard(day)(this)
        }
        Panel { AlmanacJudgementPanel(day, activities, selected)(this) }
        Panel {
            AlmanacScreenText(verdictWord("suitable") + ": " + day.suitable.joinToString(", ") { l(it) })(this)
            AlmanacScreenText(verdictWord("avoid") + ": " + day.avoid.joinToString(", ") { l(it) })(this)
        }
        val lines = listOf(listOf("Lunar date", lunar.text), listOf("Day officer", day.dayOfficer), listOf("Day spirit", day.spirit.name)) +
            listOfNotNull(day.judgement?.let { listOf(it.activity, verdictWord(it.verdict)) })
        ReadingActions(
            nav, Practice.ALMANAC, Json.encodeToString(AlmanacDay.serializer(), day),
            NotebookSummary(day.judgement?.activity.orEmpty(), lines),
        )
    }
}
