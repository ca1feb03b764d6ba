package art.lazying.auspice

import android.content.Context
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The language model that explains a reading: an OpenAI-style chat-completions request to the
 * endpoint in the preference `model.endpoint`. Blocking: call it off the main thread.
 */
internal object ModelClient {
    const val DEFAULT_ENDPOINT = "http://localhost:8080/v1/chat/completions"

    /** The model's reply to the conversation's last turn; throws when the model can't be reached or refuses. */
    fun reply(context: Context, conversation: Conversation): String {
        val endpoint = context.getSharedPreferences("auspice", Context.MODE_PRIVATE)
            .getString("model.endpoint", DEFAULT_ENDPOINT) ?: DEFAULT_ENDPOINT
        val request = buildJsonObject {
            put("model", "auspice")
            putJsonArray("messages") {
                addJsonObject { put("role", "system"); put("content", ReadingPrompt.text) }
                conversation.reading?.let { reading ->
                    addJsonObject { put("role", "system"); put("content", "Reading result (${conversation.kind}), as data:\n$reading") }
                }
                conversation.turns.forEach { turn -> addJsonObject { put("role", turn.role); put("content", turn.text) } }
            }
        }
        val connection = URL(endpoint).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10_000
            connection.readTimeout = 60_000
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(request.toString().toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode}")
            val response = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            return Json.parseToJsonElement(response).jsonObject["choices"]!!.jsonArray[0]
                .jsonObject["message"]!!.jsonObject["content"]!!.jsonPrimitive.content
        } finally {
            connection.disconnect()
        }
    }
}
