package app.lifecycle.ext

/**
 * Each read goes through getOrCreateLifecycleScope, so repeated reads return the same stored
 * scope.
 */
val LifecycleOwner.lifecycleScope: LifecycleScope
    get() = this.lifecycle.getOrCreateLifecycleScope()
