package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each lambda is built once, when this object is first used, and then shared by every caller.
 * Compose therefore gets the same instance on each recomposition.
 */
object ChatContent {
    /**
     * The false argument to composableLambdaInstance marks each instance as untracked. Its body
     * comes from the matching INSTANCE singleton.
     */
    internal val waitingLine: @Composable LazyItemScope.() -> Unit =
        unchecked(composableLambdaInstance(-1868004374, false, WaitingLine.INSTANCE))
    internal val emptyConversation: @Composable LazyItemScope.() -> Unit =
        unchecked(composableLambdaInstance(-2104264809, false, EmptyConversation.INSTANCE))
    internal val sendLabel: @Composable RowScope.() -> Unit =
        unchecked(composableLambdaInstance(1701166821, false, SendLabel.INSTANCE))
    internal val messagePlaceholder: @Composable () -> Unit =
        unchecked(composableLambdaInstance(2030300440, false, MessagePlaceholder.INSTANCE))
    internal val sessionsTitle: @Composable ColumnScope.() -> Unit =
        unchecked(composableLambdaInstance(-526419390, false, SessionsTitle.INSTANCE))
}
