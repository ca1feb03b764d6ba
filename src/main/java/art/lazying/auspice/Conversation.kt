package art.lazying.auspice

import kotlinx.serialization.Serializable

/**
 * A chat. The title is "New conversation" until the first question names it; reading and kind are set when it asks about a reading.
 */
@Serializable
data class Conversation(
    val id: String = "",
    val title: String = "New conversation",
    val turns: List<ChatTurn> = emptyList(),
    val reading: String? = null,
    val kind: String? = null,
)
