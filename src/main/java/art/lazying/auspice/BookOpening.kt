/*
 * Serializable record of one opening: book, seed, page, question and time, each defaulted for
 * decoding.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
internal data class BookOpening(
    val book: String = "",
    val seed: Long = 0,
    val page: BookPage = BookPage(),
    val question: String = "",
    val openedAt: String = "",
)
