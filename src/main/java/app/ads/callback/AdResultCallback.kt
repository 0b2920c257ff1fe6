package app.ads.callback

/**
 * result is untyped, so the receiver must cast it to the type it expects.
 */
interface AdResultCallback {

    fun onSuccess(result: Any, zone: Int)

    fun onError(zone: Int)

}
