/*
 * Backs a RecyclerView of saved translations mixed with native ad rows. setItems rebuilds the flat
 * items list from a list of TranslationTable rows, inserting empty AdItem placeholders when the
 * user is not premium, is online and ads are enabled for the list; onCreateViewHolder and
 * onBindViewHolder turn each RowItem into a TranslationItemHolder or NativeAdHolder by its view
 * type. Ad holders report through onSuccess and onError, which keep loaded ads in nativeAds keyed
 * by adapter position. Selection lives in each table's isSelected flag, with selectedCount kept
 * beside it, and the ad priority is read from a Koin-injected ChatViewModel.
 */
package app.translation.history

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.callback.AdResultCallback
import app.ads.callback.ViewEventListener
import app.chat.viewholder.NativeAdHolder
import app.chat.viewholder.TranslationItemHolder
import app.translate.adapter.RowItem
import app.translate.viewmodel.ChatViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TranslationHistoryAdapter(
    private val clickListener: ViewEventListener,
    private val nativeAdId: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AdResultCallback, KoinComponent {

    /**
     * Moved by toggleSelection, one step per toggle. clearSelection sets it back to 0, and setItems
     * to the number of selected rows it is given.
     */
    var selectedCount = 0

    /**
     * Handed to each NativeAdHolder when it is created; starts at 1 and is set by setItems and by
     * onCreateViewHolder.
     */
    private var adPriority: Int = 1
    /**
     * Resolved lazily from Koin through inject() on first use, which here is the first call to
     * onCreateViewHolder.
     */
    val viewModel: ChatViewModel by inject()

    /**
     * Every translation row's table in row order, selected or not, with ad rows skipped; built
     * anew on every read.
     */
    val translations: List<TranslationTable>
        get() = ArrayList<TranslationTable>().also { list ->
            items.forEach { item ->
                if (item is TranslationItem) {
                    list.add(item.table)
                }
            }
            notifyDataSetChanged()
        }

    /**
     * Built anew on each read from rows whose table has isSelected set; the tables are the same
     * objects the rows hold.
     */
    val selectedTranslations: List<TranslationTable>
        get() = ArrayList<TranslationTable>().also { list ->
            items.forEach { item ->
                if (item is TranslationItem && item.table.isSelected) {
                    list.add(item.table)
                }
            }
        }

    /**
     * position must be the adapter position of a translation row, because an ad row there makes
     * the cast throw ClassCastException. Flag and count change together so selectedCount stays
     * equal to the number of selected rows, and only this row is redrawn.
     */
    fun toggleSelection(position: Int) {
        val item = items[position] as TranslationItem
        if (item.table.isSelected) {
            selectedCount--
            item.table.isSelected = false
        } else {
            selectedCount++
            item.table.isSelected = true
        }
        notifyItemChanged(position)
    }

    /**
     * Redraws the whole list rather than single rows, since any number of rows may have been
     * selected.
     */
    fun clearSelection() {
        items.forEach { item ->
            if (item is TranslationItem) {
                item.table.isSelected = false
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
        // Read fresh here, so the priority passed to setItems only lasts until the next holder is
        // created.
        adPriority = viewModel.historyScreenListNative.priority
        // View type 1 is a translation row, anything else a native ad
        return if (viewType == 1) {
            TranslationItemHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.translation_item,
                    parent,
                    false
                ), clickListener
            )
        } else {
            NativeAdHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.history_ad_item_in_list,
                    parent,
                    false
                ),
                nativeAdId, adPriority, this
            )
        }
    }

    fun setItems(
        convertList: ArrayList<TranslationTable>?,
        isPremium: Boolean,
        isOnline: Boolean,
        adPriority: Int,
        hasAdInList: Boolean
    ) {
        this@TranslationHistoryAdapter.adPriority = adPriority
        this@TranslationHistoryAdapter.items.clear()
        // Counted from the incoming flags rather than reset, so selections already on the tables
        // stay in the count after a reload.
        selectedCount = convertList?.count { it.isSelected } ?: 0

        convertList?.let { sourceList ->
            sourceList.forEachIndexed { index, item ->
                if (isPremium.not() && isOnline && hasAdInList) {
                    try {
                        // Ads go before the items at index 2, 6, 10, ...
                        when {
                            // The index > 4 branch cannot match 2, hence this separate case. With
                            // 11 tables and ads on, ads go before indices 2, 6 and 10, giving 14
                            // rows, and the last table sits at adapter position 13, not 10.
                            index == 2 -> this@TranslationHistoryAdapter.items.add(AdItem(null))

                            index > 4 -> if ((index - 2) % 4 == 0) {
                                this@TranslationHistoryAdapter.items.add(AdItem(null))
                            }
                        }
                        this@TranslationHistoryAdapter.items.add(TranslationItem(item))
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        this@TranslationHistoryAdapter.items.add(TranslationItem(item))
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
     * Row for one translation; view type 1 picks the TranslationItemHolder branch in
     * onCreateViewHolder, which the cast in bind relies on.
     */
    class TranslationItem(val table: TranslationTable) : RowItem() {
        override val viewType: Int
            get() = 1

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TranslationItemHolder).bind(table, position)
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
