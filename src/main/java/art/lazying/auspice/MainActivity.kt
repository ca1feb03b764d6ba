/*
 * Hosts the app's Compose UI: a dark-themed navigation graph whose home screen leads to one route
 * per practice, plus settings, atlas, notebook and chat. MainActivity turns a "practice" extra on
 * the launching or a new intent into Router.requested. A LaunchedEffect keyed on that value
 * navigates to its route and then calls Router.consumed. Startup loading runs once in another
 * effect and flips a flag that HomeScreen receives as ready.
 */
package art.lazying.auspice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import art.lazying.auspice.screens.AlmanacScreen
import art.lazying.auspice.screens.AnswersScreen
import art.lazying.auspice.screens.AstrologyScreen
import art.lazying.auspice.screens.BaziScreen
import art.lazying.auspice.screens.ChangeAtlasScreen
import art.lazying.auspice.screens.ChatScreen
import art.lazying.auspice.screens.FaceScreen
import art.lazying.auspice.screens.FengShuiScreen
import art.lazying.auspice.screens.HomeScreen
import art.lazying.auspice.screens.IChingScreen
import art.lazying.auspice.screens.NotebookDetail
import art.lazying.auspice.screens.NotebookScreen
import art.lazying.auspice.screens.PalmScreen
import art.lazying.auspice.screens.SettingsScreen
import art.lazying.auspice.screens.TarotScreen

@Composable
fun AuspiceApp() {
    val context = LocalContext.current
    // Plain remember, not saved state, so a recreated activity starts at false again and reruns
    // the loading effect below.
    var loaded by remember { mutableStateOf(false) }

    // Engines.start first, then the stores and the legacy import; the home
    // screen is told once everything has loaded.
    LaunchedEffect(Unit) {
        Localisation.load(context)
        Engines.start(context)
        Profiles.load(context)
        Conversations.load(context)
        NotebookStore.load(context)
        LegacyImport.run(context)
        loaded = true
    }

    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Palette.gold,
            background = Palette.night, onBackground = Palette.ink,
            surface = Palette.night2, onSurface = Palette.ink,
        )
    ) {
        val nav = rememberNavController()
        // The direction Localisation reports wraps the whole graph, so every destination uses it.
        CompositionLocalProvider(LocalLayoutDirection provides Localisation.layoutDirection) {
            Box(Modifier.fillMaxSize()) {
                // Drawn first in the Box, so it sits behind whichever destination the NavHost
                // shows.
                Sky()
                // Read during composition so the effect restarts whenever the request changes.
                // Inside the effect the value is read again, a null does nothing, and consumed()
                // runs only after navigate so a request is not replayed.
                val requested = Router.requested
                LaunchedEffect(requested) {
                    Router.requested?.let { nav.navigate(it.route); Router.consumed() }
                }

                // Every route string here must match what the screens and Router ask for; an
                // unregistered route makes navigate fail.
                NavHost(nav, startDestination = "home") {
                    composable("home") {
                        HomeScreen(
                            ready = loaded,
                            onPractice = { nav.navigate(it.route) },
                            onChat = { opening -> nav.navigate("chat?opening=" + Uri.encode(opening)) },
                            onSettings = { nav.navigate("settings") },
                            onAtlas = { nav.navigate("atlas") },
                            onNotebook = { nav.navigate("notebook") },
                        )
                    }
                    composable(Practice.ALMANAC.route) { AlmanacScreen(nav) }
                    composable(Practice.TAROT.route) { TarotScreen(nav) }
                    composable(Practice.BAZI.route) { BaziScreen(nav) }
                    composable(Practice.ICHING.route) { IChingScreen(nav) }
                    composable(Practice.ASTROLOGY.route) { AstrologyScreen(nav) }
                    composable(Practice.FENGSHUI.route) { FengShuiScreen(nav) }
                    composable(Practice.PALM.route) { PalmScreen(nav) }
                    composable(Practice.FACE.route) { FaceScreen(nav) }
                    composable(Practice.ANSWERS.route) { AnswersScreen(nav) }
                    composable("settings") { SettingsScreen(nav) }
                    composable("atlas") { ChangeAtlasScreen(nav) }
                    composable("notebook") { NotebookScreen(nav) }
                    // A missing id argument reaches NotebookDetail as an empty string rather than
                    // null.
                    composable("notebook/{id}") { entry ->
                        NotebookDetail(nav, entry.arguments?.getString("id") ?: "")
                    }
                    // The opening is an optional query argument, Uri.encode'd by the home screen's
                    // onChat; if it is absent, ChatScreen gets an empty string.
                    composable("chat?opening={opening}") { entry ->
                        ChatScreen(nav, entry.arguments?.getString("opening") ?: "")
                    }
                }
            }
        }
    }
}

/** The launcher: shows [AuspiceApp]; an intent whose "practice" extra names a route opens that practice. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh launch reads the intent; after recreation the same intent is still attached
        // and would otherwise navigate a second time.
        if (savedInstanceState == null) route(intent)
        setContent { AuspiceApp() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike onCreate, each intent delivered to the running activity is routed.
        route(intent)
    }

    private fun route(intent: Intent?) {
        // Without the extra this returns early, leaving any pending Router.requested as it was.
        val name = intent?.getStringExtra(EXTRA_PRACTICE) ?: return
        Router.requested = Practice.byRoute(name)
    }

    companion object {
        const val EXTRA_PRACTICE = "practice"
    }
}
