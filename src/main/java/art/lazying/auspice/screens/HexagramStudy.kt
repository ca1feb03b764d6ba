package art.lazying.auspice.screens

import art.lazying.auspice.Hexagram
import kotlinx.serialization.Serializable

/**
 * The three hexagrams related to one: nuclear (lines 2-4 and 3-5), opposite (every line
 * changed) and inverse (turned upside down).
 */
@Serializable
data class HexagramStudy(
    val nuclear: Hexagram = Hexagram(),
    val opposite: Hexagram = Hexagram(),
    val inverse: Hexagram = Hexagram(),
)
