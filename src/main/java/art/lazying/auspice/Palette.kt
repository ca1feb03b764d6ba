package art.lazying.auspice

import androidx.compose.ui.graphics.Color

/** The app's colours: a night sky with light ink and gold accents. */
object Palette {
    val night = Color(0xFF0E1022)
    val night2 = Color(0xFF1A1D36)
    val ink = Color(0xFFF3EBD8)
    val inkSoft = Color(0xFFD2C9B4)
    val inkMute = Color(0xFF9A95A6)
    val gold = Color(0xFFE6BC62)
    val goldSoft = Color(0x33E6BC62)
    val goldLine = Color(0x99E6BC62)
    val line = Color(0x1FFFFFFF)
    val rose = Color(0xFFE58383)
    val jade = Color(0xFF74C7A0)
}
