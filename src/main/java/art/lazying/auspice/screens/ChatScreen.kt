package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import art.lazying.auspice.t

@Composable
fun ChatScreen(nav: NavController, opening: String) {
    ScreenFrame(nav, t("chat.title")) {}
}
