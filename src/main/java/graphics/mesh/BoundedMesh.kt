/*
 * Fixes the vertex layout at two components and adds a bounds scan to Mesh, so subclasses supply
 * only x,y vertex data and a draw call.
 */
package graphics.mesh

import android.graphics.RectF
import java.nio.Buffer
import kotlin.math.max
import kotlin.math.min

abstract class BoundedMesh : Mesh() {
    override final val componentCount: Int
        get() = 2

    /**
     * Scans from the buffer's current position to its limit, reading even indices as x and odd
     * ones as y, with top the largest y and bottom the smallest. For QuadMesh this gives left -1,
     * top 1, right 1, bottom -1. An empty buffer leaves the MAX_VALUE sentinels in rect.
     */
    fun computeBounds(rect: RectF) {
        var left = Float.MAX_VALUE
        var top = -Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var bottom = Float.MAX_VALUE
        var count = 0

        while (vertexBuffer.hasRemaining()) {
            val value = vertexBuffer.get()
            if (count % 2 == 0) {
                left = min(left, value)
                right = max(right, value)
            } else {
                top = max(top, value)
                bottom = min(bottom, value)
            }
            ++count
        }
        // reset
        (vertexBuffer as Buffer).rewind()
        // An operator set call, equal to rect.set(left, top, right, bottom).
        rect[left, top, right] = bottom
    }
}
