/*
 * Tests the eight mansions. The app test saves a profile before launch, adds a rotation-vector
 * sensor, checks the life gua and its group, then sends one rotation and checks the sector named.
 * The rule test checks that the gua changes at the Start of Spring and with gender.
 */
package art.lazying.auspice

import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class FengShuiTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(
        FreshStart { Profiles.save(BirthProfile("1984-06-01", "12:00", "116.4", "39.9", "8", "male")) },
    ).around(compose)

    @Test
    fun mansionsShowAndAHeadingNamesTheSectorFaced() {
        // A shadow rotation sensor is added before the screen opens, so the screen has a sensor to
        // listen to.
        val sensors = shadowOf(compose.activity.getSystemService(SensorManager::class.java))
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        sensors.addSensor(rotation)
        compose.waitUntil(10_000) { Engines.ready }
        compose.tap("Feng shui")
        compose.shown("Life gua 7 · West group")
        compose.shown("No compass reading yet: hold the device flat and turn slowly.")

        // A turn of 60° anticlockwise about the vertical: the device's top points 300°, north-west.
        val half = Math.toRadians(60.0) / 2
        // The event is sent inside runOnUiThread, so any state the listener writes changes on the
        // main thread.
        compose.runOnUiThread {
            sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build(),
            )
        }
        compose.shown("Facing NW · 300°")
        compose.shown("Life breath")
    }

    @Test
    fun lifeGuaTurnsAtTheStartOfSpringAndHangsOnGender() {
        fun gua(date: String, time: String, offset: String, gender: String) =
            Engines.eightMansions(BirthProfile(date, time, "0", "0", offset, gender)).let { "${it.gua} ${it.group}" }
        // The Start of Spring 2024 fell at 16:27 Beijing time.
        assertEquals("4 East", gua("2024-02-04", "16:00", "8", "male"))
        // At the same moment, a woman gets 2 West.
        assertEquals("2 West", gua("2024-02-04", "16:00", "8", "female"))
        assertEquals("3 East", gua("2024-02-04", "17:00", "8", "female"))
        // An offset of 0 makes this 09:00 UTC, which is 17:00 Beijing time, after the turn, so the
        // result matches the 17:00 case.
        assertEquals("3 East", gua("2024-02-04", "09:00", "0", "male"))
        // A 5 is read as 2 for a man and 8 for a woman.
        assertEquals("2 West", gua("2022-06-01", "12:00", "8", "male"))
        assertEquals("8 West", gua("1990-06-01", "12:00", "8", "female"))
    }
}
