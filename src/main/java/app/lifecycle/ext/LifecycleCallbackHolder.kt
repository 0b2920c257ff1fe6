package app.lifecycle.ext

internal class LifecycleCallbackHolder {
    private lateinit var state: Lifecycle.State

    private lateinit var stateHolder: LifecycleStateHolder

    fun cancel() {
        throw NullPointerException()
    }

}
