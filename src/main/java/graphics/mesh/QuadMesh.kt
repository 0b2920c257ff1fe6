/*
 * Draws a full clip-space square as a four-vertex triangle strip from a fixed coordinate array.
 */
package graphics.mesh

import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.extensions.floatBufferOf
import java.nio.Buffer
import java.nio.FloatBuffer

open class QuadMesh : BoundedMesh() {

    override var vertexBuffer: FloatBuffer = floatBufferOf(QUAD_VERTICES.size)

    /**
     * put leaves the position at the end, and clear sets it back to 0 and the limit to capacity;
     * reads then start at the first vertex, and vertexCount is 8 / 2 = 4.
     */
    init {
        vertexBuffer.put(QUAD_VERTICES)
        (vertexBuffer as Buffer).clear()
    }

    /**
     * GL errors are checked before and after the draw, so an error left by earlier calls is
     * reported apart from one raised by this draw.
     */
    override fun draw() {
        Egloo.checkGlError("glDrawArrays start")
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)
        Egloo.checkGlError("glDrawArrays end")
    }

    companion object {
        /**
         * The order bottom-left, bottom-right, top-left, top-right lets the strip form two
         * triangles that cover the square.
         */
        private val QUAD_VERTICES = floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
        )
    }
}
