/*
 * Builds a natal chart from the saved birth profile, shown only once BirthGate has a complete
 * profile, and lays it out in four panels: positions, aspects, summary and current transits. The
 * chart is remembered per profile and the transit report per chart, so editing the profile
 * recomputes both. The chart goes to the reading actions as JSON, with a summary keyed by birth
 * date and time.
 */
package art.lazying.auspice.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import art.lazying.auspice.BodyPosition
import art.lazying.auspice.Engines
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.NatalChart
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.Type
import art.lazying.auspice.Zodiac
import art.lazying.auspice.l
import art.lazying.auspice.lf
import art.lazying.auspice.natalChart
import art.lazying.auspice.t
import art.lazying.auspice.transits
import kotlinx.serialization.json.Json
import java.time.Instant

/** The natal chart from the birth profile: positions, aspects, the summary and today's transits. */
@Composable
fun AstrologyScreen(nav: NavController) {
    ScreenFrame(nav, t(Practice.ASTROLOGY.titleKey)) {
        BirthGate { profile ->
            val chart = remember(profile) {
                Engines.natalChart(profile.instant(), profile.longitude.toDouble(), profile.latitude.toDouble())
            }
            // Instant.now() is read only when the chart changes, so the transits are for the
            // moment the chart was first shown and are not refreshed on later recompositions.
            val report = remember(chart) { Engines.transits(chart, Instant.now()) }
            // The ascendant is wrapped as a body so it goes through the same row formatting. Its
            // degree within the sign is its longitude mod 30, so 275.5 gives 5.5, and it is placed
            // in house 1.
            val ascendant = BodyPosition("Ascendant", chart.ascendant, chart.ascendantSign, chart.ascendant % 30, 1)
            Panel {
                FieldLabel(l("Positions"))
                for (p in chart.positions + ascendant) {
                    // Degrees within the sign become whole minutes, truncated. For example, 5.5°
                    // gives 330, shown below as 5°30′.
                    val minutes = (p.degree * 60).toInt()
                    Text(
                        "${Zodiac.bodySymbols[p.body]} " +
                            lf("{0} · {1} {2} · house {3}", p.body, p.sign, "${minutes / 60}°${minutes % 60}′", "${p.house}"),
                        color = Palette.ink,
                        style = Type.serif(16),
                    )
                }
            }
            Panel {
                FieldLabel(l("Aspects"))
                AspectRows(chart)
            }
            Panel { NatalSummary(chart) }
            Panel {
                FieldLabel(l("Transits now"))
                TransitRows(report)
            }
            // The first two chart positions plus the ascendant, each as a body and sign pair, form
            // the notebook rows.
            val signs = (chart.positions.take(2) + ascendant).map { listOf(it.body, it.sign) }
            ReadingActions(
                nav, Practice.ASTROLOGY, Json.encodeToString(NatalChart.serializer(), chart),
                NotebookSummary("${profile.date} ${profile.time}", signs),
            )
        }
    }
}
