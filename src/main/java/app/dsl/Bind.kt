/*
 * Appends a class to a Koin definition's secondary types and returns it for chaining.
 */
package app.dsl

import org.koin.core.definition.BeanDefinition
import kotlin.reflect.KClass

fun <T> BeanDefinition<T>.bindClass(clazz: KClass<*>): BeanDefinition<T> {
    this.secondaryTypes = secondaryTypes + clazz
    return this
}
