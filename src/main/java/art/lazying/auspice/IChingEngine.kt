package art.lazying.auspice

import android.content.Context
import art.lazying.auspice.screens.HexagramStudy
import kotlinx.serialization.json.Json
import kotlin.random.Random

/** The 64 hexagrams in King Wen order, read from the asset hexagrams.json. */
private var hexagrams: List<Hexagram> = emptyList()

/**
 * Reads the hexagrams; [Engines.start] calls it. A row is the number, the lines as digits (bottom
 * first), the Chinese, pinyin and English names, two Chinese and two English keywords.
 */
fun Engines.loadHexagrams(context: Context) {
    val text = context.assets.open("hexagrams.json").use { it.reader().readText() }
    hexagrams = Json.decodeFromString<List<List<String>>>(text).map {
        val name = HexagramName(it[2], it[3], it[4])
        Hexagram(it[0].toInt(), it[1].map { c -> c - '0' }, name, HexagramKeywords(it.subList(5, 7), it.subList(7, 9)))
    }
}

/** The hexagram of a King Wen number, 1 to 64. */
fun Engines.hexagram(number: Int): Hexagram = hexagrams[number - 1]

/** The hexagram of six lines, bottom to top, 1 for yang. */
fun Engines.hexagram(lines: List<Int>): Hexagram = hexagrams.first { it.lines == lines }

/** The hexagram that [hexagram] becomes when the lines at [changing] (1 to 6) turn over. */
fun Engines.relating(hexagram: Hexagram, changing: List<Int>): Hexagram =
    hexagram(hexagram.lines.mapIndexed { i, line -> if (i + 1 in changing) 1 - line else line })

/**
 * A cast by three coins a line (each 2 or 3, so 6 to 9), bottom to top, from [seed]: 6 and 9 are
 * the changing lines (old yin and old yang), 7 and 9 the yang ones.
 */
fun Engines.iching(question: String, seed: Long): IChingCast {
    val random = Random(seed)
    val lines = List(6) { List(3) { 2 + random.nextInt(2) }.sum() }
    val primary = hexagram(lines.map { it % 2 })
    val changing = (1..6).filter { lines[it - 1] % 3 == 0 }
    return IChingCast(
        question, seed, lines, primary, changing,
        if (changing.isEmpty()) null else relating(primary, changing),
        focus(primary.number, changing),
    )
}

/**
 * What to read, by the usual rule for the count of changing lines: none, the primary's judgement;
 * one or two, those lines of the primary (the upper leads); three, both judgements (the primary
 * leads); four or five, the unchanged lines of the relating hexagram (the lower leads); six, the
 * verse for all lines of hexagram 1 or 2, else the relating hexagram's judgement.
 */
fun Engines.focus(primary: Int, changing: List<Int>): ReadingFocus {
    val still = (1..6) - changing.toSet()
    fun rule(kind: String, from: String, positions: List<Int>, en: String, zh: String) =
        ReadingFocus(kind, Bilingual(en, zh), from, positions)
    return when (changing.size) {
        0 -> rule("judgement", "primary", emptyList(),
            "No line changes: read the primary hexagram's judgement.", "无变爻：看本卦卦辞。")
        1 -> rule("line", "primary", changing,
            "One line changes: read it in the primary hexagram.", "一爻变：看本卦这一变爻。")
        2 -> rule("lines", "primary", changing,
            "Two lines change: read both in the primary hexagram; the upper leads.", "二爻变：看本卦两变爻，以上爻为主。")
        3 -> rule("judgements", "primary", emptyList(),
            "Three lines change: read both judgements; the primary leads.", "三爻变：看本卦与之卦卦辞，以本卦为主。")
        4 -> rule("lines", "relating", still,
            "Four lines change: read the two unchanged lines in the relating hexagram; the lower leads.",
            "四爻变：看之卦两不变爻，以下爻为主。")
        5 -> rule("line", "relating", still,
            "Five lines change: read the unchanged line in the relating hexagram.", "五爻变：看之卦不变爻。")
        else -> if (primary <= 2) rule("all", "primary", emptyList(),
            "All lines change: read the verse for all nines or all sixes.", "六爻全变：看用九或用六。")
        else rule("judgement", "relating", emptyList(),
            "All lines change: read the relating hexagram's judgement.", "六爻全变：看之卦卦辞。")
    }
}

/** The nuclear (lines 2-4 under 3-5), opposite (every line turned) and inverse (upside down) of a hexagram. */
fun Engines.study(number: Int): HexagramStudy {
    val lines = hexagram(number).lines
    return HexagramStudy(
        hexagram(lines.subList(1, 4) + lines.subList(2, 5)),
        hexagram(lines.map { 1 - it }),
        hexagram(lines.reversed()),
    )
}
