/*
 * Shows two chips that pick the gender in a shared BirthProfile draft; a click replaces the draft
 * with a copy holding the new gender, and that state write recomposes both chips.
 */
package art.lazying.auspice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
public fun BirthFormGenderChips(draft: MutableState<BirthProfile>) {
    Chip(
        label = t("birth.female"),
        selected = draft.value.gender == "female",
        onClick = { draft.value = draft.value.copy(gender = "female") },
    )
    // Only one chip can be selected at once, since both test the same gender field against
    // different strings.
    Chip(
        label = t("birth.male"),
        selected = draft.value.gender == "male",
        onClick = { draft.value = draft.value.copy(gender = "male") },
    )
}
