/*
 * Gives each Lifecycle its own AtomicReference slot, created the first time it is read.
 */
package app.lifecycle.ext

import androidx.lifecycle.Lifecycle
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

// androidx.lifecycle keeps its own scope reference package-private: these scopes are kept here,
// one reference per lifecycle, for as long as the lifecycle lives.
private val scopeRefs = WeakHashMap<Lifecycle, AtomicReference<Any?>>()

/**
 * The map is locked, so two threads reading at once get the same reference.
 */
internal val Lifecycle.internalScopeRef: AtomicReference<Any?>
    get() = synchronized(scopeRefs) { scopeRefs.getOrPut(this) { AtomicReference<Any?>() } }
