package app.dsl

import kotlin.reflect.KClass

/**
 * Returns the same receiver so further calls on it can be chained.
 */
fun <T> o.b.c.e.a<T>.bindClass(clazz: KClass<*>): o.b.c.e.a<T> {
    this.j(i() + clazz)
    return this
}
