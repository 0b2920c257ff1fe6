/*
 * Backs a RecyclerView of chat history that mixes message rows with native ad rows. setItems
 * rebuilds the flat items list from a message list, inserting empty AdItem placeholders when the
 * user is not premium, is online and ads are enabled for the list; onCreateViewHolder and
 * onBindViewHolder then turn each RowItem into a ChatMessageHolder or NativeAdHolder by its view
 * type. Ad holders report back through onSuccess and onError, which keep loaded ads in nativeAds
 * keyed by adapter position. Selection lives in each message's isSelected flag, with selectedCount
 * kept beside it.
 */
package app.translation.history

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.callback.AdResultCallback
import app.ads.callback.ViewEventListener
import app.chat.viewholder.ChatMessageHolder
import app.chat.viewholder.NativeAdHolder
import app.translate.adapter.RowItem
import org.koin.core.component.KoinComponent

class ChatHistoryAdapter(
    private val clickListener: ViewEventListener,
    private val nativeAdId: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdResultCallback, KoinComponent {

    /**
     * Moved by toggleSelection. clearSelection and clearItems set it back to 0, and setItems to the
     * number of selected messages it is given.
     */
    var selectedCount = 0

    /**
     * Empties the rows and resets the count together, so selectedCount never counts rows that are
     * gone; loaded ads in nativeAds are left as they are.
     */
    fun clearItems() {
        items.clear()
        selectedCount = 0
        notifyDataSetChanged()
    }

    /**
     * Handed to each NativeAdHolder when it is created; starts at 1 until setItems supplies a
     * value.
     */
    private var adPriority: Int = 1

    /**
     * Built anew on every read by scanning all rows and skipping ad rows; it holds the same
     * ChatMessage objects as the rows, so changing their flags changes the adapter's selection.
     */
    val selectedMessages: ArrayList<ChatMessage>
        get() = ArrayList<ChatMessage>().also { list ->
            items.forEach { item ->
                if (item is ChatItem && item.message.isSelected) {
                    list.add(item.message)
                }
            }
        }

    /**
     * position must be the adapter position of a message row, because an ad row there makes the
     * cast throw ClassCastException. Flag and count change together so selectedCount stays equal
     * to the number of selected messages, and only this row is redrawn.
     */
    fun toggleSelection(position: Int) {
        val item = items[position] as ChatItem
        if (item.message.isSelected) {
            selectedCount--
            item.message.isSelected = false
        } else {
            selectedCount++
            item.message.isSelected = true
        }
        notifyItemChanged(position)
    }

    /**
     * Redraws the whole list rather than single rows, since any number of rows may have been
     * selected.
     */
    fun clearSelection() {
        items.forEach { item ->
            if (item is ChatItem) {
                item.message.isSelected = false
            }
        }
        selectedCount = 0
        notifyDataSetChanged()
    }

    val items = ArrayList<RowItem>()
    /**
     * Loaded ads keyed by adapter position, not by source index; filled by onSuccess, emptied
     * entry by entry by onError, and not touched by setItems.
     */
    private val nativeAds = HashMap<Int, Any?>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].also { item ->
            if (item is AdItem) {
                // An ad row with nothing loaded yet at this position gets null here, which the
                // holder then receives through bind.
                item.setNativeAd(nativeAds[position])
            }
            item.bind(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 1 is a chat message row, anything else a native ad
        return if (viewType == 1) {
            ChatMessageHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.translation_h_item_conver, parent, false), clickListener
            )
        } else {
            NativeAdHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.history_ad_item_in_list, parent, false),
                nativeAdId, adPriority, this
            )
        }
    }

    fun setItems(
        convertList: ArrayList<ChatMessage>?,
        isPremium: Boolean,
        isOnline: Boolean,
        adPriority: Int,
        hasAdInList: Boolean
    ) {
        // This is the only source of the priority here. It reaches NativeAdHolder only for holders
        // created after this call.
        this@ChatHistoryAdapter.adPriority = adPriority
        items.clear()
        // Counted from the incoming flags rather than reset, so selections already on the messages
        // stay in the count after a reload.
        selectedCount = convertList?.count { it.isSelected } ?: 0

        convertList?.let { sourceList ->
            sourceList.forEachIndexed { index, item ->
                if (isPremium.not() && isOnline && hasAdInList) {
                    try {
                        // Ads go before the items at index 2, 6, 10, ...
                        when {
                            // The index > 4 branch cannot match 2, hence this separate case. With
                            // 7 messages and ads on, rows become m0, m1, ad, m2, m3, m4, m5, ad,
                            // m6: 9 rows, so from the first ad on, adapter positions run ahead of
                            // source indices.
                            index == 2 -> items.add(AdItem(null))

                            index > 4 -> if ((index - 2) % 4 == 0) {
                                items.add(AdItem(null))
                            }
                        }
                        items.add(ChatItem(item))
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        items.add(ChatItem(item))
                    } catch (e: Exception) {
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Dropping the entry and redrawing everything makes the ad row at that position bind again
     * with null.
     */
    override fun onError(position: Int) {
        nativeAds.remove(position)
        notifyDataSetChanged()
    }

    /**
     * Stored without a notify, so the ad reaches an AdItem only on that row's next bind.
     */
    override fun onSuccess(nativeAd: Any, position: Int) {
        nativeAds[position] = nativeAd
    }


    /**
     * Row for one message; view type 1 picks the ChatMessageHolder branch in onCreateViewHolder,
     * which the cast in bind relies on.
     */
    class ChatItem(val message: ChatMessage) : RowItem() {
        override val viewType: Int
            get() = 1

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ChatMessageHolder).bind(message, position)
        }
    }

    /**
     * Placeholder row for an ad; onBindViewHolder calls setNativeAd before every bind, so the
     * constructor value is always replaced before it is used.
     */
    class AdItem(private var nativeAd: Any?) : RowItem() {
        override val viewType: Int
            get() = 2

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as NativeAdHolder).loadAd(nativeAd, position)
        }

        fun setNativeAd(nativeAd: Any?) {
            this.nativeAd = nativeAd
        }
    }
}
