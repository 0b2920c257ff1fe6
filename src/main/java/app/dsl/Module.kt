package app.dsl

import org.koin.core.module.Module

fun createModule(
    createdAtStart: Boolean = false,
    override: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    // Builds the module, runs the declaration block on it, then returns it.
    // Koin 3 takes no module-wide override flag: overriding is decided per definition.
    val module = Module(createdAtStart)
    moduleDeclaration.invoke(module)
    return module
}
