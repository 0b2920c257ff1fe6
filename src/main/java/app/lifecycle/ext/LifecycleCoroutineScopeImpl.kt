/*
 * Ties a coroutine scope to a Lifecycle. register adds the scope as an observer, and the first
 * event seen after destruction removes it and cancels the scope's context. Until register is
 * called, nothing watches the lifecycle.
 */
package app.lifecycle.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The scope that getOrCreateLifecycleScope stores on a lifecycle: cancelled once the lifecycle is
 * destroyed.
 */
class LifecycleCoroutineScopeImpl(
    val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : LifecycleScope(), LifecycleEventObserver {

    fun register() {
        // Main.immediate runs at once when already on the main thread, which is where observers
        // must be added.
        launch(Dispatchers.Main.immediate) {
            if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                lifecycle.addObserver(this@LifecycleCoroutineScopeImpl)
            } else {
                // A lifecycle that is already destroyed gets no observer, and the scope is
                // cancelled at once.
                coroutineContext.cancel()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events before destruction are ignored.
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
