package app.chat.translator

import g.g.e.x.a
import g.g.e.x.c

data class AdsConfig(
    @a
    @c("PremiumScreenData")
    val premiumScreenData: SubscriptionScreenConfig = SubscriptionScreenConfig(),
    @a
    @c("FavoriteHistoryBtnClickIntrstital")
    val favoriteHistoryBtnClickInterstitial: AdConfig = AdConfig(),
    @a
    @c("HistoryBtnClickInterstital")
    val historyBtnClickInterstitial: AdConfig = AdConfig(),
    @a
    @c("SaveConversationBtnInterstital")
    val saveConversationBtnInterstitial: AdConfig = AdConfig(),
    @a
    @c("HomeScreenTranslateBtnInterstitial")
    val homeScreenTranslateBtnInterstitial: AdConfig = AdConfig(),
    @a
    @c("SplashCloseInterstitial")
    val splashCloseInterstitial: AdConfig = AdConfig(),
    @a
    @c("ProcessOcrScreenNative")
    val processOcrScreenNative: AdConfig = AdConfig(),
    @a
    @c("ProcessOcrScreenInterstitial")
    val processOcrScreenInterstitial: AdConfig = AdConfig(),
    @a
    @c("LanguageScreenBanner")
    val languageScreenBanner: AdConfig = AdConfig(),
    @a
    @c("LanguageScreenBottomNative")
    val languageScreenBottomNative: AdConfig = AdConfig(),
    @a
    @c("FavoriteScreenListNative")
    val favoriteScreenListNative: AdConfig = AdConfig(),
    @a
    @c("FavoriteScreenBotomNative")
    val favoriteScreenBottomNative: AdConfig = AdConfig(),
    @a
    @c("HistoryScreenListNative")
    val historyScreenListNative: AdConfig = AdConfig(),
    @a
    @c("HistoryScreenBottomNative")
    val historyScreenBottomNative: AdConfig = AdConfig(),
    @a
    @c("ChatInsideListNative")
    val chatInsideListNative: AdConfig = AdConfig(),
    @a
    @c("ChatBottomNative")
    val chatBottomNative: AdConfig = AdConfig(),
    @a
    @c("ConversationScreenListNative")
    val conversationScreenListNative: AdConfig = AdConfig(),
    @a
    @c("ConversationScreenTopNative")
    val conversationScreenTopNative: AdConfig = AdConfig(),
    @a
    @c("BottomSheetBackNative")
    val bottomSheetBackNative: AdConfig = AdConfig(),
    @a
    @c("DrawerMenuNative")
    val drawerMenuNative: AdConfig = AdConfig(),
    @a
    @c("SplashScreenNative")
    val splashScreenNative: AdConfig = AdConfig(),
    @a
    @c("HomeScreenBottomNative")
    val homeScreenBottomNative: AdConfig = AdConfig()
)
