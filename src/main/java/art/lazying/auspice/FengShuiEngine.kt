package art.lazying.auspice

import android.content.Context
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import kotlinx.serialization.json.Json
import java.time.ZoneOffset

/** The eight mansions from the asset mansions.json, in the order [CHANGES] reaches them. */
private val mansions = mutableListOf<MansionQuality>()

/** The later-heaven direction of each trigram, indexed by its yang lines (bottom 1, middle 2, top 4). */
private val TRIGRAM_DIRECTIONS = listOf("SW", "E", "N", "W", "NE", "S", "SE", "NW")

/** The trigram of each life gua 1 to 9 (5 is never a life gua). */
private val GUA_TRIGRAMS = listOf(0, 2, 0, 1, 6, 0, 7, 3, 4, 5)

/** The lines changed in turn from the life gua's own trigram: 伏位, 生气, 五鬼, 延年, 六煞, 祸害, 天医, 绝命. */
private val CHANGES = listOf(0, 4, 2, 1, 2, 4, 2, 1)

internal fun Engines.loadMansions(context: Context) {
    if (mansions.isEmpty()) mansions += Json.decodeFromString<List<MansionQuality>>(context.assets.open("mansions.json").reader().use { it.readText() })
}

/** The life gua of a solar year and gender; a 5 becomes 2 for a man and 8 for a woman. */
private fun lifeGua(year: Int, female: Boolean): Int {
    val gua = (if (female) year.mod(9) + 4 else 11 - year.mod(9)).mod(9).let { if (it == 0) 9 else it }
    return if (gua != 5) gua else if (female) 8 else 2
}

/**
 * The eight mansions of a complete [profile]. Its solar year turns at the Start of Spring, both
 * taken at Beijing time as the lunar library gives it.
 */
fun Engines.eightMansions(profile: BirthProfile): EightMansions {
    val born = profile.instant().atOffset(ZoneOffset.ofHours(8)).toLocalDateTime()
    val spring = Lunar.fromYmd(born.year, 1, 1).jieQiTable["立春"]!!
    val solar = Solar.fromYmdHms(born.year, born.monthValue, born.dayOfMonth, born.hour, born.minute, born.second)
    val gua = lifeGua(if (solar.isBefore(spring)) born.year - 1 else born.year, profile.gender == "female")
    var lines = GUA_TRIGRAMS[gua]
    val sectors = mansions.mapIndexed { i, quality ->
        lines = lines xor CHANGES[i]
        MansionSector(TRIGRAM_DIRECTIONS[lines], quality)
    }
    return EightMansions(gua, if (gua in listOf(1, 3, 4, 9)) "East" else "West", sectors)
}
