package art.lazying.auspice.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import art.lazying.auspice.Catalogue
import art.lazying.auspice.Chip
import art.lazying.auspice.Localisation
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.t

/*
 * The bodies of [ChatContent]'s and [SettingsContent]'s lambdas, as the Compose compiler lowers
 * them: each implements the function type with the composer added, and draws its content through
 * that composer.
 */

/** Casts without Kotlin's function-arity check, which a ComposableLambda fails. */
@Suppress("UNCHECKED_CAST")
internal fun <T> unchecked(value: Any): T = value as T

private fun draw(content: @Composable () -> Unit, composer: Composer) =
    unchecked<(Composer, Int) -> Unit>(content)(composer, 0)

/** The line shown while the model answers. */
internal class WaitingLine : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = draw(content, composer)

    companion object {
        val INSTANCE = WaitingLine()
        private val content: @Composable () -> Unit = {
            Text(t("chat.waiting"), color = Palette.inkMute, style = Type.sans(13))
        }
    }
}

/** The empty state of a conversation. */
internal class EmptyConversation : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = draw(content, composer)

    companion object {
        val INSTANCE = EmptyConversation()
        private val content: @Composable () -> Unit = {
            Text(t("chat.empty"), color = Palette.inkSoft, style = Type.serif(16))
        }
    }
}

/** The send button's label. */
internal class SendLabel : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = draw(content, composer)

    companion object {
        val INSTANCE = SendLabel()
        private val content: @Composable () -> Unit = { Text(t("chat.send")) }
    }
}

/** The message field's placeholder. */
internal class MessagePlaceholder : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = draw(content, composer)

    companion object {
        val INSTANCE = MessagePlaceholder()
        private val content: @Composable () -> Unit = {
            Text(t("chat.placeholder"), color = Palette.inkMute)
        }
    }
}

/** The title of the conversations sheet. */
internal class SessionsTitle : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = draw(content, composer)

    companion object {
        val INSTANCE = SessionsTitle()
        private val content: @Composable () -> Unit = {
            Text(t("chat.sessions"), color = Palette.gold, style = Type.display(22))
        }
    }
}

/** The language chips: follow the system, or one of the offered languages. */
internal class LanguageChips : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = draw(content, composer)

    companion object {
        val INSTANCE = LanguageChips()
        private val content: @Composable () -> Unit = {
            Chip(t("settings.followSystem"), selected = Localisation.chosen == null) { Localisation.choose(null) }
            Catalogue.languages.forEach { (code, name) ->
                Chip(name, selected = Localisation.chosen == code) { Localisation.choose(code) }
            }
        }
    }
}
