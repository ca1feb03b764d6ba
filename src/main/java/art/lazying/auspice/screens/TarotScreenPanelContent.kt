/*
 * Lays out the tarot input panel: spread chips, the question field and the draw button. The caller
 * holds all the state and changes it through the callbacks.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import art.lazying.auspice.Chip
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.FlowRowOf
import art.lazying.auspice.PrimaryButton
import art.lazying.auspice.TarotDraw
import art.lazying.auspice.l
import art.lazying.auspice.t

@Composable
internal fun ColumnScope.PanelContent(
    question: String, onQuestion: (String) -> Unit, spreadId: String,
    onSpread: (String) -> Unit, draw: TarotDraw?, onClearDraw: () -> Unit, onDraw: () -> Unit,
) {
    FlowRowOf {
        // A chip shows as selected when its id equals spreadId. If spreadId matches none of the
        // three, no chip is selected.
        listOf(
            "one" to l("One card"), "three" to l("Past · Present · Future"), "celtic" to l("Celtic cross")
        ).forEach { (id, name) ->
            Chip(name, null, spreadId == id) { onSpread(id); onClearDraw() }
        }
    }
    FieldLabel(t("tarot.question"))
    AuspiceField(question, onQuestion)
    // The label changes to "draw again" once a draw exists, but the same onDraw runs either way.
    PrimaryButton(t(if (draw == null) "tarot.draw" else "tarot.drawAgain"), onClick = onDraw)
}
