package p.a.a.servicecheck

/**
 * For now only lets app/ads call `ServiceUtils.logError(tag, message)` in the object form the
 * callers use, over the top-level function that ServiceUtils.kt has today. To be dropped when
 * ServiceUtils.kt itself becomes `object ServiceUtils`.
 */
object ServiceUtils {
    @JvmStatic
    fun logError(tag: String, message: String) = p.a.a.servicecheck.logError(tag, message)
}
