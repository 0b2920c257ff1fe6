package app.chat.translator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The ad and premium-screen settings kept in Remote Config as JSON under RemoteConfig.remoteKey,
 * in these @SerializedName keys; the defaults are AdsConfig() (RemoteConfigHolder).
 */
data class AdsConfig(
    @Expose
    @SerializedName("PremiumScreenData")
    val premiumScreenData: SubscriptionScreenConfig = SubscriptionScreenConfig(),
    @Expose
    @SerializedName("FavoriteHistoryBtnClickIntrstital")
    val favoriteHistoryBtnClickInterstitial: AdConfig = AdConfig(),
    @Expose
    @SerializedName("HistoryBtnClickInterstital")
    val historyBtnClickInterstitial: AdConfig = AdConfig(),
    @Expose
    @SerializedName("SaveConversationBtnInterstital")
    val saveConversationBtnInterstitial: AdConfig = AdConfig(),
    @Expose
    @SerializedName("HomeScreenTranslateBtnInterstitial")
    val homeScreenTranslateBtnInterstitial: AdConfig = AdConfig(),
    @Expose
    @SerializedName("SplashCloseInterstitial")
    val splashCloseInterstitial: AdConfig = AdConfig(),
    @Expose
    @SerializedName("ProcessOcrScreenNative")
    val processOcrScreenNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("ProcessOcrScreenInterstitial")
    val processOcrScreenInterstitial: AdConfig = AdConfig(),
    @Expose
    @SerializedName("LanguageScreenBanner")
    val languageScreenBanner: AdConfig = AdConfig(),
    @Expose
    @SerializedName("LanguageScreenBottomNative")
    val languageScreenBottomNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("FavoriteScreenListNative")
    val favoriteScreenListNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("FavoriteScreenBotomNative")
    val favoriteScreenBottomNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("HistoryScreenListNative")
    val historyScreenListNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("HistoryScreenBottomNative")
    val historyScreenBottomNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("ChatInsideListNative")
    val chatInsideListNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("ChatBottomNative")
    val chatBottomNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("ConversationScreenListNative")
    val conversationScreenListNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("ConversationScreenTopNative")
    val conversationScreenTopNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("BottomSheetBackNative")
    val bottomSheetBackNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("DrawerMenuNative")
    val drawerMenuNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("SplashScreenNative")
    val splashScreenNative: AdConfig = AdConfig(),
    @Expose
    @SerializedName("HomeScreenBottomNative")
    val homeScreenBottomNative: AdConfig = AdConfig()
)
