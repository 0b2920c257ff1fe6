/*
 * Premium-screen settings that AdsConfig holds under the JSON key "PremiumScreenData"; unless set,
 * showSubscriptionScreen is false.
 */
package app.chat.translator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubscriptionScreenConfig(
    @Expose
    @SerializedName("ShowSubscriptionScreen")
    val showSubscriptionScreen: Boolean = false,
    @Expose
    @SerializedName("ShowSubscriptionScreenAfterCount")
    val showSubscriptionScreenAfterCount: Int = 3, // Default to 3
)
