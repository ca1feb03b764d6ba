/*
 * Serializable page with its number and text in two languages, every field defaulted.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
internal data class BookPage(
    val number: Int = 0,
    /** English text. */
    val en: String = "",
    /** Chinese text. */
    val zh: String = "",
)
