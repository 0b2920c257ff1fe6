/*
 * Callback reporting either an ad result or a failure for a position.
 */
package app.ads.callback

interface AdResultCallback {

    fun onSuccess(result: Any, position: Int)

    fun onError(position: Int)

}
