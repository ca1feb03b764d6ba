/*
 * Computes a BaZi chart once per saved birth profile and shows it in panels for the pillars and
 * lunar date, the day master, the element bars, the luck cycles and the solar correction.
 * BirthGate supplies the profile and withholds everything until it is complete. The chart is
 * passed to the reading actions as JSON, together with a three-row summary of pillars, day master
 * and favourable elements.
 */
package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import art.lazying.auspice.BaziChart
import art.lazying.auspice.Engines
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.bazi
import art.lazying.auspice.l
import art.lazying.auspice.t
import kotlinx.serialization.json.Json

/** The chart of the saved birth profile, behind the birth form. */
@Composable
fun BaziScreen(nav: NavController) {
    ScreenFrame(nav, t(Practice.BAZI.titleKey)) {
        BirthGate { profile ->
            val chart = remember(profile) { Engines.bazi(profile) }
            Panel {
                BaziPillarsRow(chart)
                BaziLine(chart.lunar.text)
            }
            Panel { BaziDayMasterInfo(chart) }
            // Each helper is built from the chart and drawn by calling its member inside with,
            // within this Panel's content.
            Panel { with(BaziElementBars(chart)) { Render() } }
            Panel { with(BaziLuckCyclesPanel(chart)) { invoke() } }
            Panel { with(BaziSolarCorrectionPanel(chart)) { invoke() } }
            val p = chart.pillars
            ReadingActions(
                nav, Practice.BAZI, Json.encodeToString(BaziChart.serializer(), chart),
                NotebookSummary(
                    "${profile.date} ${profile.time}",
                    listOf(
                        listOf(t(Practice.BAZI.titleKey), listOf(p.year, p.month, p.day, p.hour).joinToString(" ") { it.stem + it.branch }),
                        listOf(t("bazi.dayMaster"), "${l(chart.dayMaster.stem)} · ${l(chart.dayMaster.element)} · ${strengthLine(chart.strength)}"),
                        listOf(t("bazi.favourable"), chart.favourable.joinToString(" · ") { l(it) }),
                    ),
                ),
            )
        }
    }
}
