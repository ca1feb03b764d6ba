/*
 * Draws the eight-mansion sectors as translucent wedges on a 240dp canvas. The wedges are rotated
 * by the negative heading so the direction faced sits at the top. The outline circle and the gold
 * needle are drawn outside the rotation, so they stay fixed.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import art.lazying.auspice.EightMansions
import art.lazying.auspice.Palette

/**
 * Compass points run clockwise from north, 45° apart, so an index times 45 is a bearing;
 * FengShuiScreen also uses this order to turn a heading into a name.
 */
internal val DIRECTIONS = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

/**
 * The eight sectors drawn round, auspicious ones in jade and the others in rose, turned so that
 * the heading faced points up; the gold needle marks the heading.
 */
@Composable
fun BaguaRose(mansions: EightMansions, heading: Float?) {
    Canvas(Modifier.fillMaxWidth().height(240.dp)) {
        // The radius is 90% of half the shorter side, leaving a margin inside the canvas.
        val radius = size.minDimension / 2 * 0.9f
        // A null heading draws with no rotation, north at the top.
        rotate(-(heading ?: 0f)) {
            mansions.sectors.forEach { sector ->
                val centre = DIRECTIONS.indexOf(sector.direction) * 45f
                // Canvas angles start at three o'clock and run clockwise, so subtracting 90 puts
                // bearing 0 at the top, and subtracting 22.5 more starts the wedge half a sector
                // early. For example, E (bearing 90) starts at -22.5. The 44° sweep leaves a 1°
                // gap before the next wedge.
                drawArc(
                    color = if (sector.quality.auspicious) Palette.jade else Palette.rose,
                    startAngle = centre - 90f - 22.5f, sweepAngle = 44f, useCenter = true,
                    topLeft = Offset(center.x - radius, center.y - radius),
                    size = Size(radius * 2, radius * 2),
                    alpha = 0.55f,
                )
            }
        }
        drawCircle(Palette.line, radius, style = Stroke(2f))
        // The needle always points straight up, which after the rotation is the heading.
        drawLine(Palette.gold, center, Offset(center.x, center.y - radius), strokeWidth = 6f)
    }
}
