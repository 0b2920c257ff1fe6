/*
 * Subclasses CancellationException, so coroutines treat it as cancellation, not failure.
 */
package app.lifecycle.ext

import java.util.concurrent.CancellationException

class LifecycleCancellationException : CancellationException()
