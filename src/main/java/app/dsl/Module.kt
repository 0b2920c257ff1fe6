package app.dsl

fun createModule(
    createdAtStart: Boolean = false,
    override: Boolean = false,
    moduleDeclaration: o.b.c.i.a.() -> Unit
): o.b.c.i.a {
    // Builds the module, runs the declaration block on it, then returns it.
    val module = o.b.c.i.a(createdAtStart, override)
    moduleDeclaration.invoke(module)
    return module
}
