/*
 * Memoizes Kotlin class JVM names in a concurrent map; fullName reads it and calls saveCache on a
 * miss.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass

private val nameCache = ConcurrentHashMap<KClass<*>, String>()

val KClass<*>.fullName get() = nameCache[this]?:saveCache()

fun KClass<*>.saveCache() :String{
    val name = this.java.name
    nameCache[this] = name
    return name
}
