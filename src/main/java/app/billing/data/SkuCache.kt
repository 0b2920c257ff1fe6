/*
 * Implementers supply lookup, insert, a purchasable-flag update and a LiveData list of SKU
 * details, and two default methods build on them. setSkuPurchasable records whether an item can be
 * bought, inserting a stub entry for an unknown SKU. cacheSkuDetails converts a store SkuDetails
 * into an AugmentedSkuDetails that stores the free trial as a day count. It inserts that entry
 * when the SKU is new.
 */
package app.billing.data

import androidx.lifecycle.LiveData
import com.android.billingclient.api.SkuDetails
import java.util.regex.Pattern

interface SkuCache {
    fun findSkuDetails(sku: String): AugmentedSkuDetails?

    fun insertSkuDetails(result: AugmentedSkuDetails)

    fun updateSkuPurchasable(sku: String, purchasable: Boolean)

    fun setSkuPurchasable(sku: String, purchasable: Boolean) {
        // Does the item already exist in the cache?
        val currentCacheItem: AugmentedSkuDetails? = findSkuDetails(sku)

        if (currentCacheItem != null) {
            // Writes only when the flag actually changes, so setting the same value twice does
            // nothing.
            if (currentCacheItem.canPurchase != purchasable) {
                updateSkuPurchasable(sku, purchasable)
            }
        } else {
            // It's an item for which we don't yet have SKU Details. We don't cache those
            // Simply that it is or isn't purchasable
            insertSkuDetails(
                AugmentedSkuDetails(
                    purchasable, sku, null, null,
                    null, null, null, null, null, null
                )
            )
        }
    }

    fun cacheSkuDetails(skuDetails: SkuDetails): SkuDetails {
        val currentCacheItem: AugmentedSkuDetails? = findSkuDetails(skuDetails.sku)
        // Convert the ISO 8601 trial period (years, weeks, days) into a number of days
        val p = Pattern.compile("^P((\\d*)Y)?((\\d*)W)?((\\d*)D)?")
        val m = p.matcher(skuDetails.freeTrialPeriod)
        var trialPeriod = 0
        // The ^ anchor lets find succeed only at the start of the text, so this loop body runs at
        // most once.
        while (m.find()) {
            if (m.group(1) != null) {
                val years = Integer.valueOf(m.group(2))
                trialPeriod += years * 365
            }
            if (m.group(3) != null) {
                val weeks = Integer.valueOf(m.group(4))
                trialPeriod += weeks * 7
            }
            if (m.group(5) != null) {
                val days = Integer.valueOf(m.group(6))
                trialPeriod += days
            }
        }

        // A freshly fetched item is always marked purchasable, and freeTrialPeriod holds the day
        // count as a string rather than the ISO text.
        val newCacheItem = AugmentedSkuDetails(
            canPurchase = true,
            sku = skuDetails.sku,
            type = skuDetails.type,
            price = skuDetails.price,
            title = skuDetails.title,
            description = skuDetails.description,
            // Strip the fixed-length prefix of toString()
            originalJson = skuDetails.toString().substring(12),
            introductoryPrice = skuDetails.introductoryPrice,
            freeTrialPeriod = trialPeriod.toString(),
            priceCurrencyCode = skuDetails.priceCurrencyCode
        )

        if (currentCacheItem != null) {
            // Both sides are day-count strings, so a cached "7" and a new "P1W" compare equal and
            // count as no change.
            val newTrialPeriod = trialPeriod.toString() != currentCacheItem.freeTrialPeriod
            val newPrice = skuDetails.price != currentCacheItem.price

            // On a trial or price change the existing entry is updated only through
            // updateSkuPurchasable with true.
            if (newTrialPeriod || newPrice) {
                updateSkuPurchasable(skuDetails.sku, true)
            }
        } else {
            insertSkuDetails(newCacheItem)
        }
        // Returns the same SkuDetails object it was given.
        return skuDetails
    }

    fun getSkuDetailsLiveData(): LiveData<List<AugmentedSkuDetails>>
}
