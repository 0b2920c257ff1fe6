package app.chat.translator

import g.g.e.x.a
import g.g.e.x.c

/**
 * Built with no arguments, a placement is shown, with priority 3.
 */
data class AdConfig(
    @a
    @c("show")
    val show: Boolean = true,
    @a
    @c("priority")
    val priority: Int = 3 // Default to 3 if not found
)
