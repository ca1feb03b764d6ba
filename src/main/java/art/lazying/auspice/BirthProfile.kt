package art.lazying.auspice

import kotlinx.serialization.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import kotlin.math.roundToInt

/**
 * The birth data as typed into the birth form; every field defaults to empty, so an older profile still decodes.
 */
@Serializable
data class BirthProfile(
    /** yyyy-MM-dd */
    val date: String = "",
    /** HH:mm, local clock time */
    val time: String = "",
    /** Degrees, east positive. */
    val longitude: String = "",
    /** Degrees, north positive. */
    val latitude: String = "",
    /** Hours from UTC, such as 8 or -5.5. */
    val utcOffset: String = "",
    val gender: String = "",
) {
    /** The first field that does not parse, or null when the profile is complete. */
    fun invalidField(): String? = when {
        runCatching { LocalDate.parse(date) }.isFailure -> "date"
        runCatching { LocalTime.parse(time) }.isFailure -> "time"
        longitude.toDoubleOrNull()?.takeIf { it in -180.0..180.0 } == null -> "longitude"
        latitude.toDoubleOrNull()?.takeIf { it in -90.0..90.0 } == null -> "latitude"
        utcOffset.toDoubleOrNull()?.takeIf { it in -12.0..14.0 } == null -> "utcOffset"
        gender != "female" && gender != "male" -> "gender"
        else -> null
    }

    val complete: Boolean get() = invalidField() == null

    /** The clock time of birth; call only on a complete profile. */
    fun localDateTime(): LocalDateTime = LocalDateTime.of(LocalDate.parse(date), LocalTime.parse(time))

    /** The birth instant; call only on a complete profile. */
    fun instant(): Instant =
        localDateTime().toInstant(ZoneOffset.ofTotalSeconds((utcOffset.toDouble() * 3600).roundToInt()))
}
