package art.lazying.auspice.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import art.lazying.auspice.Practice
import art.lazying.auspice.t

@Composable
fun BaziScreen(nav: NavController) {
    ScreenFrame(nav, t(Practice.BAZI.titleKey)) {}
}
