/*
 * Takes a question, casts on each button press and shows the cast: the primary hexagram with its
 * lines and changing positions, the relating hexagram when there is one, and the reading focus.
 * `question` and `cast` are the only screen state; while `cast` is null, nothing below the button
 * is drawn. The finished cast goes to ReadingActions twice: whole, as JSON, and as a short summary
 * for the notebook. HexagramPanel and HexagramLines are internal so other screens can reuse them,
 * and HexagramLines takes an optional tap callback for that use.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import art.lazying.auspice.Engines
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.Hexagram
import art.lazying.auspice.IChingCast
import art.lazying.auspice.Localisation
import art.lazying.auspice.NotebookSummary
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.PrimaryButton
import art.lazying.auspice.Type
import art.lazying.auspice.iching
import art.lazying.auspice.l
import art.lazying.auspice.t
import kotlinx.serialization.json.Json
import kotlin.random.Random

/** A question, a cast of six lines, both hexagrams and what to read in them. */
@Composable
fun IChingScreen(nav: NavController) {
    // Kept with remember, so both values survive recomposition and start empty again when the
    // screen is first composed.
    var question by remember { mutableStateOf("") }
    var cast by remember { mutableStateOf<IChingCast?>(null) }
    ScreenFrame(nav, t(Practice.ICHING.titleKey)) {
        AuspiceField(question, { question = it }, placeholder = { Text(t("tarot.question")) })
        // Each press uses a fresh random seed, so the same question can give a different cast, and
        // the new cast replaces the old one.
        PrimaryButton(t("iching.cast")) { cast = Engines.iching(question, Random.nextLong()) }
        // Early return: until a cast exists, the panels below are skipped, and `c` is a non-null
        // snapshot for the rest of this pass.
        val c = cast ?: return@ScreenFrame
        HexagramPanel(l("Primary hexagram"), c.primary) {
            HexagramLines(c.primary.lines, c.changing)
            if (c.changing.isNotEmpty()) FieldLabel("${l("Changing lines")}: ${c.changing.joinToString()}")
        }
        // Drawn only when the cast has a relating hexagram, and with no extra content under it.
        c.relating?.let { HexagramPanel(l("Relating hexagram"), it) }
        // Any value of `from` other than the exact string "primary" is labelled as the relating
        // hexagram; the English label is passed through l() when shown.
        val from = if (c.focus.from == "primary") "Primary hexagram" else "Relating hexagram"
        // Chinese text for any locale code beginning with "zh", English for every other code.
        val rule = if (Localisation.code.startsWith("zh")) c.focus.rule.zh else c.focus.rule.en
        Panel {
            FieldLabel(l("Reading focus"))
            Text(rule, color = Palette.ink, style = Type.serif(16))
            if (c.focus.positions.isNotEmpty()) Text(
                "${l("Focus lines")}: ${c.focus.positions.joinToString()} · ${l(from)}",
                color = Palette.inkSoft, style = Type.sans(14),
            )
        }
        // Rows keep English keys and names, which NotebookDetail localises cell by cell when
        // shown. The rule is stored already in the current language. listOfNotNull drops the
        // relating row when there is none.
        val lines = listOfNotNull(
            listOf("Primary hexagram", c.primary.name.en),
            c.relating?.let { listOf("Relating hexagram", it.name.en) },
            listOf("Reading focus", rule),
        )
        ReadingActions(nav, Practice.ICHING, Json.encodeToString(IChingCast.serializer(), c), NotebookSummary(c.question, lines))
    }
}

/** A hexagram's number and names (the Chinese name is the heading in Chinese) and keywords under [label], then [more]. */
@Composable
internal fun HexagramPanel(label: String, hexagram: Hexagram, more: @Composable ColumnScope.() -> Unit = {}) {
    Panel {
        FieldLabel(label)
        Text("${hexagram.number} · ${l(hexagram.name.en)}", color = Palette.gold, style = Type.display(22))
        val chinese = Localisation.code.startsWith("zh")
        val names = with(hexagram.name) { if (chinese) "$pinyin · $en" else "$zh $pinyin" }
        Text(names, color = Palette.inkSoft, style = Type.serif(16))
        val keywords = if (chinese) hexagram.keywords.zh else hexagram.keywords.en
        Text(keywords.joinToString(" · "), color = Palette.inkMute, style = Type.sans(13))
        more()
    }
}

/**
 * Six lines drawn from the top, so line 1 is at the bottom; a changing line is gold with its mark
 * (○ on yang, × on yin). With [onTap] each line is a tap target tagged line1 to line6.
 */
@Composable
internal fun HexagramLines(lines: List<Int>, changing: List<Int>, onTap: ((Int) -> Unit)? = null) {
    for (position in 6 downTo 1) {
        // Only the value 1 draws as yang; any other value draws as a broken yin line.
        val yang = lines[position - 1] == 1
        val colour = if (position in changing) Palette.gold else Palette.inkSoft
        // In the 220dp row the 28dp mark column is always taken first. A yang bar then gets 192dp,
        // and a yin line gets two 82dp halves around a 28dp gap.
        var row = Modifier.width(220.dp).height(26.dp)
        // The test tag and the click are added only when a callback is given; the callback
        // receives the 1-based position.
        if (onTap != null) row = row.testTag("line$position").clickable { onTap(position) }
        Row(row, verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f).height(12.dp).background(colour))
            if (!yang) {
                Spacer(Modifier.width(28.dp))
                Box(Modifier.weight(1f).height(12.dp).background(colour))
            }
            // An empty mark still fills its 28dp column, so changing and unchanged lines keep the
            // same bar widths.
            val mark = if (position !in changing) "" else if (yang) "○" else "×"
            Text(mark, Modifier.width(28.dp), color = colour, textAlign = TextAlign.Center)
        }
    }
}
