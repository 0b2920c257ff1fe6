/*
 * Inflates an empty container and, unless the user is premium or the remote config turns the
 * placement off, requests a native ad into it. The type of the loaded ad picks the layout: a
 * Facebook ad fills a NativeAdLayout and an AdMob ad fills a NativeAdView, and both are placed in
 * nativeContainer.
 */
package app.chat.translator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.loadNativeAd
import app.ads.populateAdmobNativeView
import app.ads.populateFacebookNativeView
import app.net.DataRepository
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.context.GlobalContext
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * MenuActivity's modal fragment sheet: the app's native ad (placement BottomSheetBackNative of
 * the remote config), none for a premium user.
 */
class NativeAdBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.native_ad_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The repository is looked up in Koin's global container when the view is created.
        val repository = GlobalContext.get().get<DataRepository>()
        val config = repository.getSettings().bottomSheetBackNative
        // Either case returns before any request is made, leaving the container empty.
        if (repository.isSubscribed || !config.show) return
        val adContainer = view.findViewById<FrameLayout>(R.id.nativeContainer)
        loadNativeAd(requireContext(), 1, "NativeAdBottomSheet", getString(R.string.main_native_id),
            getString(R.string.history_screen_bottom_native), config.priority, { ad ->
                if (!isAdded) return@loadNativeAd
                // An ad of any other type matches no branch and is ignored.
                when (ad) {
                    is com.facebook.ads.NativeAd -> populateFacebookNativeView(layoutInflater.inflate(
                        R.layout.fb__inide_translation_native, adContainer, false) as NativeAdLayout, ad, adContainer)
                    is com.google.android.gms.ads.nativead.NativeAd -> populateAdmobNativeView(ad,
                        layoutInflater.inflate(R.layout.admob_native_inside_translation, null) as NativeAdView, adContainer)
                }
            }) {}
    }
}
