/*
 * Wraps an untyped payload as a RowItem bound through NativeAdViewHolder. viewType is 3 when
 * outgoing and 4 otherwise.
 */
package app.translate.adapter

import androidx.recyclerview.widget.RecyclerView
import app.chat.viewholder.NativeAdViewHolder

class PayloadItem(var payload: Any?, val outgoing: Boolean) : RowItem() {

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NativeAdViewHolder).bindItem(payload,position)
    }

    override val viewType: Int get() {
        return if (outgoing) 3 else 4
    }
}
