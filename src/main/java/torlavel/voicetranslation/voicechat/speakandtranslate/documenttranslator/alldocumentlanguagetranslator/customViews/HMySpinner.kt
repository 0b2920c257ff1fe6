/*
 * Spinner whose selection listener is fired from setSelection, even when the same position is
 * chosen again.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.customViews

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner

class HMySpinner(context: Context, attrs: AttributeSet?) :
    AppCompatSpinner(context, attrs) {
        var itemSelectedListener: OnItemSelectedListener? = null
    /**
     * Super is not called, so only setSelection invokes this listener, with a null parent and view
     * and an id of 0.
     */
    override fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    override fun setSelection(position: Int) {
        super.setSelection(position)
        if(position == selectedItemPosition) {

            itemSelectedListener?.onItemSelected(null, null, position, 0)
        }

    }
}
