/*
 * Exposes the billing database's cached SKU rows as LiveData for the screens, together with the
 * shared AdManager.
 */
package core.ads

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.billing.data.AugmentedSkuDetails
import ozone.voice.translater.billing.localdb.LocalBillingDb

/**
 * Serves the cached subscription SKUs (type 'subs') to SplashScreen, which reads a SKU that
 * cannot be purchased as already owned.
 */
class AdViewModel(
    billingDb: LocalBillingDb,
    val adManager: AdManager
) : ViewModel() {
    /**
     * Read once at construction; the ViewModel holds the same LiveData for its whole lifetime.
     */
    val skuDetails: LiveData<List<AugmentedSkuDetails>> = billingDb.skuDetailsDao().getSkuDetailsLiveData()
}
