package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * One message of a conversation, from the user or the assistant.
 */
@Serializable
data class ChatTurn(
    val role: String = "",
    val text: String = "",
)
