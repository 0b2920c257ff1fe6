/*
 * An abstract Fragment base that makes each page implement loadAds and clearAds.
 */
package app.ads.ui

import androidx.fragment.app.Fragment

/**
 * A dashboard page that shows ads: each page loads and clears its own.
 */
abstract class BaseFragment : Fragment() {
    abstract fun loadAds()

    abstract fun clearAds()
}
