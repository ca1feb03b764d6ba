/*
 * Draws one horizontal strength bar per element of a BaziChart, in the order of ELEMENT_ORDER.
 * Each element's value is scaled to a fraction from 0 to 1, animated, and used as the fill width
 * of a rounded track. The element's label sits on the left of the track and its number on the
 * right. Render extends ColumnScope, so it must be called inside a Column, which stacks the rows.
 */
package art.lazying.auspice.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import art.lazying.auspice.BaziChart
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l

class BaziElementBars(private val chart: BaziChart) {

    @Composable
    fun ColumnScope.Render() {
        for (key in ELEMENT_ORDER) {
            // A key missing from chart.elements counts as zero, so its bar is empty and its number
            // reads 0.0.
            val value = chart.elements[key] ?: 0.0
            // A strength of 8 or more fills the bar completely.
            val target = (value / 8.0).coerceIn(0.0, 1.0).toFloat()
            // When the chart's value changes, the fill slides from its current width to the new
            // target over 800 ms instead of jumping.
            val progress by animateFloatAsState(
                targetValue = target,
                animationSpec = tween(durationMillis = 800),
                label = "element"
            )
            val colour = elementColour(key)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = l(key),
                    style = Type.display(18),
                    color = colour,
                    modifier = Modifier.widthIn(min = 48.dp)
                )
                // The weight gives the track all the width left after the two fixed-width texts,
                // and its faint translucent white background shows the unfilled part.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(8.dp)
                        .clip(CircleShape)
                        .background(Color(0x0FFFFFFF)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The fill width is progress times the track width, so a value of 3.2 gives
                    // 3.2 / 8 = 0.4, a 40% fill; clipping here rounds the fill's own ends.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(fraction = progress)
                            .clip(CircleShape)
                            .background(colour)
                    )
                }
                // Prints the raw value to one decimal, not the clamped fraction, so 9.5 reads 9.5
                // while its bar stays full; the fixed width keeps the tracks lined up across rows.
                Text(
                    text = "%.1f".format(value),
                    style = Type.sans(13, FontWeight.SemiBold),
                    color = Palette.inkSoft,
                    textAlign = TextAlign.End,
                    modifier = Modifier.width(32.dp)
                )
            }
        }
    }
}
