/*
 * Holds one SKU's store details plus a purchasable flag; every field except canPurchase and sku
 * may be null.
 */
package app.billing.data

data class AugmentedSkuDetails(
    val canPurchase: Boolean,
    val sku: String,
    val type: String?,
    val price: String?,
    val title: String?,
    val description: String?,
    val originalJson: String?,
    val introductoryPrice: String?,
    val freeTrialPeriod: String?,
    val priceCurrencyCode: String?
)
