package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import art.lazying.auspice.Engines
import art.lazying.auspice.FlowRowOf
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.lf
import art.lazying.auspice.t

/**
 * Lambdas allocated once for the Settings screen: the language chips, the rules status and the
 * about text.
 */
object SettingsContent {
    /**
     * readingsPanel runs this as the content of its flow row.
     */
    internal val languageChips: @Composable () -> Unit =
        unchecked(composableLambdaInstance(2005917953, false, LanguageChips.INSTANCE))

    // Readings note followed by a flow row of the options.
    internal val readingsPanel: @Composable ColumnScope.() -> Unit = {
        Text(t("settings.readingsNote"), color = Palette.inkSoft, style = Type.serif(16))
        FlowRowOf { languageChips() }
    }

    // Rules engine status and note.
    internal val rulesStatus: @Composable ColumnScope.() -> Unit = {
        Text(
            if (Engines.ready) lf("{0} engines \u00b7 rules version {1}", "14", "1") else l("Loading\u2026"),
            color = if (Engines.ready) Palette.inkSoft else Palette.rose,
            style = Type.serif(16),
        )
        Text(t("settings.rulesNote"), color = Palette.inkMute, style = Type.sans(13))
    }

    // App name and version.
    internal val about: @Composable ColumnScope.() -> Unit = {
        Text(t("app.name") + " \u00b7 Example Studio", color = Palette.ink, style = Type.serif(17))
        Text(t("settings.version") + " 1.0.0 (20)", color = Palette.inkMute, style = Type.sans(13))
    }
}
