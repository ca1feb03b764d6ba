/*
 * Wraps Material 3's OutlinedTextField as a controlled single-line, full-width field in the app's
 * serif type and palette, so the caller owns the text and must write each change back through
 * onValueChange for typing to show.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import art.lazying.auspice.Palette
import art.lazying.auspice.Type

/** A one-line text field in the app's colours. */
@Composable
fun AuspiceField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so a weight set by a
    // caller in a Row still bounds the width.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = placeholder,
        singleLine = true,
        textStyle = Type.serif(16),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Palette.ink, unfocusedTextColor = Palette.ink,
            focusedBorderColor = Palette.goldLine, unfocusedBorderColor = Palette.line, cursorColor = Palette.gold,
        ),
    )
}
