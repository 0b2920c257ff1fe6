/*
 * Backs a spinner with a list of LanguageItem, one row per item showing its name.
 */
package app.core.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * The OCR language spinner's adapter (LanguageFragment, OCRActivity): one item_spinner row per
 * language, its name in the row's first child. OCRActivity calls setItems and getItem under the
 * names setLanguageItems and getLanguageItem.
 */
class LanguageSpinnerAdapter : BaseAdapter() {
    /**
     * Empty until setItems is called, so the spinner shows no rows before then.
     */
    private var items: ArrayList<LanguageItem> = ArrayList()

    fun setItems(items: ArrayList<LanguageItem>) {
        // Keeps the caller's list itself, not a copy; notifyDataSetChanged makes the spinner
        // redraw.
        this.items = items
        notifyDataSetChanged()
    }

    fun setLanguageItems(items: ArrayList<LanguageItem>) = setItems(items)

    override fun getCount(): Int = items.size

    /**
     * A position out of range gives null instead of throwing.
     */
    override fun getItem(position: Int): LanguageItem? = items.getOrNull(position)

    fun getLanguageItem(position: Int): LanguageItem? = getItem(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is and only its text changes. The cast expects
        // item_spinner's root to be a RelativeLayout whose first child is a TextView.
        val row = (convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_spinner, parent, false)) as RelativeLayout
        (row.getChildAt(0) as TextView).text = items[position].name
        return row
    }
}
