/*
 * Reads the bundled auspice-content.json asset into a two-level string map, from outer key to
 * inner key to text. values stays empty until load runs, and malformed JSON makes load throw.
 */
package art.lazying.auspice

import android.content.Context
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object ReadingCatalogue {
    var values: Map<String, Map<String, String>> = emptyMap()

    fun load(context: Context) {
        val text = context.assets.open("auspice-content.json")
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }
        values = Json.decodeFromString(
            MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())),
            text
        )
    }
}
