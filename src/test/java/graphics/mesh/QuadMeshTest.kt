/*
 * Checks QuadMesh's bounds. computeBounds must fill a RectF with the clip-space square (left -1,
 * top 1, right 1, bottom -1) over four vertices. A second call must give the same rect, so reading
 * the vertex data must not use it up.
 */
package graphics.mesh

import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test

class QuadMeshTest {
    @Test
    fun boundsSpanClipSpaceAndTheBufferIsReadAgain() {
        val mesh = QuadMesh()
        val rect = RectF()
        mesh.computeBounds(rect)
        assertEquals(RectF(-1f, 1f, 1f, -1f), rect)
        assertEquals(4, mesh.vertexCount)

        val again = RectF()
        mesh.computeBounds(again)
        assertEquals(rect, again)
    }
}
