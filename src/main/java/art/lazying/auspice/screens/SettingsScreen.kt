package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.Panel
import art.lazying.auspice.t

/** Settings: the language chips, the engines' status, and the app's name and version. */
@Composable
fun SettingsScreen(nav: NavController) {
    val singletons = `ComposableSingletons$ChatKt`
    ScreenFrame(nav, t("settings.title")) {
        FieldLabel(t("settings.language"))
        Panel(content = singletons.lambda_7)
        FieldLabel(t("settings.rules"))
        Panel(content = singletons.lambda_8)
        FieldLabel(t("settings.about"))
        Panel(content = singletons.lambda_9)
    }
}
