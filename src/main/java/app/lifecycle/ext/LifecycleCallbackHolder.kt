/*
 * Internal class with private lateinit fields for a Lifecycle.State and a LifecycleStateHolder,
 * plus a cancel operation.
 */
package app.lifecycle.ext

import androidx.lifecycle.Lifecycle

internal class LifecycleCallbackHolder {
    private lateinit var state: Lifecycle.State

    private lateinit var stateHolder: LifecycleStateHolder

    fun cancel() {
        throw NullPointerException()
    }

}
