package app.chat.translator

import g.g.e.x.a
import g.g.e.x.c

/**
 * Built with no arguments, the screen is hidden and the count is 3.
 */
data class SubscriptionScreenConfig(
    @a
    @c("ShowSubscriptionScreen")
    val showSubscriptionScreen: Boolean = false,
    @a
    @c("ShowSubscriptionScreenAfterCount")
    val showSubscriptionScreenAfterCount: Int = 3, // Default to 3
)
