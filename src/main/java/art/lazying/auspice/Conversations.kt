/*
 * Keeps the chat's conversations and the current id in Compose state, and writes the whole list as
 * JSON, plus that id, to shared preferences after every change. load must run first: until it sets
 * the context, save writes nothing, so changes stay in memory only. Each change replaces the list
 * rather than editing it, so observers see a new value, and new conversations go to the front.
 */
package art.lazying.auspice

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.UUID

/** The chat's conversations and the current one, kept in the shared preferences like [Profiles]. */
object Conversations {
    private const val FILE = "auspice"
    private const val KEY = "conversations"
    private const val CURRENT = "conversations.current"

    private var context: Context? = null
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val serializer = ListSerializer(Conversation.serializer())

    var conversations: List<Conversation> by mutableStateOf(emptyList())
        private set
    var currentId: String? by mutableStateOf(null)
        private set

    val current: Conversation? get() = conversations.firstOrNull { it.id == currentId }

    fun load(appContext: Context) {
        context = appContext.applicationContext
        // A stored list that fails to decode is dropped and loading starts empty. The current id
        // is read separately and may name no conversation, in which case current is null.
        val prefs = context?.getSharedPreferences(FILE, Context.MODE_PRIVATE) ?: return
        conversations = prefs.getString(KEY, null)
            ?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: emptyList()
        currentId = prefs.getString(CURRENT, null)
    }

    fun select(id: String) {
        currentId = id
        save()
    }

    /** A new, empty conversation, made current; [reading] is the JSON of the reading it asks about. */
    fun startNew(reading: String? = null, kind: String? = null): Conversation {
        val conversation = Conversation(UUID.randomUUID().toString(), reading = reading, kind = kind)
        conversations = listOf(conversation) + conversations
        currentId = conversation.id
        save()
        return conversation
    }

    fun delete(id: String) {
        conversations = conversations.filterNot { it.id == id }
        // Deleting the current conversation selects the first one left in the list, or null when
        // none remain.
        if (currentId == id) currentId = conversations.firstOrNull()?.id
        save()
    }

    /** Adds a turn; the first question names a conversation that still has the default title. */
    fun append(id: String, turn: ChatTurn) {
        // An unknown id leaves the list unchanged but still saves.
        conversations = conversations.map { c ->
            if (c.id != id) c
            else c.copy(
                turns = c.turns + turn,
                title = if (c.title == "New conversation" && turn.role == "user") turn.text.take(40) else c.title,
            )
        }
        save()
    }

    private fun save() {
        context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)?.edit()
            ?.putString(KEY, json.encodeToString(serializer, conversations))
            ?.putString(CURRENT, currentId)?.apply()
    }
}
