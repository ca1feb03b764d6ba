/*
 * Stand-in for the remote language model, which can't be had here: a small OpenAI-style
 * chat-completions server on localhost (JDK com.sun.net.httpserver). Each reply is built from the
 * request it got: the last question, quoted, and facts read from the reading data that the app
 * sends with it. Start it with `mvn -B -q compile exec:exec@model` (port 8080, the app's default
 * endpoint; the preference `model.endpoint` points the app elsewhere).
 */
package stubs

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.putJsonObject
import java.net.InetAddress
import java.net.InetSocketAddress

class ModelServer(port: Int = 8080) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port

    init {
        server.createContext("/v1/chat/completions") { exchange ->
            var status = 200
            val body = try {
                val request = Json.parseToJsonElement(exchange.requestBody.bufferedReader().readText()).jsonObject
                buildJsonObject {
                    putJsonArray("choices") {
                        addJsonObject { putJsonObject("message") { put("role", "assistant"); put("content", reply(request)) } }
                    }
                }.toString()
            } catch (e: Exception) {
                status = 400
                """{"error":"${e.javaClass.simpleName}"}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): ModelServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** Quotes the last question and names up to three facts of the reading, when one was sent. */
    private fun reply(request: JsonObject): String {
        val messages = request["messages"]!!.jsonArray.map { it.jsonObject }
        val question = messages.lastOrNull { it["role"]?.jsonPrimitive?.content == "user" }
            ?.get("content")?.jsonPrimitive?.content
        val facts = messages.drop(1).filter { it["role"]?.jsonPrimitive?.content == "system" }
            .mapNotNull { m -> m["content"]?.jsonPrimitive?.content?.let { text -> text.indexOf('{').takeIf { it >= 0 }?.let { text.substring(it) } } }
            .flatMap { runCatching { leaves(Json.parseToJsonElement(it)) }.getOrDefault(emptyList()) }
            .filter { (path, value) -> value.isNotBlank() && path.substringAfterLast('.') !in setOf("seed", "at", "openedAt", "savedAt") }
            .take(3)
        val asked = if (question == null) "You didn't ask a question yet" else "You asked: “$question”"
        val read = if (facts.isEmpty()) "There is no reading in this conversation, so this is a general reflection."
        else "The reading gives " + facts.joinToString("; ") { (path, value) -> "$path: $value" } + "."
        return "$asked. $read\n\nOne useful step: take the first of these and notice what it asks of you today."
    }

    /** The primitive values of a JSON tree with their dotted paths, depth first. */
    private fun leaves(element: JsonElement, path: String = ""): List<Pair<String, String>> = when (element) {
        is JsonObject -> element.entries.flatMap { (key, value) -> leaves(value, if (path.isEmpty()) key else "$path.$key") }
        is JsonArray -> element.flatMapIndexed { i, value -> leaves(value, "$path.$i") }
        JsonNull -> emptyList()
        is JsonPrimitive -> listOf(path to element.content)
    }
}

fun main(args: Array<String>) {
    val server = ModelServer(args.firstOrNull()?.toIntOrNull() ?: 8080).start()
    println("stand-in model on http://localhost:${server.port}/v1/chat/completions")
}
