/*
 * BirthGate chooses between the birth form and a screen's content. The content runs only when
 * Profiles.profile is complete and the user isn't editing it. BirthForm edits a local draft copy,
 * so typing never changes the saved profile. Save checks the draft with invalidField and names the
 * failing field. If no field fails, it writes the draft to Profiles and calls back so the gate
 * stops editing.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import art.lazying.auspice.BirthFormGenderChips
import art.lazying.auspice.BirthProfile
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.FlowRowOf
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.PrimaryButton
import art.lazying.auspice.Profiles
import art.lazying.auspice.Type
import art.lazying.auspice.lf
import art.lazying.auspice.t

/**
 * The birth form while the profile is incomplete or being edited; otherwise [content] with the
 * saved profile, and an action that opens the form again.
 */
@Composable
internal fun ColumnScope.BirthGate(content: @Composable ColumnScope.(BirthProfile) -> Unit) {
    // Editing lives only in this composition, so leaving and returning to the screen starts with
    // it false.
    var editing by remember { mutableStateOf(false) }
    val profile = Profiles.profile
    if (editing || !profile.complete) {
        // Saving clears editing; the gate then shows content if the saved profile is complete.
        BirthForm(profile) { editing = false }
    } else {
        content(profile)
        Text(
            t("birth.edit"), color = Palette.gold, style = Type.sans(14),
            modifier = Modifier.clickable { editing = true },
        )
    }
}

/** Fields for date, time, longitude, latitude and UTC offset, the gender chips, and save. */
@Composable
private fun BirthForm(initial: BirthProfile, onSaved: () -> Unit) {
    // This is remembered without a key, so the draft captures initial once and later changes to
    // the saved profile don't reset it while the form is shown.
    val draft = remember { mutableStateOf(initial) }
    var invalid by remember { mutableStateOf<String?>(null) }
    Panel {
        // Each entry pairs a field key, used both for the label key birth.<key> and for the update
        // branch, with a getter that reads that field from the draft.
        val fields = listOf<Pair<String, (BirthProfile) -> String>>(
            "date" to { it.date }, "time" to { it.time }, "longitude" to { it.longitude },
            "latitude" to { it.latitude }, "utcOffset" to { it.utcOffset },
        )
        for ((field, value) in fields) {
            FieldLabel(t("birth.$field"))
            AuspiceField(value(draft.value), { text ->
                draft.value = when (field) {
                    "date" -> draft.value.copy(date = text)
                    "time" -> draft.value.copy(time = text)
                    "longitude" -> draft.value.copy(longitude = text)
                    "latitude" -> draft.value.copy(latitude = text)
                    else -> draft.value.copy(utcOffset = text)
                }
            })
        }
        FieldLabel(t("birth.gender"))
        // The chips get the draft state itself, so they can write the gender into it directly.
        FlowRowOf { BirthFormGenderChips(draft) }
        // The failing key is reused to look up the field's own label, which is placed into the
        // localised invalid message.
        invalid?.let { Text(lf(t("birth.invalid"), t("birth.$it")), color = Palette.rose, style = Type.sans(13)) }
        PrimaryButton(t("birth.save")) {
            // Validation runs only on save, and the message stays until the next press even after
            // the field is corrected.
            invalid = draft.value.invalidField()
            if (invalid == null) {
                Profiles.save(draft.value)
                onSaved()
            }
        }
    }
}
