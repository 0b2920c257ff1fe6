package app.prefs

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.chat.translator.prefs.data.AdViewHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ozone.voice.translater.ads_utils.cross_permotion_ads.AdModel
import java.lang.reflect.Type

object AutoScroller {
/**
 * File-level state shared by all calls; each startAutoScroll call removes the pending runnable,
 * then overwrites the handler and runnable.
 */
private lateinit var timerHandler: Handler
private var timerRunnable: Runnable? = null
private var intervalMillis = 5000L
/**
 * Gson returns null for an empty stored string, so a missing key gives null rather than an empty
 * list.
 */
fun loadAdModels(key: String,sharedPreferenceData: AdViewHelper): List<AdModel>? {
    val jsonString = sharedPreferenceData.getString(key, "")
    val type: Type = object : TypeToken<List<AdModel?>?>() {}.type
    return Gson().fromJson(jsonString, type)
}
@SuppressLint("NotifyDataSetChanged")
fun startAutoScroll(recyclerView: RecyclerView, size: Int) {
    var counter = 0
    timerRunnable?.let { timerHandler.removeCallbacks(it) }
    // The calling thread must have a Looper, or the !! throws.
    timerHandler = Handler(Looper.myLooper()!!)
    timerRunnable = object : Runnable {
        override fun run() {
            // A list off screen (its window closed) ends the ticks and is let go.
            if (!recyclerView.isAttachedToWindow) {
                timerRunnable = null
                return
            }
            // Drops any queued copy of this runnable so only one tick stays pending.
            timerHandler.removeCallbacks(this)
            // With size 3, smoothScrollToPosition receives 0, 1, 2, 0, 1, one value every 5000 ms.
            if (counter <= size - 1) {
                recyclerView.smoothScrollToPosition(counter)
                counter++
            } else {
                // Past the last item: wrap back to the first one
                counter = 0
                recyclerView.smoothScrollToPosition(counter)
                counter++
            }
            timerHandler.postDelayed(this, intervalMillis)
        }
    }
    // The first tick comes after one full interval, not immediately.
    timerHandler.postDelayed(timerRunnable!!, intervalMillis)
}
}
