/*
 * Internal class offering start and stop, used as LifecycleCallbackHolder's field type.
 */
package app.lifecycle.ext

internal class LifecycleStateHolder {

    fun start() {
        throw NullPointerException()
    }

    fun stop() {
        throw NullPointerException()
    }

}
