package art.lazying.auspice

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp as spUnit

/** Text styles by face and size in sp. */
object Type {
    fun display(sp: Int) = TextStyle(fontFamily = FontFamily.Serif, fontWeight = FontWeight.Bold, fontSize = sp.spUnit)

    fun serif(sp: Int) = TextStyle(fontFamily = FontFamily.Serif, fontSize = sp.spUnit, lineHeight = (sp * 1.4).spUnit)

    fun sans(sp: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = weight, fontSize = sp.spUnit)
}
