package art.lazying.auspice

import com.nlf.calendar.Solar
import java.time.LocalDate

/** English names of the lunar library's terms: day officers, day spirits, roads, animals, directions. */
private val english = ("建=Establishing,除=Removing,满=Fullness,平=Levelling,定=Settling,执=Holding,破=Breaking," +
    "危=Peril,成=Completion,收=Receiving,开=Opening,闭=Closing,青龙=Azure Dragon,明堂=Bright Hall," +
    "天刑=Heavenly Punishment,朱雀=Vermilion Bird,金匮=Golden Coffer,天德=Heavenly Virtue,白虎=White Tiger," +
    "玉堂=Jade Hall,天牢=Heavenly Prison,玄武=Black Tortoise,司命=Life Governor,勾陈=Curved Array," +
    "黄道=yellow road,黑道=black road,鼠=Rat,牛=Ox,虎=Tiger,兔=Rabbit,龙=Dragon,蛇=Snake,马=Horse,羊=Goat," +
    "猴=Monkey,鸡=Rooster,狗=Dog,猪=Pig,东=East,南=South,西=West,北=North")
    .split(',').associate { it.substringBefore('=') to it.substringAfter('=') }

/** A Chinese term in English where the glossary or [english] has it, else the term. */
private fun en(term: String): String = Catalogue.glossary[term]?.get("en") ?: english[term] ?: term

/** The activities that can be judged: every term of the glossary. */
fun Engines.almanacActivities(): List<AlmanacActivity> =
    Catalogue.glossary.map { (term, names) -> AlmanacActivity(term, Bilingual(names["en"].orEmpty(), term)) }

/**
 * The almanac for [date]; with [activityId] (a glossary term) the verdict for it: listed as suitable
 * or avoided, else as the day spirit's road has it.
 */
fun Engines.almanac(date: LocalDate, activityId: String? = null): AlmanacDay {
    val lunar = Solar.fromYmd(date.year, date.monthValue, date.dayOfMonth).lunar
    val road = en(lunar.dayTianShenType)
    val judgement = activityId?.let { id ->
        val name = en(id)
        when (id) {
            in lunar.dayYi -> AlmanacJudgement(name, "suitable", name)
            in lunar.dayJi -> AlmanacJudgement(name, "avoid", name)
            else -> AlmanacJudgement(name, if (road == "yellow road") "suitable" else "avoid")
        }
    }
    return AlmanacDay(
        date.toString(),
        AlmanacLunar(lunar.toString(), lunar.yearInGanZhi, lunar.monthInGanZhi, lunar.dayInGanZhi, en(lunar.yearShengXiao)),
        if (lunar.dayTianShenLuck == "吉") "auspicious" else "inauspicious",
        en(lunar.zhiXing), DaySpirit(en(lunar.dayTianShen), road), en(lunar.dayChongShengXiao), en(lunar.daySha),
        lunar.dayYi.map(::en), lunar.dayJi.map(::en), judgement,
    )
}
