package ozone.voice.translater.ads_utils.cross_permotion_ads

/** One cross-promotion ad of the stored "native_ads_data" list (AutoScroller.loadAdModels). */
class AdModel
