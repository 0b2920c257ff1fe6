/*
 * A contract for resources with a paired open and close, which the use extension calls in that
 * order.
 */
package graphics.resource

interface ScopedResource {
    fun open()
    fun close()
}
