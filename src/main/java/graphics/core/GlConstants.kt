package graphics.core

import android.opengl.GLES20

object GlConstants {
    // QuadMesh lists its four corners in strip order.
    fun getDrawMode(): Int = GLES20.GL_TRIANGLE_STRIP
}
