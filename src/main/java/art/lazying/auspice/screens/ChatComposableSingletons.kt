package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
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
 * Each lambda is built once, when this object is first used, and then shared by every caller.
 * Compose therefore gets the same instance on each recomposition. lambda_7 to lambda_9 show fixed
 * status and about text.
 */
object `ComposableSingletons$ChatKt` {
    /**
     * The false argument to composableLambdaInstance marks each instance as untracked. Its body
     * comes from the matching INSTANCE singleton.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        unchecked(composableLambdaInstance(-1868004374, false, `ComposableSingletons$ChatKt$1`.INSTANCE))
    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        unchecked(composableLambdaInstance(-2104264809, false, `ComposableSingletons$ChatKt$2`.INSTANCE))
    internal val lambda_3: @Composable RowScope.() -> Unit =
        unchecked(composableLambdaInstance(1701166821, false, `ComposableSingletons$ChatKt$3`.INSTANCE))
    internal val lambda_4: @Composable () -> Unit =
        unchecked(composableLambdaInstance(2030300440, false, `ComposableSingletons$ChatKt$4`.INSTANCE))
    internal val lambda_5: @Composable ColumnScope.() -> Unit =
        unchecked(composableLambdaInstance(-526419390, false, `ComposableSingletons$ChatKt$5`.INSTANCE))
    /**
     * lambda_7 runs this as the content of its flow row.
     */
    internal val lambda_6: @Composable () -> Unit =
        unchecked(composableLambdaInstance(2005917953, false, `ComposableSingletons$ChatKt$6`.INSTANCE))

    // Readings note followed by a flow row of the options.
    internal val lambda_7: @Composable ColumnScope.() -> Unit = {
        Text(t("settings.readingsNote"), color = Palette.inkSoft, style = Type.serif(16))
        FlowRowOf { lambda_6() }
    }

    // Rules engine status and note.
    internal val lambda_8: @Composable ColumnScope.() -> Unit = {
        Text(
            if (Engines.ready) lf("{0} engines \u00b7 rules version {1}", "14", "1") else l("Loading\u2026"),
            color = if (Engines.ready) Palette.inkSoft else Palette.rose,
            style = Type.serif(16),
        )
        Text(t("settings.rulesNote"), color = Palette.inkMute, style = Type.sans(13))
    }

    // App name and version.
    internal val lambda_9: @Composable ColumnScope.() -> Unit = {
        Text(t("app.name") + " \u00b7 Example Studio", color = Palette.ink, style = Type.serif(17))
        Text(t("settings.version") + " 1.0.0 (20)", color = Palette.inkMute, style = Type.sans(13))
    }
}
