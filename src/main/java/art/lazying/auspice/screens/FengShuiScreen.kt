/*
 * Registers a rotation-vector listener for as long as the screen is composed, and writes the
 * heading and faced direction into two remembered states. Those states are passed into the compass
 * panel, so it redraws as the device turns. The life gua, group and sectors come from the birth
 * profile behind BirthGate and are remembered per profile. They also go to the reading actions as
 * JSON, with one summary row per sector.
 */
package art.lazying.auspice.screens

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import art.lazying.auspice.EightMansions
import art.lazying.auspice.Engines
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.eightMansions
import art.lazying.auspice.l
import art.lazying.auspice.lf
import art.lazying.auspice.t
import kotlinx.serialization.json.Json

/**
 * The eight mansions of the birth profile on a compass rose; the rotation-vector sensor, listened
 * to while the screen shows, gives the heading and the sector faced.
 */
@Composable
fun FengShuiScreen(nav: NavController) {
    // Heading and facing stay null until the first sensor event; a null heading draws the rose
    // with north up.
    val heading = remember { mutableStateOf<Float?>(null) }
    val facing = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    DisposableEffect(Unit) {
        // getSystemService may return null, in which case no listener is registered and the
        // heading stays null.
        val sensors = context.getSystemService(SensorManager::class.java)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val matrix = FloatArray(9)
                val angles = FloatArray(3)
                // getOrientation leaves the azimuth in angles[0], in radians from -π to π.
                SensorManager.getRotationMatrixFromVector(matrix, event.values)
                SensorManager.getOrientation(matrix, angles)
                // Adding 360 and taking mod 360 maps -180..180 onto 0..360, so -90° becomes 270°.
                val degrees = (Math.toDegrees(angles[0].toDouble()).toFloat() + 360f) % 360f
                heading.value = degrees
                // Adding 22.5 before dividing by 45 rounds to the nearest point, and mod 8 wraps
                // the top of the range to N. So 100° gives 2.72, index 2, E; 350° gives 8.27,
                // index 0, N.
                facing.value = DIRECTIONS[((degrees + 22.5f) / 45f).toInt() % 8]
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        // Devices without this sensor get no listener, and the rose stays unrotated.
        sensors?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            ?.let { sensors.registerListener(listener, it, SensorManager.SENSOR_DELAY_UI) }
        // Unregisters when the screen leaves composition, so the sensor isn't read in the
        // background of other screens.
        onDispose { sensors?.unregisterListener(listener) }
    }
    ScreenFrame(nav, t(Practice.FENGSHUI.titleKey)) {
        BirthGate { profile ->
            val mansions = remember(profile) { Engines.eightMansions(profile) }
            val line = lf("Life gua {0} · {1} group", "${mansions.gua}", mansions.group)
            with(FengShuiLine(line)) { invoke() }
            Panel { with(FengShuiCompassPanel(mansions, heading, facing)) { invoke() } }
            ReadingActions(
                nav, Practice.FENGSHUI, Json.encodeToString(EightMansions.serializer(), mansions),
                NotebookSummary(line, mansions.sectors.map { listOf(it.direction, l(it.quality.name.en)) }),
            )
        }
    }
}
