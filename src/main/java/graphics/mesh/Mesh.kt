/*
 * Base type for vertex meshes: subclasses provide a float buffer, its per-vertex component count
 * and a draw call, and the base derives the vertex count and byte stride from them.
 */
package graphics.mesh

import com.otaliastudios.opengl.core.Egloo
import graphics.resource.Renderable
import java.nio.FloatBuffer

abstract class Mesh : Renderable() {
    /**
     * Cloned so each mesh owns its matrix and changes never reach the shared identity array.
     */
    val transformMatrix = Egloo.IDENTITY_MATRIX.clone()

    var offset: Int = 0
        private set

    abstract val vertexBuffer: FloatBuffer
    abstract val componentCount: Int

    /**
     * Uses limit, not capacity or position; for example, 8 floats with 2 components give 4
     * vertices.
     */
    open val vertexCount: Int
        get() = vertexBuffer.limit() / componentCount

    /**
     * The byte distance between consecutive vertices, which is componentCount floats of
     * SIZE_OF_FLOAT bytes each.
     */
    open val stride: Int
        get() = componentCount * Egloo.SIZE_OF_FLOAT

    abstract fun draw()
}
