/*
 * Feeds a RecyclerView of chat messages, optionally mixed with native ad rows, and tracks which
 * messages the user has pinned. setMessages rebuilds the row list and refreshes everything.
 * RecyclerView then calls getItemViewType, onCreateViewHolder and onBindViewHolder for each row,
 * and each RowItem binds itself. Ad holders report back through onSuccess and onError, which fill
 * or clear nativeAds by row position. toggleSelection and clearSelection flip isPinned on the
 * messages themselves and keep selectedCount in line.
 */
package app.translation.history

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ads.callback.AdResultCallback
import app.ads.callback.ViewEventListener
import app.chat.viewholder.ChatMessageViewHolder
import app.chat.viewholder.NativeAdViewHolder
import app.translate.adapter.ChatMessageItem
import app.translate.adapter.PayloadItem
import app.translate.adapter.RowItem
import app.translate.viewmodel.ChatViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatAdapter(
    private var clickListener: ViewEventListener,
    private var nativeAdId: String,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdResultCallback, KoinComponent {
    /**
     * Priority handed to each ad holder when it is created; setMessages sets it, but
     * onCreateViewHolder overwrites it from settings before building any holder.
     */
    private var adPriority: Int = 1

    private val items: ArrayList<RowItem> = ArrayList()
    /**
     * Loaded ads are keyed by adapter row position, not message index, so an entry belongs to
     * whatever row sits at that position.
     */
    val nativeAds: HashMap<Int, Any> = HashMap()
    var selectedCount = 0  // Track number of selected items

    // Function to toggle selection of a message
    fun toggleSelection(position: Int) {
        // The position must hold a message row, because an ad row fails this cast. selectedCount
        // moves in step with each pinned flip, and clearSelection sets it back to 0.
        val item = items[position] as ChatMessageItem
        if (item.message.isPinned) {
            selectedCount--  // Decrease count when unselecting
            item.message.isPinned = false
        } else {
            selectedCount++  // Increase count when selecting
            item.message.isPinned = true
        }
        notifyDataSetChanged()  // Refresh the list
    }

    // Function to clear all selections
    fun clearSelection() {
        items.forEach {
            if (it is ChatMessageItem) {
                it.message.isPinned = false
            }
        }
        selectedCount = 0
        notifyDataSetChanged()
    }

    private val settings: ChatViewModel by inject()

    /**
     * Called by an ad holder when loading fails. Removing the entry makes that row bind with a
     * null payload, and the full refresh rebinds every row.
     */
    override fun onError(position: Int) {
        nativeAds.remove(position)
        notifyDataSetChanged()
    }

    /**
     * Stores the ad without notifying, so it reaches its row only on that row's next bind.
     */
    override fun onSuccess(nativeAd: Any, position: Int) {
        nativeAds[position] = nativeAd
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Before an ad row binds, it gets the current ad for its position, or null if there is none.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as? PayloadItem)?.payload = (
            nativeAds[position]
        )
        items[position].bind(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Read on every holder creation, so a change in settings applies to ad holders created
        // afterwards.
        adPriority = settings.chatInsideListNative.priority
        // Types 2, 3 and 4 pick the right message, left ad and right ad layouts; any other value
        // gets the left message layout.
        return when (viewType) {
            // Right-side message
            2 -> {
                ChatMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_h_right_conversation, parent, false),
                    clickListener,
                )
            }

            // Native ad on the left side
            3 -> {
                NativeAdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_conversation_left_native, parent, false),
                    nativeAdId = nativeAdId,
                    callback = this,
                    priority = adPriority
                )
            }

            // Native ad on the right side
            4 -> {
                NativeAdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_conversation_right_native, parent, false),
                    nativeAdId = nativeAdId,
                    callback = this,
                    priority = adPriority
                )
            }

            else -> {
                ChatMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_h_left_conversation, parent, false),
                    clickListener,
                )
            }
        }
    }

    fun setMessages(
        messages: ArrayList<ChatMessage>?,
        isIAPEnabled: Boolean,
        showNativeAds: Boolean,
        priority: Int,
        isHistory: Boolean,
    ) {
        items.clear()
        adPriority = priority
        messages?.let {
            it.forEachIndexed { index, message ->
                if (isIAPEnabled || !isHistory) {
                    items.add(ChatMessageItem(message))
                } else if (showNativeAds) { // Insert an ad slot before every second message
                    // An ad slot goes before each even index from 2 up: 5 messages give m0, m1,
                    // ad, m2, m3, ad, m4, which is 7 rows.
                    if (index > 0 && index % 2 == 0) {
                        items.add(PayloadItem(null, message.isStarred))
                    }
                    items.add(ChatMessageItem(message))
                } else
                    items.add(ChatMessageItem(message))
            }
        }
        notifyDataSetChanged()
    }
}
