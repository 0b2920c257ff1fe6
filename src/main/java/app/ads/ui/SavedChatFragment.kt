/*
 * Shows the saved conversations as a list with one row per conversation, with native and
 * interstitial ads placed around the list. onViewCreated observes the shared view model's
 * loadingState into adsRemoved, preloads an interstitial and builds the list with an empty
 * adapter. Each onResume reloads the chat list and the top native ad. Loaded messages are grouped
 * on a background thread into the shared conversations field and then handed to the adapter on the
 * UI thread. A long press starts a contextual action mode, published through the static
 * DashbordScreen.actionMode so that selection and delete code can update or finish it; outside
 * that mode a tap opens the chat, first showing any held interstitial.
 */
package app.ads.ui

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.DashbordScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.callback.ViewEventListener
import app.ads.loadAd
import app.ads.loadNativeAd
import app.chat.translator.ActivityHolder
import app.core.model.ResourceIds
import app.translate.viewmodel.ChatViewModel
import app.translation.history.ChatHistoryAdapter
import app.ui.helpers.AdActivityHelper
import app.ui.helpers.SnackbarUtil
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Collections

class SavedChatFragment : NativeAdFragment(), ViewEventListener {
    /**
     * Holds the last show flag read from the top-native config in loadNativeAd; groupConversations
     * only ever raises it to true. Its value is passed to the adapter with each setItems call.
     */
    var nativeAdsEnabled: Boolean = true
    val viewModel: ChatViewModel by sharedViewModel()
    var rootView: View? = null
    var adapter: ChatHistoryAdapter? = null
    private var noRecordContainer: RelativeLayout? = null
    var inActionMode = false
    /**
     * Mirrors the latest value from viewModel.loadingState. While it is true, every ad path
     * returns early and the ad container stays hidden.
     */
    var adsRemoved = false
    /**
     * One message per conversation, cleared at the start of each grouping. It is filled on a
     * background thread and read on the UI thread in the same doAsync block, so it must stay an
     * ArrayList for the cast in groupConversations.
     */
    val conversations: MutableList<ChatMessage> = ArrayList()
    /**
     * Holds either an AdMob or a Facebook interstitial as delivered by loadAd. onEvent consumes it
     * once and sets it back to null before showing it.
     */
    var pendingAd: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Receives each loadingState value. It re-applies ad visibility at once, so removing ads hides
     * the container without waiting for a reload.
     */
    private fun onAdsStateChanged(removed: Boolean) {
        adsRemoved = removed
        updateAdVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_container, null)
        getString(R.string.saved_conv_bottom_native)
        getString(R.string.adMobsaved_conv_bottom_native)
        // hideNoRecordView and showNoRecordView dereference this with !!, so they may only run
        // after onCreateView.
        noRecordContainer = rootView?.findViewById(R.id.noRecordContainer)
        return rootView
    }

    /**
     * Called from onDestroyActionMode to undo the toolbar change made when the action mode
     * started. It throws if the host activity is not a DashbordScreen.
     */
    fun refreshDashboard() {
        if (activity != null) (activity as DashbordScreen?)!!.hideHomeAsUp()
    }

    private fun hideNoRecordView() {
        noRecordContainer!!.visibility = View.GONE
    }

    private fun showNoRecordView() {
        noRecordContainer!!.visibility = View.VISIBLE
    }

    /**
     * The container is shown only while ads are allowed and there are at most two conversations.
     * For example, 2 conversations leaves it visible and 3 hides it. Each branch looks the view up
     * again and does nothing if it is absent.
     */
    private fun updateAdVisibility() {
        if (adsRemoved) {
            val container: View? = rootView?.findViewById(ResourceIds.layoutAdContainer)
            container?.visibility = View.GONE
            return
        }
        if (conversations.size > 2) {
            val container: View? = rootView?.findViewById(ResourceIds.layoutAdContainer)
            container?.visibility = View.GONE
        } else {
            val container: View? = rootView?.findViewById(ResourceIds.layoutAdContainer)
            container?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the view model's history first, then requests the chat list. The callback always
     * hides the save item, also hides the delete item for a null or empty result, and groups a
     * non-null list after dropping null entries. Failures from either step are only printed.
     */
    fun reloadConversations() {
        try {
            viewModel.clearHistory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            viewModel.loadChatList { texts ->
                if (activity != null) {
                    (activity as DashbordScreen).hideMenuItem(R.id.save)
                }
                if (texts == null || texts.isEmpty()) {
                    if (activity != null) {
                        (activity as DashbordScreen?)?.hideMenuItem(R.id.del)
                    }
                }
                if (texts != null) {
                    groupConversations(texts.filterNotNull())
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun updateActionModeTitle() {
        try {
            // The title is the adapter's count, so 3 selected rows reads "3 selected". Nothing
            // happens when no action mode is active.
            if (DashbordScreen.actionMode != null) DashbordScreen.actionMode!!.setTitle("" + adapter!!.selectedCount + " selected")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The adapter is emptied right away, before the view model confirms. The callback then shows
     * the empty view and a snackbar. adapter must already exist from setupRecyclerView.
     */
    fun clearHistory() {
        try {
            adapter!!.clearItems()
            viewModel.clearChatHistory { texts ->
                // Show no record layout
                showNoRecordView()
                SnackbarUtil.showSnackbar(rootView, "Clearing History")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearSelectedPositions(selectedPositions: List<Int>) {
    }

    /**
     * Selection state is reset before the delete call, while adapter.selectedMessages is still
     * read as the argument. The callback reloads the list, finishes the shared action mode (which
     * runs onDestroyActionMode and clears the adapter's selection) and anchors the snackbar on the
     * list view.
     */
    fun deleteSelected() {
        adapter!!.selectedCount = 0
        inActionMode = false
        this.viewModel.deleteConversations(
            adapter!!.selectedMessages
        ) { texts ->
            try {
                // After the delete, the list is reloaded, then the action mode is closed through
                // the shared `actionMode`.
                reloadConversations()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (DashbordScreen.actionMode != null) DashbordScreen.actionMode!!.finish()
            SnackbarUtil.showSnackbar(rootView?.findViewById<RecyclerView>(
                ResourceIds.list_content),
                "Items Deleted"
            )
        }
    }

    /**
     * Called with null from onViewCreated, so the empty view shows until grouping delivers data.
     * Each call creates a fresh adapter with this fragment as its event listener and adds another
     * divider decoration to the list.
     */
    fun setupRecyclerView(texts: List<ChatMessage>?) {
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        val itemAnimator = DefaultItemAnimator()

        if (texts != null && texts.isNotEmpty()) {
            hideNoRecordView()
        } else {
            showNoRecordView()
        }
        adapter =
            ChatHistoryAdapter(
                this,
                getString(R.string.saved_conv_inside_list_native)
            )
        val recyclerView: RecyclerView? = rootView!!.findViewById(ResourceIds.list_content)
        if (recyclerView != null) {
            recyclerView.itemAnimator = itemAnimator
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
        }
    }

    /**
     * Returns false when there is no context or activity, or when the activity is finishing; ad
     * loading is skipped in those cases.
     */
    fun isFragmentAttached(): Boolean {
        if (context == null || activity == null) return false
        return if (requireActivity().isFinishing) false else context != null && activity != null && !requireActivity().isFinishing
    }

    /**
     * Loads a new interstitial into pendingAd. Because onAdClosed calls this method again, closing
     * any shown ad starts loading the next one.
     */
    private fun showInterstitialAd() {
        // The config is read before the early returns, so it is fetched even when ads are
        // removed.
        val config = viewModel.saveConversationBtnInterstitial
        if (adsRemoved) return
        if (!config.show) return
        val context = activity ?: return

        loadAd(
            context,
            "SavedChatFragment",
            admobId = getString(R.string.main_interstitial_ad_unit_id),
            facebookId = getString(R.string.fb_interstitial_ad),
            priority = config.priority,
            onResult = { ad ->
                ad?.let { pendingAd = it }
            },
            onAdClosed = {
                showInterstitialAd()
            },

            onAdClicked = {}
        )
    }

    /**
     * The show flag is recorded in nativeAdsEnabled before the adsRemoved check, so it is updated
     * even when no ad is requested.
     */
    fun loadNativeAd() {
        if (isFragmentAttached()) {
            val config = viewModel.conversationScreenTopNative
            nativeAdsEnabled = config.show
            if (adsRemoved) return
            if (!config.show) return

            val context = activity
            context?.let {
                loadNativeAd(
                    context = it,
                    adChoicePlacement = 0,
                    tag = "SavedChatScreenNative",
                    admobId = getString(R.string.main_native_id),
                    facebookId = getString(R.string.history_screen_bottom_native),
                    priority = config.priority,
                    onResult = { ad ->
                        ad?.let { loadedAd ->
                            when {
                                // A Facebook ad is inflated against the container without being
                                // attached, then bound into it. This only happens while the
                                // fragment still has a view.
                                loadedAd is NativeAd -> {
                                    activity?.takeIf { view != null }?.let {
                                        val inflater = LayoutInflater.from(it)
                                        val bannerView = inflater.inflate(
                                            R.layout.fb_bottom_chat_native,
                                            view?.findViewById<ViewGroup>(ResourceIds.layoutAdContainer), false
                                        ) as NativeAdLayout
                                        bindFacebookNativeAd(bannerView, loadedAd, view?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)!!)
                                    }
                                }
                                else -> {
                                    // Any non-Facebook result is cast to an AdMob NativeAd and
                                    // bound into a freshly inflated NativeAdView.
                                    activity?.let {
                                        val unifiedBannerView = LayoutInflater.from(it)
                                            .inflate(R.layout.favorite_native_ad, null) as NativeAdView
                                        bindAdMobNativeAd(loadedAd as com.google.android.gms.ads.nativead.NativeAd, unifiedBannerView, view?.findViewById(ResourceIds.layoutAdContainer))
                                    }
                                }
                            }
                        }
                    },
                    onAdClicked = {
                    }
                )
            }

            // Runs as soon as loadNativeAd returns, whether or not onResult has fired yet.
            // Visibility here depends only on adsRemoved and the conversation count.
            updateAdVisibility()
        }
    }

    override fun refreshNativeAd() {
        loadNativeAd()
    }

    /**
     * Reloading on every resume means edits made on other screens show up when the user returns to
     * this list.
     */
    override fun onResume() {
        super.onResume()
        reloadConversations()
        refreshNativeAd()
    }

    /**
     * Worked example: three messages with conversation ids A, A, B and translation texts "hi",
     * "hi", "yo". The first A gets index 1 and messageType 2, the second A only bumps runCount,
     * and B gets index 2 and messageType 1, giving [A, B]. messageType counts equal translation
     * texts across the whole input, not per conversation.
     */
    private fun groupConversations(texts: List<ChatMessage>): List<ChatMessage> {
        conversations.clear()
        // Read on the calling thread before the background block starts, then passed to the
        // adapter as hasAdInList.
        val disabled = AdActivityHelper.isSaveChatClick(context)
        doAsync {
            try {
                val counts = IntArray(texts.size)
                val translationTexts: MutableList<String> = java.util.ArrayList()
                for (message in texts) {
                    translationTexts.add(message.translationText)
                }
                var index = 0
                var runCount = 0
                var x = 0
                while (x <= texts.size - 1) {
                    // Keeps only the first message of each conversation (`ChatMessage` equality
                    // compares the conversation id). Later ones only bump the run counter
                    // `runCount`.
                    if (!conversations.contains(texts[x])) {
                        runCount = 0
                        index++
                        if (texts[x].sourceLanguage
                                .equals("Conversation",
                                    ignoreCase = true)
                        ) texts[x].sourceLanguage =
                            "Conversation $index"
                        texts[x].messageType =
                            Collections.frequency(translationTexts, texts[x].translationText)
                        conversations.add(texts[x])
                    } else {
                        runCount++
                        counts[x] = runCount
                    }
                    x++
                }
                // This fallback applies only when the input is non-empty yet nothing was
                // collected. The first message then stands for all of them, with messageType set
                // to the total count.
                if (conversations.size == 0) {
                    if (texts.size > 0) {
                        texts[0].sourceLanguage = "Conversation 1"
                        texts[0].messageType = texts.size
                        conversations.add(texts[0])
                    }
                }
                onConversationsGrouped(conversations)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            uiThread {
                try {
                    // nativeAdsEnabled is only set to true here. A false list config keeps the
                    // value left by loadNativeAd.
                    val config = viewModel.conversationScreenListNative
                    if (!adsRemoved && config.show) {
                        nativeAdsEnabled = config.show
                    }
                    adapter!!.setItems(conversations as ArrayList<ChatMessage>, adsRemoved, nativeAdsEnabled, config.priority,  hasAdInList = disabled)
                    // The empty view follows the raw input list, not the grouped result.
                    if (texts.isNotEmpty()) {
                        hideNoRecordView()
                    } else {
                        showNoRecordView()
                    }
                    updateAdVisibility()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Returns the shared field right after scheduling the background block, which is still
        // clearing and filling it.
        return conversations
    }

    fun onConversationsGrouped(conversations: List<ChatMessage>) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityHolder.getInstance(requireActivity())
        try {
            // Bound to the view lifecycle, so the observer stops when the view is destroyed.
            viewModel.loadingState.observe(viewLifecycleOwner) { removed -> onAdsStateChanged(removed) }
                val config = viewModel.saveConversationBtnInterstitial
                // Performs the same interstitial load as showInterstitialAd, but without the
                // activity-finishing guard. A loaded ad is kept in pendingAd for the first tap on
                // a conversation.
                if (!adsRemoved && config.show) {
                    val context = activity
                    context?.let {
                        loadAd(
                            context = it,
                            tag = "SavedChatFragment",
                            admobId = getString(R.string.main_interstitial_ad_unit_id),
                            facebookId = getString(R.string.fb_interstitial_ad),
                            priority = config.priority,
                            onResult = { ad ->
                                ad?.let { pendingAd = it }
                            },
                            onAdClosed = {
                                showInterstitialAd()
                            },
                            onAdClicked = {}
                        )
                    }
                }
            setupRecyclerView(null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    fun hideDashboardToolbar() {
        if (activity != null) (activity as DashbordScreen?)!!.collapseActionBar()
    }

    /**
     * The callback object is created fresh on each long press. Starting the mode requires the
     * context to be an AppCompatActivity; any failure is only printed.
     */
    override fun onItemLongClick(view: View?, position: Int) {
        var actionModeCallback: ActionMode.Callback? = null
        adapter?.selectedCount = 0
        try {
            actionModeCallback = object : ActionMode.Callback {
                // called when the action mode is created; startActionMode() was called
                override
                fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    return try {
                        hideDashboardToolbar()
                        // Published statically so that updateActionModeTitle and deleteSelected
                        // can reach this mode.
                        DashbordScreen.actionMode = mode
                        activity!!.menuInflater.inflate(R.menu.contextual_menu, menu)
                        inActionMode = true
                        val selected = ArrayList<Int>()
                        clearSelectedPositions(selected)
                        // The long-pressed row becomes the first selection, and the title then
                        // reflects it.
                        adapter?.toggleSelection(position)
                        updateActionModeTitle()
                        true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // Returns true even after an exception, so the action mode still starts.
                        true
                    }
                }

                // the following method is called each time
                // the action mode is shown. Always called after onCreateActionMode, but
                // may be called multiple times if the mode is invalidated.
                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                    // Returning false tells the framework that the menu was not changed.
                    return false
                }

                // called when the user selects a contextual menu item
                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    return try {
                        // Every menu item deletes the current selection, whichever one is clicked.
                        deleteSelected()
                        false
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        false
                    }
                }

                // called when the user exits the action mode
                override fun onDestroyActionMode(mode: ActionMode) {
                    // Runs however the mode ends, including the finish call in deleteSelected. It
                    // restores the dashboard and drops all selection state.
                    refreshDashboard()
                    inActionMode = false
                    adapter!!.clearSelection()
                    adapter!!.selectedCount = 0
                }
            }
            (context as AppCompatActivity?)!!.startSupportActionMode(
                actionModeCallback
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDataRefresh() {

    }

    override fun onEvent(position: Int, convID: String) {
        // While the action mode is active, a tap changes the selection instead of opening the
        // chat.
        if (inActionMode) {
            adapter!!.toggleSelection(position)
            updateActionModeTitle()
        } else {
            try {
                // With ads removed, the chat opens at once and no held ad is shown or consumed.
                if (adsRemoved) {
                    viewModel.loadChatMessages(convID)
                    (activity as DashbordScreen).showPage(0)
                    return
                }
                // A held ad is shown before opening. If the Facebook ad has not loaded, a fresh
                // load is started instead. The chat opens either way, and the held ad is dropped:
                // closing a shown ad loads the next one.
                pendingAd?.let { ad ->
                        pendingAd = null
                        when (ad) {
                            is com.google.android.gms.ads.interstitial.InterstitialAd -> ad.show(activity)
                            is InterstitialAd -> if (ad.isAdLoaded) ad.show() else showInterstitialAd()
                            else -> showInterstitialAd()
                        }
                        viewModel.loadChatMessages(convID)
                        (activity as DashbordScreen).showPage(0)
                        return
                    }
                    // Reached only when no interstitial is held, so the chat opens without an ad.
                    viewModel.loadChatMessages(convID)
                    (activity as DashbordScreen).showPage(0)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
