package graphics.core

import android.opengl.Matrix

object MatrixUtils {
    fun identity(size: Int): FloatArray = FloatArray(size).also { Matrix.setIdentityM(it, 0) }
}
