/*
 * Shows the saved translation history as a list, lets the user open one item or select several for
 * deletion, and places interstitial and native ads around the list. onViewCreated reads ad
 * settings from the shared ChatViewModel, starts an interstitial load, keeps adFree in sync with
 * loadingState and wires up the RecyclerView. onResume then reloads the records and the bottom
 * native ad. Records come back from the view model reversed and go to the adapter along with the
 * ad flags, and the record count decides whether the bottom ad container shows. A long click
 * starts a contextual action mode held in DashbordScreen.actionMode. While selectionMode is true,
 * clicks toggle selection instead of opening the item, which is otherwise forwarded to
 * DashbordScreen as an Intent tagged "history".
 */
package app.ads.ui

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.DashbordScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable

import android.content.Intent
import android.os.Bundle
import android.util.Log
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

import com.facebook.ads.InterstitialAd as FbInterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.interstitial.InterstitialAd as AdMobInterstitialAd
import com.google.android.gms.ads.nativead.NativeAd as AdMobNativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.ads.callback.ViewEventListener
import app.ads.loadAd
import app.ads.loadNativeAd
import app.core.model.ResourceIds
import app.translate.viewmodel.ChatViewModel
import app.translation.history.TranslationHistoryAdapter
import app.ui.helpers.AdActivityHelper
import app.ui.helpers.SnackbarUtil.showSnackbar
import timber.log.Timber

class HistoryFragment : NativeAdFragment(), ViewEventListener {
    private var rootView: View? = null
    /**
     * Created in setupRecyclerView; later methods dereference it with !!, so they rely on
     * onViewCreated having run first.
     */
    var adapter: TranslationHistoryAdapter? = null

    /**
     * Null until the first loadTranslations callback, then holds the list reversed in place;
     * updateAdVisibility reads its size.
     */
    var records: ArrayList<TranslationTable>? = null


    /**
     * True from onCreateActionMode until deleteSelectedItems or onDestroyActionMode resets it;
     * onEvent uses it to choose between toggling and opening.
     */
    var selectionMode = false
    //Ads
    var interstitialAd: Any?=null
    /**
     * Updated only by the loadingState observer. loadInterstitialAd in onViewCreated runs before
     * that observer is registered, so on a new instance it still sees false.
     */
    var adFree: Boolean = false

    /**
     * The owner is the host activity, so this ChatViewModel instance is shared with anything else
     * in that activity that asks for it. The lazy delegate is unsynchronized and is only touched
     * from fragment callbacks.
     */
    val viewModel: ChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            { ViewModelOwner.from(requireActivity(), requireActivity()) },
            null
        )
    }

    /**
     * Check if the fragment is currently attached to an activity and not in the process of finishing.
     */
    private fun isFragmentAttached(): Boolean {
        // requireActivity is reached only after activity has been checked for null, so it cannot
        // throw here.
        return context != null && activity != null && !requireActivity().isFinishing
    }

    /**
     * Defaults used until onViewCreated copies historyScreenListNative; both values are passed to
     * adapter.setItems on every load.
     */
    var inlineAdEnabled = true
    var adPriority = 3


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadInterstitialAd()
        viewModel.historyScreenListNative.let {
            inlineAdEnabled = it.show
            adPriority = it.priority
        }

        // Each emission updates adFree and immediately re-applies the bottom container visibility.
        viewModel.loadingState.observe(viewLifecycleOwner){
                isAdFreeUser->
            adFree = isAdFreeUser
            updateAdVisibility()
        }
        setupRecyclerView()
    }

    /**
     * Skipped when ads are off or the config hides them. The ad is requested again after it is
     * closed or clicked, so the next tap has a fresh one. A null result leaves any previous
     * interstitialAd in place.
     */
    private fun loadInterstitialAd() {
        val config = viewModel.historyScreenInterstitial
        if (adFree || !config.show) return
        activity?.let { activity ->
            val interId = getString(R.string.main_interstitial_ad_unit_id)
            val placement = getString(R.string.saved_conv_click_interstitial)
            loadAd(activity, "HistoryFragment", interId, placement, config.priority,
                onResult = {
                    if (it != null) {
                        interstitialAd = it
                    }
                },
                onAdClosed = {
                    loadInterstitialAd()
                },
                onAdClicked = {
                    loadInterstitialAd()
                }
            )
        }
    }

    /**
     * Does nothing once the fragment is detached or ads are off. A Facebook NativeAd is bound into
     * fb_bottom_native, and any other result is cast to an AdMob NativeAd and bound into
     * favorite_native_ad.
     */
    private fun loadNativeAd() {
        if (!isFragmentAttached()) return // Check if fragment is attached

        val config = viewModel.historyScreenBottomNative
        if (adFree || !config.show) return // Check if ads are disabled
        Log.d("native_adPrioirty", "History Ad priority ${config.priority}")
        activity?.let { activity ->
            val adId = getString(R.string.main_native_id)
            val placement = getString(R.string.history_screen_bottom_native)

            loadNativeAd(
                activity, 0, "HistoryScreenNative", adId,
                placement, config.priority,
                onResult = { ad ->
                    if (ad != null) {
                        when (ad) {
                            is NativeAd -> {
                                // The result callback can arrive after the view is gone, so
                                // binding is skipped when view is null.
                                this@HistoryFragment.activity?.takeIf { view != null }?.let {
                                    val inflater = LayoutInflater.from(it)
                                    val container = view?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)
                                    val facebookNativeAdView: NativeAdLayout =
                                        inflater.inflate(
                                            R.layout.fb_bottom_native,
                                            container, false
                                        ) as NativeAdLayout

                                    val adContainer =
                                        view?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)
                                    bindFacebookNativeAd(
                                        facebookNativeAdView,
                                        ad,
                                        adContainer!!
                                    )
                                }
                            }

                            else -> {
                                this@HistoryFragment.activity?.let {
                                    val inflater = LayoutInflater.from(it)
                                    val adView =
                                        inflater.inflate(R.layout.favorite_native_ad, null) as NativeAdView
                                    bindAdMobNativeAd(
                                        ad as AdMobNativeAd,
                                        adView,
                                        view?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)
                                    )
                                }
                            }
                        }
                    }
                },
                onAdClicked = {
                })


        }

        // Runs right after the request is issued, not when the ad arrives, so the container may
        // show before it has content.
        updateAdVisibility()
    }

    // Update ad visibility based on conditions
    private fun updateAdVisibility() {
        // Example: with 3 records the container is GONE; with 2 records, or records still null, it
        // is VISIBLE; an ad-free user always gets GONE.
        if (!adFree) {
            if (records != null && records!!.size > 2) {
                rootView?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)?.visibility = View.GONE
            } else {
                rootView?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)?.visibility = View.VISIBLE
            }
        } else {
            rootView?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)?.visibility = View.GONE
        }
    }

    override fun onReleaseResources() {}

    /**
     * Reloads on every resume, so changes made elsewhere appear when the user returns.
     */
    override fun onResume() {
        super.onResume()
        loadRecords()
        reloadNativeAd()
    }

    /**
     * Depends on rootView; if onCreateView returned null, the adapter is still created but never
     * attached to a list.
     */
    private fun setupRecyclerView() {
        val nativeAdId = getString(R.string.history_screen_inside_list_native)
        adapter = TranslationHistoryAdapter(this, nativeAdId)
        rootView?.findViewById<RecyclerView>(ResourceIds.list_content)?.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
        }
    }


    /**
     * Resets the count before the host starts a support action mode; the long-pressed position
     * becomes the first selection in onCreateActionMode.
     */
    override fun onItemLongClick(view: View?, position: Int) {
        adapter!!.selectedCount = 0
        (context as AppCompatActivity?)?.startSupportActionMode(object : ActionMode.Callback {
            override fun onDestroyActionMode(mode: ActionMode) {
                clearDashboardSelection()
                selectionMode = false
                adapter?.clearSelection()
                adapter?.selectedCount = 0
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                hideToolbarActions()

                // Stored statically on DashbordScreen so that updateSelectionTitle and
                // deleteSelectedItems can reach the mode later.
                DashbordScreen.actionMode = mode
                activity!!.menuInflater.inflate(R.menu.contextual_menu, menu)
                selectionMode = true
                adapter?.toggleSelection(position)
                updateSelectionTitle()
                return true
            }

            // False tells the framework that the menu was not changed.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                Timber.tag("HistryFrg_delete")
                    .d("History fragment delete history items")

                // Every contextual item deletes; deleteSelectedItems finishes the mode itself.
                deleteSelectedItems()
                return false
            }


        })
    }

    /**
     * With no interstitial loaded, the item opens at once. A Facebook ad that is not ready
     * triggers a new load and the item still opens. An AdMob ad is shown, and the item opens in
     * the same call rather than after the ad closes.
     */
    override fun onEvent(position: Int, recordId: String) {
        if (selectionMode) {
            adapter!!.toggleSelection(position)
            updateSelectionTitle()
        } else {
            if (!adFree) {
                interstitialAd ?: run {
                    openHistoryItem(position, recordId)
                    return
                }
                when (val ad = interstitialAd) {
                    is FbInterstitialAd -> {
                        if (ad.isAdLoaded) {
                            ad.show()
                        } else {
                            loadInterstitialAd()
                        }
                    }

                    is AdMobInterstitialAd -> {
                        ad.show(activity)
                    }

                    else -> {
                        loadInterstitialAd()
                    }
                }
                openHistoryItem(position, recordId)
            } else {
                openHistoryItem(position, recordId)
            }
        }
    }


    /**
     * loadTranslation delivers the record through its callback, which forwards the position and
     * translation as "itemPos" and "translation".
     */
    private fun openHistoryItem(position: Int, recordId: String) {
        viewModel.loadTranslation(recordId)
        {
            sendResultToActivity(Intent().apply {
                putExtra("itemPos", position)
                putExtra("translation", it)
            })
        }
    }


    fun reloadNativeAd() {
        loadNativeAd()
    }

    fun loadRecords() {
        try {

            // Read once, before the asynchronous load, and passed to the adapter with the other ad
            // flags.
            val isEnabled = AdActivityHelper.isEnabled(context)
        viewModel.loadTranslations {
            records = it
            // reverse mutates the list from the view model in place.
            records?.reverse()
            adapter?.setItems(
                records,
                adFree,
                inlineAdEnabled,
                adPriority,
                isEnabled
            )
            // The save item is hidden on every load, but the del item only when the list is empty.
            activity?.let { (it as DashbordScreen).hideMenuItem(R.id.save) }
            if (records != null && records!!.size > 0) {
                hideNoRecords()
                updateAdVisibility()
            } else {
                activity?.let { (it as DashbordScreen).hideMenuItem(R.id.del) }
                showNoRecords()
                updateAdVisibility()
            }
        }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }


    /**
     * Example: 3 selected rows set the title to "3 selected".
     */
    private fun updateSelectionTitle() {
        DashbordScreen.actionMode?.setTitle(adapter!!.selectedCount.toString() + " selected")
    }

    /**
     * Deletes every translation the adapter currently holds. The empty state is shown straight
     * away, and loadRecords runs again once the delete callback fires.
     */
    fun clearHistory() {
        viewModel.deleteTranslations(adapter!!.translations) {
            loadRecords()
        }
        showNoRecords()
        showSnackbar(rootView,"Clearing History")
    }


    /**
     * adapter.selectedTranslations is read before actionMode.finish, whose onDestroyActionMode
     * clears the selection, so that order has to stay.
     */
    private fun deleteSelectedItems() {
        adapter!!.selectedCount = 0
        selectionMode = false
        viewModel.deleteTranslations(
            adapter!!.selectedTranslations
        ) {
            loadRecords()

        }
        DashbordScreen.actionMode?.finish()
        showSnackbar(rootView?.findViewById<RecyclerView>(ResourceIds.list_content),"Items Deleted")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no view while the activity is missing or finishing, which leaves rootView null
        // for later lookups.
        if(activity==null || requireActivity().isFinishing)return null
        getString(R.string.history_screen_bottom_native)
        getString(R.string.adMobFav_history_bottom_native)
        // Inflated without a parent, so the container's layout params from the XML are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_container, null)
        return rootView

    }

    fun showNoRecords() {
        rootView?.findViewById<RelativeLayout>(ResourceIds.noRecordContainer)?.visibility = View.VISIBLE
    }

    fun hideNoRecords() {
        rootView?.findViewById<RelativeLayout>(ResourceIds.noRecordContainer)?.visibility = View.GONE
    }


    fun hideToolbarActions() {
        activity?.let {
            (it as DashbordScreen).collapseActionBar()
        }
    }

    fun clearDashboardSelection() {
        activity?.let {
            (it as DashbordScreen).hideHomeAsUp()
        }
    }


    fun sendResultToActivity(intent: Intent?) {

        // Marks the intent so DashbordScreen can tell it came from history; it is forwarded only
        // when the fragment is attached.
        intent?.putExtra("intentType", "history")
        if (activity != null) {
            (activity as DashbordScreen).forwardIntentToHome(intent!!)
        }
    }
}
