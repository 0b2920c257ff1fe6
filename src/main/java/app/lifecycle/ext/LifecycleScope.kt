/*
 * Abstract CoroutineScope type returned by getOrCreateLifecycleScope and by lifecycleScope.
 */
package app.lifecycle.ext

import kotlinx.coroutines.CoroutineScope

abstract class LifecycleScope:
    CoroutineScope
