package graphics.resource

import android.opengl.GLES20
import android.util.Log

/**
 * GL helpers shared by the meshes: the size of a 4x4 matrix and an error check after a GL call.
 */
object GlDebug {
    const val MATRIX_SIZE = 16

    fun log(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) Log.e("GlDebug", "$op: glError 0x${Integer.toHexString(error)}")
    }
}
