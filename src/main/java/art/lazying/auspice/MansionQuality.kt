package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * One of the eight mansions: its name, whether it is auspicious, and its use.
 */
@Serializable
data class MansionQuality(
    val name: Bilingual = Bilingual(),
    val auspicious: Boolean = false,
    val use: Bilingual = Bilingual(),
)
