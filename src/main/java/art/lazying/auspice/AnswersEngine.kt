package art.lazying.auspice

import android.content.Context
import kotlinx.serialization.json.Json
import java.time.Instant
import kotlin.random.Random

/** The book's pages, from the asset answers.json. */
private val pages = mutableListOf<BookPage>()

internal fun Engines.loadBook(context: Context) {
    if (pages.isEmpty()) pages += Json.decodeFromString<List<BookPage>>(context.assets.open("answers.json").reader().use { it.readText() })
}

/** The book opened for [question] at the page [seed] picks: the same seed opens the same page. */
internal fun Engines.openBook(question: String, seed: Long = Random.nextLong()): BookOpening =
    BookOpening("answers", seed, pages[Random(seed).nextInt(pages.size)], question, Instant.now().toString())
