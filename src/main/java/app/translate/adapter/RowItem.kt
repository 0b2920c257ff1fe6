/*
 * Base for list rows: each binds a holder and reports viewType.
 */
package app.translate.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class RowItem {
    abstract fun bind(holder: RecyclerView.ViewHolder, position: Int)
    abstract val viewType: Int
}
