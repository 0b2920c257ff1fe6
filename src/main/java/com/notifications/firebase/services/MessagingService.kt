/*
 * Hands out increasing notification ids from one process-wide counter.
 */
package com.notifications.firebase.services

import java.util.concurrent.atomic.AtomicInteger

/** Ids for the notifications that push messages post (app.notification.UpdateNotifier). */
object MessagingService {
    /**
     * Starts at 0, so the first id is 1; concurrent callers never share one.
     */
    private val lastId = AtomicInteger()

    /** A new id on each call, so that each message's notification stands on its own. */
    fun getNotificationId(): Int = lastId.incrementAndGet()
}
