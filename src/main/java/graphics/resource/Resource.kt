/*
 * Runs block between open() and close(); close runs only if block finishes normally, not when it
 * throws or returns non-locally.
 */
package graphics.resource

inline fun ScopedResource.use(block: () -> Unit) {
    open()
    block()
    close()
}
