// Stand-in for Anko Commons (org.jetbrains.anko:anko-commons, not served): doAsync runs the task on
// a background thread, uiThread hands a block back to the main looper. Only the members the app
// calls.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * One daemon thread runs the tasks one at a time in submit order, while Anko spreads them over a
 * thread pool.
 */
private val background = Executors.newSingleThreadExecutor { Thread(it, "anko-async").apply { isDaemon = true } }

/** Runs task off the main thread; as in Anko, a failure is printed, not thrown. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return background.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/** Runs f with the receiver on the main thread; false (and nothing runs) once the receiver is gone. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) f(receiver) else Handler(Looper.getMainLooper()).post { f(receiver) }
    return true
}
