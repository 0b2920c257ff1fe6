package graphics.mesh

import android.opengl.GLES20
import graphics.core.GlConstants
import graphics.buffer.FloatBuffers
import graphics.resource.GlDebug
import java.nio.Buffer
import java.nio.FloatBuffer

open class QuadMesh : BoundedMesh() {

    /**
     * Four corners spanning clip space from -1 to 1 on both axes.
     */
    override var vertexBuffer: FloatBuffer = FloatBuffers.allocate(QUAD_VERTICES.size)

    init {
        // clear() resets the position to 0 after put, so reads start at the first vertex.
        vertexBuffer.put(QUAD_VERTICES)
        (vertexBuffer as Buffer).clear()
    }

    override fun draw() {
        GlDebug.log("glDrawArrays start")
        // Draws 8 / 2 = 4 vertices.
        GLES20.glDrawArrays(GlConstants.getDrawMode(), 0, vertexCount)
        GlDebug.log("glDrawArrays end")
    }

    companion object {
        private val QUAD_VERTICES = floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
        )
    }
}
