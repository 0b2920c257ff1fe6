/*
 * Gives each LifecycleOwner the cached scope of its Lifecycle, created on first access.
 */
package app.lifecycle.ext

import androidx.lifecycle.LifecycleOwner

val LifecycleOwner.lifecycleScope: LifecycleScope
    get() = this.lifecycle.getOrCreateLifecycleScope()
