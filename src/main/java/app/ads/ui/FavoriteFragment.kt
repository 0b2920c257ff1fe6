/*
 * Shows the user's saved favorite translations in a list and monetizes the screen with a bottom
 * native ad (Facebook or AdMob) and a tap interstitial. Lifecycle drives the flow: onCreateView
 * inflates the root and finds the empty view; onViewCreated loads favorites, preloads the
 * interstitial, observes the premium flag and builds the RecyclerView; onResume reloads favorites
 * and the native ad. Item taps and long presses come back through the ViewEventListener methods,
 * and long presses open a support ActionMode for multi-select deletion. Shared fields premium,
 * favorites, interstitialAd and selectionMode decide whether ads show and what a tap does.
 */
package app.ads.ui

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.DashbordScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.callback.ViewEventListener
import app.ads.loadAd
import app.ads.loadNativeAd
import app.core.model.ResourceIds
import app.translate.viewmodel.ChatViewModel
import app.translation.history.FavoriteAdapter
import app.ui.helpers.AdActivityHelper
import app.ui.helpers.SnackbarUtil
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class FavoriteFragment : NativeAdFragment(), ViewEventListener {
    private var rootView: View? = null
    private var emptyView: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: FavoriteAdapter? = null
    /**
     * Koin's sharedViewModel scopes the ChatViewModel to the hosting activity, so other fragments
     * of that activity see the same instance.
     */
    private val viewModel by sharedViewModel<ChatViewModel>()
    /**
     * Updated from viewModel.loadingState; every ad path checks it before loading or showing
     * anything.
     */
    private var premium = false
    /**
     * Holds either an AdMob interstitial or a Facebook InterstitialAd; onEvent tells them apart by
     * type check.
     */
    private var interstitialAd: Any? = null
    /**
     * Last list delivered by viewModel.loadFavorites; null until the first load completes.
     */
    private var favorites: ArrayList<FavoriteTable>? = null
    /**
     * True while the contextual ActionMode is open, which makes taps toggle selection instead of
     * opening an item.
     */
    private var selectionMode = false

    /**
     * Observer target for loadingState: stores the flag, then reapplies container visibility so a
     * change takes effect without reloading.
     */
    private fun onPremiumChanged(premium: Boolean) {
        this.premium = premium
        updateAdVisibility()
    }

    /**
     * Requests the bottom native ad only when the activity is alive, the user is not premium and
     * the remote config allows it; the result is bound by ad network type.
     */
    private fun loadNativeAd() {
        if (isActivityActive() && !isPremium()) {
            val config = viewModel.favoriteScreenBottomNative
            if (config.show) {
                activity?.let {

                    loadNativeAd(it, 0, "FavouriteScreenNative",
                        getString(R.string.main_native_id),
                        getString(R.string.history_screen_bottom_native),
                        config.priority,
                        onResult = { ad ->
                            if (ad != null) {
                                // A Facebook result goes to bindFacebookNativeAd; any other
                                // non-null result is treated as an AdMob ad in the else branch.
                                if (ad is NativeAd) {
                                    // The result arrives asynchronously, so binding is skipped if
                                    // the fragment's view has been destroyed meanwhile.
                                    activity?.takeIf { view != null }?.let { currentActivity ->
                                        val adView = LayoutInflater.from(currentActivity).inflate(
                                            R.layout.fb_bottom_native,
                                            view?.findViewById(ResourceIds.layoutAdContainer),
                                            false
                                        ) as NativeAdLayout
                                        // view!! holds: the block is skipped once the fragment
                                        // view is gone.
                                        bindFacebookNativeAd(
                                            adView,
                                            ad,
                                            view!!.findViewById(ResourceIds.layoutAdContainer)
                                        )
                                    }
                                } else {
                                    // Inflated with a null parent; the container lookup uses
                                    // view?. so it yields null when the view is gone.
                                    activity?.let { currentActivity ->
                                        val nativeAdView =
                                            LayoutInflater.from(currentActivity)
                                                .inflate(R.layout.favorite_native_ad, null) as NativeAdView
                                        bindAdMobNativeAd(
                                            ad as com.google.android.gms.ads.nativead.NativeAd,
                                            nativeAdView,
                                            view?.findViewById(ResourceIds.layoutAdContainer)
                                        )
                                    }
                                }

                            }
                        },
                        onAdClicked = {})

                }
                // Runs right after the request is issued, not when onResult fires, so visibility
                // reflects premium and list size rather than whether an ad has arrived.
                updateAdVisibility()
            }

        }
    }

    /**
     * Reloading on every resume keeps the list current after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        loadFavorites()
        loadNativeAdSafely()
    }

    /**
     * runCatching only swallows exceptions thrown while starting the request; failures inside
     * later ad callbacks are not covered here.
     */
    fun loadNativeAdSafely() {
        runCatching {
            loadNativeAd()
        }
    }

    /**
     * The container is visible only for non-premium users with at most two favorites. Example: not
     * premium with 3 favorites gives GONE, not premium with 2 or a null list gives VISIBLE,
     * premium gives GONE at any count.
     */
    private fun updateAdVisibility() {
        if (!premium && favorites != null && favorites!!.size > 2) {
            val adContainer: FrameLayout? =
                rootView?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)
            if (adContainer != null) adContainer.setVisibility(View.GONE)
        } else if (!premium) {
            val adContainer: FrameLayout? =
                rootView?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)
            if (adContainer != null) adContainer.setVisibility(View.VISIBLE)
        } else {
            val adContainer: FrameLayout? =
                rootView?.findViewById<FrameLayout>(ResourceIds.layoutAdContainer)
            if (adContainer != null) adContainer.setVisibility(View.GONE)
        }
    }

    /**
     * The second clause repeats the null checks so requireActivity() is only reached when an
     * activity exists and cannot throw; the result is true only for an attached, non-finishing
     * activity.
     */
    private fun isActivityActive(): Boolean {
        return !(context == null || activity == null) &&
                !(context == null || activity == null || requireActivity().isFinishing)
    }

    private fun isPremium(): Boolean {
        return premium
    }

    /**
     * Writes a title such as "3 selected" from the adapter's count onto the ActionMode stored
     * statically on DashbordScreen; does nothing if no mode is stored.
     */
    private fun refreshSelectionTitle() {
        val actionMode: ActionMode? =
            DashbordScreen.actionMode
        if (actionMode != null) {
            actionMode.setTitle("${adapter!!.selectedCount} selected")
        }
    }

    /**
     * Loads a fresh interstitial and keeps it in interstitialAd; the click and close callbacks
     * call this again so a newly loaded ad is requested once the current one has been used.
     */
    private fun showInterstitialAd() {
        val config = viewModel.favoriteHistoryBtnClickInterstitial
        if (!isPremium() && config.show) {
            activity?.let {

                loadAd(
                    it, "FavouriteFragment",
                    getString(R.string.main_interstitial_ad_unit_id),
                    getString(R.string.fb_interstitial_ad),
                    config.priority,
                    onResult = { ad ->
                        if (ad != null) {
                            interstitialAd = ad
                        }
                    },
                    onAdClicked = {
                        showInterstitialAd()
                    },
                    onAdClosed = {
                        showInterstitialAd()
                    },
                )
            }
        }
    }

    /**
     * Casts the host to DashbordScreen, so this fragment relies on being hosted there.
     */
    private fun hideDashboardToolbar() {
        activity?.let {
            (activity as DashbordScreen).collapseActionBar()
        }
    }

    private fun showDashboardToolbar() {
        activity?.let {
            (activity as DashbordScreen).hideHomeAsUp()
        }
    }

    /**
     * Deletes every entry the adapter currently holds and reloads in the deletion callback; the
     * empty view is shown at once instead of waiting for that reload.
     */
    fun clearHistory() {
        adapter!!.apply {
            viewModel.deleteFavorites(favoriteTables) { loadFavorites() }
        }
        showEmptyView()
        SnackbarUtil.showSnackbar(rootView, "Clearing History")
    }

    /**
     * The checked items are read at the deleteFavorites call, before actionMode.finish() runs
     * onDestroyActionMode and clears the adapter's selection; reversing these steps would delete
     * nothing.
     */
    private fun deleteSelectedItems() {
        adapter!!.selectedCount = 0
        selectionMode = false
        viewModel.deleteFavorites(adapter!!.getCheckedFavorites()) {
            loadFavorites()
        }
        val actionMode: ActionMode? =
            DashbordScreen.actionMode
        if (actionMode != null) {
            actionMode.finish()
        }
        // The snackbar is anchored on the list view rather than the root.
        SnackbarUtil.showSnackbar(rootView?.findViewById<RecyclerView?>(ResourceIds.list_content), "Items Deleted")
    }

    /**
     * hasAdView is computed once before the asynchronous load; the callback stores the list, hands
     * it to the adapter with the premium flag and the in-list native config, toggles the empty
     * state and reapplies ad visibility.
     */
    private fun loadFavorites() {
        runCatching {
            val hasAdView = AdActivityHelper.hasAdView(context)
            viewModel.loadFavorites {
                this@FavoriteFragment.apply {
                    setFavorites(it)
                    val config = viewModel.favoriteScreenListNative
                    // adapter?. means a result arriving before setupRecyclerView has created the
                    // adapter changes nothing in the list; the onResume reload fills it later.
                    adapter?.updateFavorites(
                        favorites,
                        isPremium(),
                        config.show,
                        config.priority,
                        hasAdView
                    )
                    if (favorites != null && favorites!!.size > 0) {
                        hideEmptyView()
                    } else {
                        // Wrapped separately so a failure hiding the menu item or showing the
                        // empty view does not skip updateAdVisibility below.
                        runCatching {
                            activity?.let {
                                (activity as DashbordScreen).hideMenuItem(R.id.del)
                            }
                            showEmptyView()
                        }
                    }
                    updateAdVisibility()
                }

            }
        }
    }

    /**
     * Requires rootView from onCreateView; the adapter is only created while an activity is
     * attached, and receives this fragment as its event listener.
     */
    private fun setupRecyclerView() {
        recyclerView = rootView!!.findViewById(R.id.list_content)
        activity?.let {
            val fbNativeAdId = getString(R.string.fav_history_inside_list_native)
            adapter = FavoriteAdapter(this, fbNativeAdId).apply {
                recyclerView?.itemAnimator = DefaultItemAnimator()
                recyclerView?.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                recyclerView?.adapter = this
                recyclerView?.addItemDecoration(DividerItemDecoration(it, RecyclerView.VERTICAL))
            }
        }
    }

    private fun setAdapter(adapter: FavoriteAdapter?) {
        this.adapter = adapter
    }

    private fun setPremium(premium: Boolean) {
        this.premium = premium
    }

    private fun setInterstitialAd(interstitialAd: Any?) {
        this.interstitialAd = interstitialAd
    }

    private fun setFavorites(favorites: ArrayList<FavoriteTable>?) {
        this.favorites = favorites
    }

    private fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    /**
     * premium is read here before the loadingState observer below is registered, so this
     * interstitial preload sees the field's current value, false on a fresh fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFavorites()
        val config = viewModel.favoriteHistoryBtnClickInterstitial
        if (!isPremium() && config.show) {
            activity?.let {
                loadAd(
                    it, "FavouriteFragment",
                    getString(R.string.main_interstitial_ad_unit_id),
                    getString(R.string.fb_interstitial_ad),
                    config.priority,
                    onResult = { ad -> if (ad != null) interstitialAd = ad },
                    onAdClicked = { showInterstitialAd() },
                    onAdClosed = { showInterstitialAd() },
                )
            }
        }
        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed and is not
        // duplicated when the view is recreated.
        viewModel.loadingState.observe(viewLifecycleOwner, ::onPremiumChanged)
        setupRecyclerView()
    }

    /**
     * Inflated without a parent; emptyView is looked up once here and reused by showEmptyView and
     * hideEmptyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_container, null)
        val fbAdId = getString(R.string.fav_history_bottom_native)
        val admobAdId = getString(R.string.adMobFav_history_bottom_native)
        val freeMemory = Runtime.getRuntime().freeMemory()
        emptyView = rootView?.findViewById(R.id.noRecordContainer)
        return rootView
    }

    /**
     * Replaces whatever the container holds with this ad layout; unregisterView detaches the ad
     * from views it was bound to earlier before it is registered again below.
     */
    override fun bindFacebookNativeAd(
        nativeFbAdView: NativeAdLayout,
        nativeAd: NativeAd,
        frameLayout: FrameLayout
    ) {
        frameLayout.removeAllViews()
        frameLayout.addView(nativeFbAdView)
        nativeAd.unregisterView()

        val adChoicesContainer = nativeFbAdView.findViewById<LinearLayout>(R.id.llAdChoiceContainer)
        val tvFbAdTitle = nativeFbAdView.findViewById<TextView>(R.id.tvFbAdTitle)
        val fbAdMedia: MediaView = nativeFbAdView.findViewById(R.id.fb_ad_media)
        val ivFbAdIcon = nativeFbAdView.findViewById<ImageView>(R.id.ivFbAdIcon)
        val btnFbAdCallToAction = nativeFbAdView.findViewById<Button>(R.id.btnFbAdCallToAction)

        // The AdOptionsView is inserted at index 0 of a container emptied first, so repeated binds
        // do not stack options views.
        val adOptionsView =
            AdOptionsView(requireActivity(), nativeAd, nativeFbAdView)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Set the Text.
        tvFbAdTitle.text = nativeAd.advertiserName
        // The call-to-action button is shown only when the ad supplies one; its text is still
        // assigned either way.
        if (nativeAd.hasCallToAction()) {
            btnFbAdCallToAction.visibility = View.VISIBLE
        } else {
            btnFbAdCallToAction.visibility = View.GONE
        }

        btnFbAdCallToAction.text = nativeAd.adCallToAction

        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(fbAdMedia)
        clickableViews.add(ivFbAdIcon)
        clickableViews.add(tvFbAdTitle)
        clickableViews.add(btnFbAdCallToAction)

        // Registers the media, icon and click list so taps on the title, icon, media or button are
        // reported as ad clicks.
        nativeAd.registerViewForInteraction(
            nativeFbAdView,
            fbAdMedia,
            ivFbAdIcon,
            clickableViews
        )
        nativeFbAdView.visibility = View.VISIBLE
    }

    /**
     * Starts a contextual ActionMode on the host, which must be an AppCompatActivity; the
     * selection count is reset before the mode opens.
     */
    override fun onItemLongClick(view: View?, position: Int) {
        adapter!!.selectedCount = 0
        (this.context as AppCompatActivity).startSupportActionMode(object : ActionMode.Callback {
            // Restores the dashboard toolbar and clears selection state, whether the mode ends by
            // back press or by finish() after a delete.
            override fun onDestroyActionMode(mode: ActionMode) {
                showDashboardToolbar()
                setSelectionMode(false)
                adapter!!.clearSelection()
                adapter!!.selectedCount = 0
            }

            // Stores the mode statically on DashbordScreen so refreshSelectionTitle and
            // deleteSelectedItems can reach it, then selects the long-pressed row.
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                hideDashboardToolbar()
                DashbordScreen.actionMode = mode
                activity!!.menuInflater.inflate(R.menu.contextual_menu, menu)
                setSelectionMode(true)
                adapter!!.toggleSelection(position)
                refreshSelectionTitle()
                return true
            }

            // Returning false reports that the menu was not changed.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            // Any contextual item triggers deletion of the checked rows.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                Timber.tag("FavFrg_delete").d("History fragment delete history items")
                deleteSelectedItems()
                return false
            }
        })
    }

    /**
     * In selection mode a tap toggles the row; otherwise a non-premium tap first tries to show the
     * stored interstitial, and every non-selection tap ends in openFavorite.
     */
    override fun onEvent(position: Int, recordId: String) {
        if (selectionMode) {
            adapter!!.toggleSelection(position)
            refreshSelectionTitle()
        } else if (!premium) {
            val ad = interstitialAd
            if (ad == null) {
                openFavorite(position, recordId)
            } else {
                // An AdMob interstitial is shown over the activity; a Facebook ad is shown only if
                // loaded, otherwise a new one is requested and the item still opens.
                if (ad is com.google.android.gms.ads.interstitial.InterstitialAd) {
                    ad.show(activity)
                } else if (ad is InterstitialAd) {
                    if (ad.isAdLoaded) {
                        ad.show()
                    } else {
                        showInterstitialAd()
                    }
                } else {
                    showInterstitialAd()
                }
                // Runs right after show() is called, so the item opens without waiting for the ad
                // to close.
                openFavorite(position, recordId)
            }

        } else {
            openFavorite(position, recordId)
        }
    }

    /**
     * Loads the record by id, then forwards an intent carrying the position, the loaded
     * translation and the type "favorite" to DashbordScreen; if the activity is gone when the
     * callback fires nothing happens.
     */
    private fun openFavorite(position: Int, recordId: String) {
        viewModel.loadFavorite(recordId) {
            val intent = Intent()
            intent.putExtra("itemPos", position)
            intent.putExtra("translation", it)
            intent.putExtra("intentType", "favorite")
            if (activity != null) {
                val dashbordScreen: DashbordScreen =
                    (activity as DashbordScreen?)!!
                dashbordScreen.forwardIntentToHome(intent)
            }
        }
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    fun onFavoritesCleared() {
    }

}
