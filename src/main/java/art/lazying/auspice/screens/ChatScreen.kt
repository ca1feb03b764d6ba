/*
 * Shows and drives the current conversation held by Conversations. Sending appends the user's turn
 * to the current conversation, or to a new one. It then calls ModelClient.reply on the IO
 * dispatcher and appends the reply or shows a failure line. A non-blank opening is sent once, into
 * a fresh conversation, guarded by a saved flag. The reading dock follows the current
 * conversation, and the sessions sheet, while open, replaces the whole chat view below the header.
 */
package art.lazying.auspice.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import art.lazying.auspice.ChatTurn
import art.lazying.auspice.Conversation
import art.lazying.auspice.Conversations
import art.lazying.auspice.ModelClient
import art.lazying.auspice.Palette
import art.lazying.auspice.Panel
import art.lazying.auspice.Practice
import art.lazying.auspice.ReadingDock
import art.lazying.auspice.Type
import art.lazying.auspice.l
import art.lazying.auspice.t
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * The chat: the current conversation's turns under the reading it asks about, a field and send,
 * and a sheet of conversations. A non-empty [opening] starts a new conversation as its first question.
 */
@Composable
fun ChatScreen(nav: NavController, opening: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val dock = remember { ReadingDock() }
    // Draft and opened use rememberSaveable and survive configuration changes; sheet, waiting and
    // failure reset when the screen is recreated.
    var draft by rememberSaveable { mutableStateOf("") }
    // This stops a recreated screen, given the same opening argument, from sending it a second
    // time.
    var opened by rememberSaveable { mutableStateOf(false) }
    var sheet by remember { mutableStateOf(false) }
    var waiting by remember { mutableStateOf(false) }
    var failure by remember { mutableStateOf<String?>(null) }
    val conversation = Conversations.current

    fun send(text: String) {
        // Blank text or a reply already in flight returns early, so at most one request runs at a
        // time from this screen.
        if (text.isBlank() || waiting) return
        // A conversation is started only when none is current; the id is fixed here so the reply
        // goes to this conversation even if the user switches later.
        val id = (Conversations.current ?: Conversations.startNew()).id
        Conversations.append(id, ChatTurn("user", text.trim()))
        draft = ""
        failure = null
        waiting = true
        // first throws NoSuchElementException if no conversation has this id.
        val asked = Conversations.conversations.first { it.id == id }
        scope.launch {
            // runCatching inside the IO context turns any exception from reply into a failed
            // Result. The handlers then run back in the composition's coroutine scope.
            withContext(Dispatchers.IO) { runCatching { ModelClient.reply(context, asked) } }
                .onSuccess { Conversations.append(id, ChatTurn("assistant", it)) }
                .onFailure { failure = l("The model could not be reached; your message is kept. Try again later.") }
            // Waiting is cleared after either outcome, which lets send run again.
            waiting = false
        }
    }

    // Runs when the screen enters composition; the opened flag keeps restored screens from
    // repeating it.
    LaunchedEffect(Unit) {
        if (opening.isNotBlank() && !opened) {
            opened = true
            // Starts a new conversation before sending, rather than adding the opening to
            // whichever conversation was current.
            Conversations.startNew()
            send(opening)
        }
    }
    // Keyed on the conversation id. A conversation without a reading sets the dock to null, so no
    // summary shows.
    LaunchedEffect(conversation?.id) {
        dock.content = conversation?.takeIf { it.reading != null }?.let { { ReadingSummary(it) } }
    }

    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("← " + t("common.back"), color = Palette.inkSoft, style = Type.sans(14), modifier = Modifier.clickable { nav.popBackStack() })
            // The placeholder title "New conversation" is replaced by the localised chat title.
            Text(
                conversation?.title?.takeIf { it != "New conversation" } ?: t("chat.title"),
                color = Palette.gold, style = Type.display(22), maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f),
            )
            Text(t("chat.sessions"), color = Palette.inkSoft, style = Type.sans(14), modifier = Modifier.clickable { sheet = !sheet })
        }
        if (sheet) {
            Panel {
                // The shared lambda is called with this Panel's column scope as its receiver.
                ChatContent.sessionsTitle(this)
                Text(
                    "+ " + t("chat.newConversation"), color = Palette.gold, style = Type.sans(14),
                    modifier = Modifier.clickable { Conversations.startNew(); sheet = false },
                )
                val items = Conversations.conversations
                val row = SessionItemContent(items) { sheet = false }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Rows are keyed by conversation id so each keeps its identity as the list
                    // changes.
                    items(items.size, key = { items[it].id }) { row(this, it) }
                }
            }
            // Leaves the column early, so the dock, turns and input aren't drawn while the sheet
            // is open.
            return@Column
        }
        dock.content?.invoke()
        val turns = conversation?.turns.orEmpty()
        val list = rememberLazyListState()
        // The newest message, or the waiting line, stays in view.
        LaunchedEffect(turns.size, waiting, failure) { list.scrollToItem(maxOf(0, list.layoutInfo.totalItemsCount - 1)) }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), list, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The empty-state item shows only when there are no turns and no reply is pending.
            if (turns.isEmpty() && !waiting) item(content = ChatContent.emptyConversation)
            items(turns.size) { Bubble(turns[it]) }
            if (waiting) item(content = ChatContent.waitingLine)
            failure?.let { item { Text(it, color = Palette.rose, style = Type.sans(13)) } }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            AuspiceField(draft, { draft = it }, Modifier.weight(1f), placeholder = ChatContent.messagePlaceholder)
            // Pressing with a blank draft does nothing, because send returns early.
            Button(
                onClick = { send(draft) },
                colors = ButtonDefaults.buttonColors(containerColor = Palette.gold, contentColor = Palette.night),
                content = ChatContent.sendLabel,
            )
        }
    }
}

@Composable
private fun Bubble(turn: ChatTurn) {
    // Only the role "user" is drawn on the right in gold; every other role sits left on the darker
    // background.
    val mine = turn.role == "user"
    Box(Modifier.fillMaxWidth(), contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart) {
        Text(
            turn.text, color = if (mine) Palette.night else Palette.ink, style = Type.serif(16),
            modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(if (mine) Palette.gold else Palette.night2)
                .padding(horizontal = 14.dp, vertical = 10.dp),
        )
    }
}

/** The reading a conversation asks about: its practice and its top-level facts. */
@Composable
private fun ReadingSummary(conversation: Conversation) {
    // This is only set as dock content when reading is non-null. runCatching turns text that isn't
    // a JSON object into null, which gives no fact rows.
    val facts = runCatching { Json.parseToJsonElement(conversation.reading!!).jsonObject }.getOrNull()
        ?.filterValues { it is JsonPrimitive && it.content.isNotBlank() }.orEmpty()
    Panel {
        Text(
            Practice.byRoute(conversation.kind)?.let { t(it.titleKey) } ?: l("Reading"),
            color = Palette.gold, style = Type.display(18),
        )
        // The filter above ensures each value is a JsonPrimitive; each fact is held to one line.
        facts.forEach { (key, value) -> Text("${l(key)}: ${(value as JsonPrimitive).content}", color = Palette.inkSoft, style = Type.sans(13), maxLines = 1) }
    }
}
