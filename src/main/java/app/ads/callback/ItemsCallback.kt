/*
 * Callback delivering a nullable TranslationItem list or a nullable error message.
 */
package app.ads.callback

import app.translate.adapter.TranslationItem

interface ItemsCallback {

    fun onSuccess(translations: List<TranslationItem>?)

    fun onError(message: String?)

}
