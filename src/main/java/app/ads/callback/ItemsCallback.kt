package app.ads.callback

import app.translate.adapter.TranslationItem

interface ItemsCallback {

    fun onItemsLoaded(items: List<TranslationItem>)

    fun onMessage(message: String)

}
