/*
 * Lays out the four pillars side by side in hour, day, month, year order. Each column gets
 * weight(1f), so the four split the row's width equally after the 8 dp gaps.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import art.lazying.auspice.BaziChart
import art.lazying.auspice.t

@Composable
internal fun ColumnScope.BaziPillarsRow(chart: BaziChart) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        PillarColumn(
            label = t("bazi.hour"),
            pillar = chart.pillars.hour,
            isDayMaster = false,
            modifier = Modifier.weight(1f)
        )
        // Only the day pillar passes isDayMaster = true, which sets the day master's column apart
        // from the other three.
        PillarColumn(
            label = t("bazi.day"),
            pillar = chart.pillars.day,
            isDayMaster = true,
            modifier = Modifier.weight(1f)
        )
        PillarColumn(
            label = t("bazi.month"),
            pillar = chart.pillars.month,
            isDayMaster = false,
            modifier = Modifier.weight(1f)
        )
        PillarColumn(
            label = t("bazi.year"),
            pillar = chart.pillars.year,
            isDayMaster = false,
            modifier = Modifier.weight(1f)
        )
    }
}
