package art.lazying.auspice

import android.content.Context
import kotlinx.serialization.json.Json
import kotlin.random.Random

/**
 * The 78 cards, from the asset tarot.json: a row per card of id, English and Chinese name, then
 * upright and reversed keywords in English and in Chinese, each comma-separated.
 */
private var deck = emptyList<TarotCard>()

/** Simplified then traditional form of each character of the deck's Chinese text that differs. */
private const val HANT = "专專业業丰豐义義习習乱亂争爭从從仓倉传傳伤傷侣侶债債俭儉兴興关關养養冲衝决決划劃创創剑劍剧劇务務动動劳勞启啟啬嗇圆圓圣聖坚堅处處备備复復头頭奋奮学學宝寶实實宠寵审審寻尋导導币幣师師带帶帮幫庆慶应應开開弃棄张張强強径徑忧憂怀懷恋戀恶惡惧懼惫憊愿願懒懶战戰执執扩擴担擔择擇无無旧舊术術机機权權条條梦夢欢歡毁毀气氣渐漸滞滯满滿滥濫灭滅灵靈灾災热熱爱愛犹猶独獨环環疗療稳穩竞競纯純纵縱纷紛结結绝絕统統绪緒缚縛缩縮获穫虑慮虚虛见見规規视視觉覺计計认認设設话話误誤诱誘谅諒谊誼谐諧负負财財责責贪貪费費资資赖賴转轉轮輪软軟过過运運进進远遠迟遲选選遗遺释釋错錯长長闲閒阳陽际際险險隐隱难難韧韌顺順领領骄驕骑騎骗騙鲁魯马馬车車节節着著会會变變艺藝碍礙祸禍愈癒荡蕩紧緊离離国國瞒瞞脱脫胜勝暂暫"

/** Each spread's positions, in order. */
private val spreads = mapOf(
    "one" to listOf("Guidance"),
    "three" to listOf("Past", "Present", "Future"),
    "celtic" to listOf(
        "Present", "Challenge", "Foundation", "Recent past", "Goal",
        "Near future", "Self", "Surroundings", "Hopes and fears", "Outcome",
    ),
)

/**
 * Loads the deck and adds its Chinese names and keywords (joined as the screen joins them) to the
 * zh-Hans and zh-Hant phrases, so [l] shows them; the content file's own entries win.
 */
internal fun Engines.loadTarot(context: Context) {
    val rows = Json.decodeFromString<List<List<String>>>(context.assets.open("tarot.json").reader().use { it.readText() })
    deck = rows.map { row ->
        val words = { i: Int -> row[i].split(",") }
        TarotCard(row[0], Bilingual(row[1], row[2]), CardText(CardMeaning(words(3), words(4)), CardMeaning(words(5), words(6))))
    }
    val words = rows.flatMap { row ->
        listOf(1 to 2, 3 to 5, 4 to 6).map { (en, zh) -> row[en].replace(",", " · ") to row[zh].replace(",", " · ") }
    }
    val hant = HANT.chunked(2).associate { it[0] to it[1] }
    val values = ReadingCatalogue.values
    ReadingCatalogue.values = values + mapOf(
        "zh-Hans" to words.toMap() + values["zh-Hans"].orEmpty(),
        "zh-Hant" to words.associate { (en, zh) -> en to zh.map { hant[it] ?: it }.joinToString("") } + values["zh-Hant"].orEmpty(),
    )
}

/**
 * A draw for [spread]: the deck shuffled by [seed], its first cards laid in the spread's positions,
 * each reversed or not by the same seeded random. The same seed gives the same draw.
 */
fun Engines.tarot(spread: String, question: String, seed: Long = Random.nextLong()): TarotDraw {
    val random = Random(seed)
    val cards = deck.shuffled(random).zip(spreads.getValue(spread)) { card, position -> DrawnCard(position, card, random.nextBoolean()) }
    return TarotDraw(spread, question, seed, cards)
}
