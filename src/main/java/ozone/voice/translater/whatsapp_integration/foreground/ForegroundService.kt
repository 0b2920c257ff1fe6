/*
 * Keeps a started service in the foreground with a low-priority notification until it is
 * destroyed; it binds to nothing and does no work of its own.
 */
package ozone.voice.translater.whatsapp_integration.foreground

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.chat.translator.RemoteConfig
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * The chat translator's switch: while this service runs in the foreground, WhatsappChatService
 * acts on the chat screens it watches. Its notification goes to the channel ApplicationClass
 * creates.
 */
class ForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationCompat.Builder(this, RemoteConfig.moduleName)
            .setSmallIcon(R.drawable.ic_chat_translator)
            .setContentTitle(getString(R.string.chat_translator_running))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
        // Called on every start command, so repeated starts repost the same notification under id
        // 1 instead of adding one.
        startForeground(NOTIFICATION_ID, notification)
        // After the system kills the process, it restarts the service with a null intent, which
        // onStartCommand accepts.
        return START_STICKY
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 1
    }
}
