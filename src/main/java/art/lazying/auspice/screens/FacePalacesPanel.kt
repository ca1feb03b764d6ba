/*
 * Draws each palace reading of a FaceFeatures value as one row, showing its localized name, its
 * state label and its value to two decimals, then a gold line that names the strong palaces. The
 * class is invoked like a composable function with the caller's ColumnScope, so its rows and
 * summary line are added straight into that column.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import art.lazying.auspice.FaceFeatures
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.lf
import art.lazying.auspice.visionState

internal class FacePalacesPanel(private val features: FaceFeatures) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
    with(scope) {
    for (reading in features.palaces) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name column has a fixed 70dp width so that state labels line up across rows, and
            // only the "generous" state turns the name gold.
            Text(
                l(reading.palace),
                style = Type.serif(17),
                color = if (reading.state == "generous") Palette.gold else Palette.ink,
                modifier = Modifier.width(70.dp),
            )
            Text(
                visionState(reading.state),
                style = Type.sans(13, FontWeight.SemiBold),
                color = Palette.inkSoft,
            )
            // Takes all leftover width, which pushes the value to the row's right edge.
            Spacer(Modifier.weight(1f))
            // For example, 0.456 shows as 0.46.
            Text(
                "%.2f".format(reading.value),
                style = Type.sans(13),
                color = Palette.inkMute,
            )
        }
    }

    // Left out entirely when no palace is strong.
    if (features.strongPalaces.isNotEmpty()) {
        Text(
            lf("Standing out: {0}", features.strongPalaces.joinToString(" · ") { l(it) }),
            style = Type.serif(16),
            color = Palette.gold,
        )
    }
    }
    }
}
