/*
 * Feeds a RecyclerView of saved favorite translations and inserts native ad placeholder rows on
 * the history screen. It also tracks which favorites are selected. updateFavorites rebuilds the
 * rows from FavoriteTable records, recounts selectedCount from their isSelected flags and
 * refreshes everything. RecyclerView creates a FavoriteViewHolder for view type 1 and a
 * NativeAdHolder for any other type, and each nested item class binds itself. Ad holders report
 * through onSuccess and onError into nativeAds, which is keyed by row position, and
 * onBindViewHolder hands that entry to an AdPlaceholderItem before it binds.
 */
package app.translation.history

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ads.callback.AdResultCallback
import app.ads.callback.ViewEventListener
import app.chat.viewholder.FavoriteViewHolder
import app.chat.viewholder.NativeAdHolder
import app.translate.adapter.RowItem
import app.translate.viewmodel.ChatViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavoriteAdapter(
    private var clickListener: ViewEventListener,
    private var nativeAdId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdResultCallback,
    KoinComponent {

    /**
     * Rows in display order, mixing FavoriteItem and AdPlaceholderItem.
     */
    val items: ArrayList<RowItem> = ArrayList()
    val nativeAds: HashMap<Int, Any> = HashMap()

    private val settings: ChatViewModel by inject()

    // Get favorite tables from the items
    val favoriteTables: List<FavoriteTable>
        get() {
            // Collects only the favorite rows' tables, in row order; every read of this property
            // also triggers a full list refresh.
            val list = mutableListOf<FavoriteTable>()
            for (item in items) {
                if (item is FavoriteItem) {
                    list.add(item.table)
                }
            }
            notifyDataSetChanged()
            return list
        }

    // Function to get all checked favorites
    var selectedCount = 0  // Track the number of selected items

    /**
     * Reads the isSelected flags directly rather than relying on selectedCount.
     */
    fun getCheckedFavorites(): List<FavoriteTable> {
        return items
            .filterIsInstance<FavoriteItem>()  // Filter only FavoriteItem objects
            .filter { it.table.isSelected }  // Check if the item is selected
            .map { it.table }  // Extract the FavoriteTable from FavoriteItem
    }


    // Function to toggle selection of a favorite
    fun toggleSelection(position: Int) {
        // An ad row fails this cast. Only the changed row is redrawn.
        val item = items[position] as FavoriteItem
        if (item.table.isSelected) {
            selectedCount--  // Decrease count when unselecting
            item.table.isSelected = false
        } else {
            selectedCount++  // Increase count when selecting
            item.table.isSelected = true
        }
        notifyItemChanged(position)  // Notify that an item has changed
    }


    fun clearSelection() {
        items.forEach {
            if (it is FavoriteItem) {
                it.table.isSelected = false
            }
        }
        selectedCount = 0
        notifyDataSetChanged()  // Refresh the entire list
    }

    override fun onError(position: Int) {
        // A failed ad leaves its row with a null payload on the next bind, and the full refresh
        // forces that bind.
        nativeAds.remove(position)
        notifyDataSetChanged()
    }

    override fun onSuccess(nativeAd: Any, position: Int) {
        // Stored without notifying, so the ad is used only when the row is next bound.
        nativeAds[position] = nativeAd
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as? AdPlaceholderItem)?.setPayload(nativeAds[position])
        items[position].bind(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Reloaded from settings on every creation; ad holders built here receive this priority.
        adPriority = settings.favoriteScreenListNative.priority

        return when (viewType) {
            // Favorite entry
            1 -> {
                FavoriteViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.translation_item, parent, false),
                    clickListener
                )
            }

            else -> {
                NativeAdHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.history_ad_item_in_list, parent, false),
                    nativeAdId, adPriority, this
                )
            }
        }
    }

    private var adPriority = 1

    fun updateFavorites(
        favorites: ArrayList<FavoriteTable>?,
        isIAPEnabled: Boolean,
        showNativeAds: Boolean,
        adPriority: Int,
        isHistory: Boolean
    ) {
        items.clear()
        // Counted from the incoming flags so the count matches the rows after a rebuild: 5
        // favorites with 2 selected give 2.
        selectedCount = favorites?.count { it.isSelected } ?: 0
        this.adPriority = adPriority
        favorites?.forEachIndexed { index, model ->

            try {
                if (isIAPEnabled || !isHistory) {
                    items.add(FavoriteItem(model))
                } else if (showNativeAds) {
                    // Ads go before indexes 2, 6, 10 and so on: 8 favorites give f0, f1, ad, f2 to
                    // f5, ad, f6, f7, which is 10 rows. Index 2 needs its own case because it
                    // fails the index > 4 test.
                    when {
                        index == 2 -> items.add(AdPlaceholderItem(null))
                        index > 4 && (index - 2) % 4 == 0 -> items.add(AdPlaceholderItem(null))
                    }
                    items.add(FavoriteItem(model))

                } else
                    items.add(FavoriteItem(model))

            } catch (e: Exception) {
                // Ignored
            }

        }
        notifyDataSetChanged()
    }

    /**
     * Row for one favorite. View type 1 makes onCreateViewHolder build a FavoriteViewHolder, which
     * bind then casts to.
     */
    class FavoriteItem(var table: FavoriteTable) :
        RowItem() {
        override val viewType = 1

        override fun bind(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) = (holder as FavoriteViewHolder).bind(table, position)
    }

    /**
     * Ad row with view type 2. Its payload starts as null and onBindViewHolder sets it just before
     * each bind, so loadAd receives the latest ad for that position.
     */
    class AdPlaceholderItem(private var payload: Any?) :
        RowItem() {
        override val viewType = 2

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as NativeAdHolder).loadAd(payload, position)

        fun setPayload(payload: Any?) {
            this.payload = payload
        }
    }

}
