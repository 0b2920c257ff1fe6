/*
 * Lazily creates one coroutine scope per Lifecycle and caches it in internalScopeRef, so later
 * calls return the same instance. It uses a parentless SupervisorJob on
 * Dispatchers.Main.immediate, so a failed child leaves its siblings running.
 */
package app.lifecycle.ext

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun Lifecycle.getOrCreateLifecycleScope():
        LifecycleScope {
    // Retry until the scope stored on the lifecycle is returned
    while (true) {
        val existing: LifecycleCoroutineScopeImpl? = internalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }
        val newScope = LifecycleCoroutineScopeImpl(
            lifecycle = this,
            coroutineContext = SupervisorJob(
                parent = null
            ) + Dispatchers.Main.immediate
        )
        // If another caller stored a scope first, this compare-and-set fails. The unregistered
        // newScope is then dropped, and the loop reads the stored scope.
        if (internalScopeRef.compareAndSet(null, newScope)
        ) {
            newScope.register()
            return newScope
        }
    }
}
