/*
 * Runs WhatsappChatService as an accessibility service against a hand-built node tree of a chat
 * screen, and checks its floating icon and chat window. bind resolves the service from the
 * manifest, creates it and connects its client binder to a Connection. Connection answers view-id
 * searches from the chat tree. startForegroundService starts ForegroundService and lists it as
 * running, and the chat service shows nothing without that. event then feeds window and click
 * events. The tests read the window's views and the actions performed on the entry and send nodes.
 * Translations come from the TranslateServerProcess class rule.
 */
package ozone.voice.translater.whatsapp_integration.services

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.accessibilityservice.IAccessibilityServiceClient
import android.accessibilityservice.IAccessibilityServiceConnection
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.IAccessibilityInteractionConnectionCallback
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.translator.RemoteConfig
import app.net.ApiClient
import app.net.TranslateServerProcess
import app.prefs.PrefsUtil
import app.voice.translator.whatsapp.model.WhatsappMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityNodeInfo
import org.robolectric.shadows.ShadowAccessibilityRecord
import ozone.voice.translater.whatsapp_integration.foreground.ForegroundService
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import java.time.Duration
import org.junit.After
import org.koin.core.context.stopKoin

/**
 * The service bound as the system binds it (the manifest's entry and its XML), fed the events and
 * node trees of WhatsApp's chat screen; view-id lookups are answered from the tree, as the system
 * answers them from the app on screen.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsappChatServiceTest {
    companion object {
        @JvmField @ClassRule val server = TranslateServerProcess()
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    /**
     * Builds one node in the chat app's package. id names a string resource whose value becomes
     * the node's view id, so the tree carries the same ids the service looks up.
     */
    private fun node(cls: String, id: Int? = null, text: String? = null, vararg children: AccessibilityNodeInfo) =
        AccessibilityNodeInfo.obtain().apply {
            className = cls
            packageName = "com.whatsapp"
            viewIdResourceName = id?.let(app::getString)
            this.text = text
            // Children are attached through the shadow's addChild, so childCount and getChild on
            // this node return them.
            children.forEach { shadowOf(this).addChild(it) }
        }

    /**
     * The entry and send nodes are kept as fields so the tests can later read the actions
     * performed on them.
     */
    private val entry = node("android.widget.EditText", R.string.whatsapp_edittext_id)
    private val send = node("android.widget.ImageButton", R.string.whatsapp_sendbtn_id)
    /**
     * Holds the contact name, then a list of two message rows, each with text and time. The second
     * row also has a status icon. The entry field and send button come last.
     */
    private val chat = node("android.widget.FrameLayout", null, null,
        node("android.widget.TextView", R.string.whatsapp_contact_name_id, "Alice"),
        node("android.widget.ListView", null, null,
            node("android.view.ViewGroup", null, null,
                node("android.widget.TextView", R.string.whatsapp_message_text, "Buenos días"),
                node("android.widget.TextView", R.string.chat_date_id, "10:00")),
            node("android.view.ViewGroup", null, null,
                node("android.widget.TextView", R.string.whatsapp_message_text, "See you soon"),
                node("android.widget.TextView", R.string.chat_date_id, "10:01"),
                node("android.widget.ImageView", R.string.whatsapp_status_id))),
        entry, send
    ).apply {
        // The connection id must equal CONNECTION as passed to client.init, so lookups made from
        // nodes of this tree reach the Connection below.
        setConnectionId(CONNECTION)
        setSourceNodeId(AccessibilityNodeInfo.makeNodeId(1, -1), 1)
        // Sealing marks the tree as one handed out by the system. After this its setters throw, so
        // it must come last.
        setSealed(true)
    }

    /**
     * Searches depth-first from this node, itself included, for every node whose view id equals
     * viewId. It returns an empty list when none match.
     */
    private fun AccessibilityNodeInfo.findAll(viewId: String): List<AccessibilityNodeInfo> =
        (if (viewIdResourceName == viewId) listOf(this) else emptyList()) + (0 until childCount).flatMap { getChild(it).findAll(viewId) }

    /** The system's side of the binding: the service's settings, and the window's nodes by view id. */
    private inner class Connection(var info: AccessibilityServiceInfo) : IAccessibilityServiceConnection.Default() {
        override fun getServiceInfo() = info
        override fun setServiceInfo(info: AccessibilityServiceInfo) { this.info = info }
        /**
         * Every search is answered from the whole chat tree, whatever window or node it starts
         * from. The matches go back through the callback under the caller's interactionId.
         */
        override fun findAccessibilityNodeInfosByViewId(windowId: Int, nodeId: Long, viewId: String, interactionId: Int,
                                                        callback: IAccessibilityInteractionConnectionCallback, threadId: Long): Array<String> {
            callback.setFindAccessibilityNodeInfosResult(chat.findAll(viewId), interactionId)
            return arrayOf("com.whatsapp")
        }
    }

    /**
     * idleFor advances the main looper's clock by millis and runs everything due by then, so
     * delayed posts run too.
     */
    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private lateinit var service: WhatsappChatService
    private lateinit var client: IAccessibilityServiceClient

    /** Binds the service as the system does once the user enables it in the settings. */
    private fun bind() {
        // The SERVICE_INTERFACE action limited to this package finds the manifest's accessibility
        // service. single() fails unless exactly one entry matches.
        val intent = Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.packageName)
        val resolved = app.packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA).single()
        // Building AccessibilityServiceInfo from the resolved entry parses the service's XML
        // meta-data, which is why GET_META_DATA is requested.
        val info = AccessibilityServiceInfo(resolved, app)
        // The XML must grant window-content retrieval. Without that capability the system would
        // not let the service read the chat nodes.
        assertTrue(info.capabilities and AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT != 0)
        service = Robolectric.buildService(WhatsappChatService::class.java, intent).create().get()
        // onBind returns the service's client binder. asInterface lets the test call it the way
        // the system does.
        client = IAccessibilityServiceClient.Stub.asInterface(service.onBind(intent))
        // init hands over the Connection, the connection id and a window token. After this,
        // serviceInfo reads and node lookups go through Connection.
        client.init(Connection(info), CONNECTION, Binder())
        // From here the service's rootInActiveWindow returns the chat tree.
        shadowOf(service).setRootInActiveWindow(chat)
        idle()
    }

    /** Switches the translator on as PermissionScreen does; ApplicationClass made the channel at start. */
    private fun startForegroundService() {
        // ForegroundService's notification needs this channel. The assertion below checks that the
        // notification used it.
        app.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(RemoteConfig.moduleName, "whatapp translator", NotificationManager.IMPORTANCE_MIN))
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1.
        val started = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1).get()
        assertEquals(RemoteConfig.moduleName, shadowOf(started).lastForegroundNotification.channelId)
        // ActivityManager's running list is filled by hand, because building the service does not
        // list it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, ForegroundService::class.java) }))
    }

    /** Delivers the event as the system does: only if the service asked for its type. */
    private fun event(type: Int, className: String) {
        // The type is checked against eventTypes in the service's current serviceInfo. An event
        // the service did not ask for never reaches it.
        if ((service.serviceInfo.eventTypes and type) == 0) return
        val event = AccessibilityEvent.obtain(type).apply {
            this.className = className
            packageName = "com.whatsapp"
        }
        // The event's source is the sealed chat tree, so the service reaches the whole tree from
        // any event.
        Shadow.extract<ShadowAccessibilityRecord>(event).setSourceNode(chat)
        // The event is sent through the client binder as the system sends it. The looper then runs
        // for 100 ms so the service's posted work finishes.
        client.onAccessibilityEvent(event, true)
        idle()
    }

    private fun windowEvent(className: String) = event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, className)

    private fun enterChat() = windowEvent(app.getString(R.string.whatsapp_conversation_activity_name))

    /**
     * The chat window's root view, read from service.chatWindow again on each access.
     */
    private val window get() = service.chatWindow.chatview

    private fun listed(): List<String> {
        val list = window.findViewById<RecyclerView>(R.id.conversationList)
        // Reads the message text of each row the RecyclerView has laid out, in order. Rows not
        // laid out are not counted.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.inputMessageTextView).text.toString() }
    }

    private fun chooseLanguage(code: String) {
        val spinner = window.findViewById<Spinner>(R.id.languageSpinner)
        // The spinner position is the index of the language with this code in
        // chatWindow.languages. An unknown code gives -1.
        spinner.setSelection(service.chatWindow.languages.indexOfFirst { it.code == code })
        idle()
    }

    /** Runs the main looper, where the translation answers, until the condition holds. */
    private fun awaitThat(condition: () -> Boolean) {
        // Each pass runs 10 ms of main-looper time, where the answers land, then sleeps 10 ms of
        // real time so network threads can progress. After 30 s the final assertion fails.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle(10)
            Thread.sleep(10)
        }
        assertTrue("no answer within 30 s", condition())
    }

    @Test
    fun theIconOpensTheChatAndTheTypedMessageGoesOutTranslated() {
        bind()
        enterChat()
        // Entering the chat before ForegroundService runs must leave iconWidget null.
        assertNull("off until ForegroundService runs", service.iconWidget)

        startForegroundService()
        // The chat is entered again once the service runs, and this fresh window event must attach
        // the icon.
        enterChat()
        assertTrue(service.iconWidget.isAttachedToWindow)

        service.iconWidget.findViewById<View>(R.id.widgetIcon).performClick()
        idle()
        assertTrue(window.isAttachedToWindow)
        assertEquals("Alice", window.findViewById<TextView>(R.id.userName).text.toString())
        // Both messages from the tree appear in the list in tree order.
        assertEquals(listOf("Buenos días", "See you soon"), listed())

        chooseLanguage("es")
        service.chatWindow.messageField.setText("Good morning")
        window.findViewById<View>(R.id.sendButton).performClick()
        // The wait ends once the send node has been clicked, which comes after the entry is
        // filled.
        awaitThat { shadowOf(send).performedActions.isNotEmpty() }
        // single() fails if the entry received more than one action.
        val (action, arguments) = shadowOf(entry).performedActionsWithArgs.single().let { it.first to it.second }
        assertEquals(AccessibilityNodeInfo.ACTION_SET_TEXT, action)
        // With Spanish chosen, the typed text reaches the chat app's entry as the translation the
        // server returned, through one ACTION_SET_TEXT.
        assertEquals("Buenos días", arguments.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE))
        assertEquals(listOf(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(send).performedActions)

        // A long click on a message opens its menu: the window stays for that one change.
        event(AccessibilityEvent.TYPE_VIEW_LONG_CLICKED, "android.view.ViewGroup")
        // The popup's window change comes right after the long click, and the chat window must
        // stay attached through it.
        windowEvent("android.widget.PopupWindow\$PopupDecorView")
        assertTrue(window.isAttachedToWindow)

        // Moving to another screen of the chat app closes both the window and the icon.
        windowEvent("com.whatsapp.HomeActivity")
        assertFalse(window.isAttachedToWindow)
        assertFalse(service.iconWidget.isAttachedToWindow)
    }

    @Test
    fun forAPaidUserTheWindowOpensByItselfAndTranslatesATappedMessage() {
        // commit writes synchronously, so the flag is stored before the service is bound.
        PrefsUtil.getPrefs(app).edit().putBoolean("KEY_IS_PURCHASED", true).commit()
        bind()
        startForegroundService()
        enterChat()
        // For a paid user no icon is made.
        assertNull(service.iconWidget)
        // Half a second of looper time lets the window open by itself.
        idle(500)
        assertTrue(window.isAttachedToWindow)

        chooseLanguage("en")
        // Tapping the first row translates that message in place. With English chosen it becomes
        // the server's English text.
        window.findViewById<RecyclerView>(R.id.conversationList).getChildAt(0).performClick()
        awaitThat { listed().first() == "Good morning" }

        // The screen-off broadcast must close the chat window.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertFalse(window.isAttachedToWindow)
    }

    @Test
    fun aTappedMessageWhoseTranslationFailsAfterTheListShrankLeavesTheListAsItIs() {
        PrefsUtil.getPrefs(app).edit().putBoolean("KEY_IS_PURCHASED", true).commit()
        bind()
        startForegroundService()
        enterChat()
        idle(500)

        // The stand-in server has no French, so the translation fails; a rescan meanwhile reads one message.
        chooseLanguage("fr")
        // The tap is on the second row, index 1. The rescan below shrinks the list to one message
        // before the answer comes, so that row no longer exists when the translation fails.
        window.findViewById<RecyclerView>(R.id.conversationList).getChildAt(1).performClick()
        service.chatWindow.displayConversations(listOf(WhatsappMessage("Buenos días", "10:00", "recieved", "")))
        // Waits until OkHttp's dispatcher has no running calls, meaning the request for the tapped
        // message has ended.
        awaitThat { ApiClient.httpClient.dispatcher().runningCallsCount() == 0 }
        // Three more seconds of looper time let delayed handling of the failure run before the
        // list is read.
        idle(3000)
        assertEquals(listOf("Buenos días"), listed())
    }
}

/**
 * The connection id shared by the tree's nodes and client.init. The two must match for lookups to
 * reach Connection.
 */
private const val CONNECTION = 7
