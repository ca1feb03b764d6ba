package art.lazying.auspice

import art.lazying.auspice.screens.ELEMENT_ORDER
import com.nlf.calendar.Solar
import java.time.LocalDate
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin

private const val STEMS = "甲乙丙丁戊己庚辛壬癸"

/** Each branch's element, as an index into [ELEMENT_ORDER]. */
private val BRANCH_ELEMENTS = "子丑寅卯辰巳午未申酉戌亥".zip("420021123324").toMap()

/** Same polarity, then the other: companion, output, wealth, officer, resource. */
private val GODS = listOf(
    "Friend", "Eating God", "Indirect Wealth", "Seven Killings", "Indirect Resource",
    "Rob Wealth", "Hurting Officer", "Direct Wealth", "Direct Officer", "Direct Resource",
)

/** The twelve solar terms that open the months, in English. */
private val JIE = "小寒 立春 惊蛰 清明 立夏 芒种 小暑 立秋 白露 寒露 立冬 大雪".split(" ").zip(listOf(
    "Minor Cold", "Start of Spring", "Awakening of Insects", "Clear and Bright", "Start of Summer", "Grain in Ear",
    "Minor Heat", "Start of Autumn", "White Dew", "Cold Dew", "Start of Winter", "Major Snow",
)).toMap()

private fun god(dayStem: Char, stem: Char): String {
    val a = STEMS.indexOf(dayStem)
    val b = STEMS.indexOf(stem)
    return GODS[(b / 2 - a / 2 + 5) % 5 + if (a % 2 == b % 2) 0 else 5]
}

/**
 * Minutes from clock time to true solar time: 4 a degree of longitude from the zone's meridian,
 * plus the equation of time (Spencer's series) on the birth date. Needs a complete profile.
 */
fun Engines.solarCorrectionMinutes(profile: BirthProfile): Double {
    val g = 2 * PI * (profile.localDateTime().dayOfYear - 1) / 365
    val equation = 229.18 * (0.000075 + 0.001868 * cos(g) - 0.032077 * sin(g) - 0.014615 * cos(2 * g) - 0.040849 * sin(2 * g))
    return 4 * (profile.longitude.toDouble() - 15 * profile.utcOffset.toDouble()) + equation
}

/**
 * Strength and favourable elements from the weights: the share of the day master's own element and
 * the one that generates it. A strong day master favours what drains and what controls it, a weak
 * one what generates it and its own; a balanced one has none.
 */
fun Engines.baziStrength(element: String, elements: Map<String, Double>): Pair<String, List<String>> {
    val i = ELEMENT_ORDER.indexOf(element)
    val at = { k: Int -> ELEMENT_ORDER[(i + k) % 5] }
    val share = ((elements[at(0)] ?: 0.0) + (elements[at(4)] ?: 0.0)) / elements.values.sum()
    return when {
        share > 0.5 -> "strong" to listOf(at(1), at(3))
        share < 0.4 -> "weak" to listOf(at(4), at(0))
        else -> "balanced" to emptyList()
    }
}

/** The four-pillar chart of a complete profile, at its true solar time; [year] is the current one. */
fun Engines.bazi(profile: BirthProfile, year: Int = LocalDate.now().year): BaziChart {
    val minutes = solarCorrectionMinutes(profile)
    val t = profile.localDateTime().plusSeconds((minutes * 60).roundToLong())
    val lunar = Solar.fromYmdHms(t.year, t.monthValue, t.dayOfMonth, t.hour, t.minute, t.second).lunar
    val ec = lunar.eightChar
    val dm = ec.dayGan[0]
    val weights = ELEMENT_ORDER.associateWith { 0.0 }.toMutableMap()
    fun add(element: Int, w: Double) = weights.merge(ELEMENT_ORDER[element], w, Double::plus)
    fun pillar(stem: String, branch: String, hidden: List<String>, day: Boolean = false): BaziPillar {
        add(STEMS.indexOf(stem) / 2, 1.0)
        add(BRANCH_ELEMENTS.getValue(branch[0]).digitToInt(), 1.0)
        // Hidden stems share one weight: the main one 0.6 (all of it when alone), the rest 0.4.
        hidden.forEachIndexed { k, s -> add(STEMS.indexOf(s) / 2, if (k > 0) 0.4 / (hidden.size - 1) else if (hidden.size == 1) 1.0 else 0.6) }
        return BaziPillar(stem, branch, if (day) "Day master" else god(dm, stem[0]), hidden.map { HiddenStem(it, god(dm, it[0])) })
    }
    val pillars = BaziPillars(
        pillar(ec.timeGan, ec.timeZhi, ec.timeHideGan),
        pillar(ec.dayGan, ec.dayZhi, ec.dayHideGan, day = true),
        pillar(ec.monthGan, ec.monthZhi, ec.monthHideGan),
        pillar(ec.yearGan, ec.yearZhi, ec.yearHideGan),
    )
    val element = ELEMENT_ORDER[STEMS.indexOf(dm) / 2]
    val (strength, favourable) = baziStrength(element, weights)
    val yearGanzhi = Solar.fromYmd(year, 6, 1).lunar.yearInGanZhi
    val yun = ec.getYun(if (profile.gender == "male") 1 else 0)
    return BaziChart(
        pillars = pillars,
        dayMaster = DayMaster(dm.toString(), element, if (STEMS.indexOf(dm) % 2 == 0) "Yang" else "Yin"),
        elements = weights,
        strength = strength,
        favourable = favourable,
        currentYear = CurrentYear(year, yearGanzhi, god(dm, yearGanzhi[0])),
        luckStart = LuckStart(yun.startYear, yun.startMonth),
        // The package's first entry is the time before the first cycle.
        luckCycles = yun.getDaYun(9).drop(1).map { LuckCycle(it.ganZhi, it.startAge, it.startYear, it.endYear) },
        solarCorrectionMinutes = minutes,
        lunar = BaziLunar(lunar.toString(), JIE.getValue(lunar.prevJie.name), JIE.getValue(lunar.nextJie.name)),
    )
}
