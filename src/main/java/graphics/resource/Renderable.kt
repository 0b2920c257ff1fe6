/*
 * An empty base class that Mesh extends, giving renderable objects a common type.
 */
package graphics.resource

abstract class Renderable
