package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import art.lazying.auspice.FieldLabel
import art.lazying.auspice.Panel
import art.lazying.auspice.t

/** Settings: the language chips, the engines' status, and the app's name and version. */
@Composable
fun SettingsScreen(nav: NavController) {
    ScreenFrame(nav, t("settings.title")) {
        FieldLabel(t("settings.language"))
        Panel(content = SettingsContent.readingsPanel)
        FieldLabel(t("settings.rules"))
        Panel(content = SettingsContent.rulesStatus)
        FieldLabel(t("settings.about"))
        Panel(content = SettingsContent.about)
    }
}
