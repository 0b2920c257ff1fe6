package graphics.mesh

import graphics.resource.GlDebug
import graphics.resource.Renderable
import graphics.core.MatrixUtils
import java.nio.FloatBuffer

abstract class Mesh : Renderable() {
    /**
     * Each mesh has its own transform, which starts as the identity.
     */
    val transformMatrix = MatrixUtils.identity(GlDebug.MATRIX_SIZE)

    var offset: Int = 0
        private set

    abstract val vertexBuffer: FloatBuffer
    abstract val componentCount: Int

    /**
     * For example, a limit of 8 floats with 2 components gives 4 vertices.
     */
    open val vertexCount: Int
        get() = vertexBuffer.limit() / componentCount

    // 4 bytes per float
    open val stride: Int
        get() = componentCount * 4

    abstract fun draw()
}
