package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * An activity that can be judged: id is the Chinese term. Defaults let partial JSON decode.
 */
@Serializable
data class AlmanacActivity(
    val id: String = "",
    val name: Bilingual = Bilingual(),
)
