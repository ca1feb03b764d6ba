/*
 * Renders one tappable row of a conversation list, built from a captured list and an index
 * supplied by a lazy list. Tapping the row selects that conversation in the shared Conversations
 * state and then calls onDismiss. The title is drawn gold when its id matches
 * Conversations.currentId. The Delete label removes the conversation and starts a new one whenever
 * that delete leaves none.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import art.lazying.auspice.Conversation
import art.lazying.auspice.Conversations
import art.lazying.auspice.Palette
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.t

/**
 * Because invoke is an operator, an instance can be called like a function with a scope and an
 * index.
 */
class SessionItemContent(private val items: List<Conversation>, private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val conversation = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(Color(0x08FFFFFF))
                .clickable {
                    // The selection is made before onDismiss runs, so dismiss handling already
                    // sees the new current conversation.
                    Conversations.select(conversation.id)
                    onDismiss()
                }
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the column all leftover width, which keeps the Delete label at the
            // row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the exact default title is replaced by its localized form; other titles
                // show unchanged.
                val titleToShow = if (conversation.title == "New conversation") t("chat.newConversation") else conversation.title
                Text(
                    text = titleToShow,
                    color = if (conversation.id == Conversations.currentId) Palette.gold else Palette.ink,
                    maxLines = 1,
                    style = Type.serif(17),
                )
                // For example, a conversation with 4 turns shows "4" and then the localized
                // messages label.
                Text(
                    text = "${conversation.turns.size} ${t("chat.messages")}",
                    color = Palette.inkMute,
                    style = Type.sans(12),
                )
            }
            Text(
                text = l("Delete"),
                color = Palette.rose,
                style = Type.sans(12, FontWeight.Bold).copy(letterSpacing = 1.sp),
                modifier = Modifier
                    .clickable {
                        Conversations.delete(conversation.id)
                        // Emptiness is checked after deleting, so removing the last conversation
                        // leads straight to a fresh one.
                        if (Conversations.conversations.isEmpty()) {
                            Conversations.startNew()
                        }
                    }
                    .padding(8.dp),
            )
        }
    }
}
