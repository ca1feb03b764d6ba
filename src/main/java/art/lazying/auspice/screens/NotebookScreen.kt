package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import art.lazying.auspice.t

@Composable
fun NotebookScreen(nav: NavController) {
    ScreenFrame(nav, t("notebook.title")) {}
}

@Composable
fun NotebookDetail(nav: NavController, id: String) {
    ScreenFrame(nav, t("notebook.title")) {}
}
