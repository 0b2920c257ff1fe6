/*
 * One ad placement's settings, read by Gson from the JSON keys "show" and "priority".
 */
package app.chat.translator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdConfig(
    @Expose
    @SerializedName("show")
    val show: Boolean = true,
    @Expose
    @SerializedName("priority")
    val priority: Int = 3 // Default to 3 if not found
)
