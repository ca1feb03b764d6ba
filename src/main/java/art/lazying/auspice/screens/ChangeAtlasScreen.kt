package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import art.lazying.auspice.t

@Composable
fun ChangeAtlasScreen(nav: NavController) {
    ScreenFrame(nav, t("study.title")) {}
}
