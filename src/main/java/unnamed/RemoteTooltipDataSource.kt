/*
 * Fills in a tooltip's id and display rules from JSON stored in Firebase Remote Config under the
 * tooltip's key, and also its text and colours when the tooltip is promotional. resolveTooltip
 * reads the string and parses it with Gson into the plain or promotional data shape. It then
 * copies those values onto the given tooltip, and any exception leaves the tooltip as passed in.
 * Promotional text is picked by language with an English fallback, and optional style blocks
 * supply the colours.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welrivex.yourparkingspace.data.tooltips.models.RemotePromotion
import com.welrivex.yourparkingspace.data.tooltips.models.RemotePromotionTooltipData
import com.welrivex.yourparkingspace.data.tooltips.models.RemoteTooltipData
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipFrequency
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipType

import timber.log.Timber

class RemoteTooltipDataSource(private val firebaseRemoteConfig: FirebaseRemoteConfig) : TooltipRemoteConfig {

    private val gson = Gson()

    /**
     * Read once at construction, so a later config fetch does not change what isEnabled reports
     * for this instance.
     */
    private val enabled = firebaseRemoteConfig.getBoolean("use_app_tip_feature")

    override fun resolveTooltip(language: String, tooltip: Tooltip): Tooltip {
        // Any exception is logged and the base tooltip is returned unchanged, so such an error
        // does not reach the caller; causes include malformed JSON, a missing field or a bad
        // colour string.
        return try {
            val dataString = firebaseRemoteConfig.getString(tooltip.ypsTooltip.key)
            // Only the Promotional type gets text and colours; every other type gets just its id
            // and rules.
            when (tooltip.tooltipType) {
                is TooltipType.Promotional -> buildPromotionTooltip(tooltip, dataString, language)
                else -> buildTooltip(tooltip, dataString)
            }
        } catch (e: Exception) {
            Timber.e("tooltip_remote_config $e")
            tooltip
        }
    }

    override fun isEnabled(): Boolean = enabled

    private fun buildPromotionTooltip(
        tooltip: Tooltip,
        dataString: String,
        language: String
    ): Tooltip {
        // Gson maps the JSON onto RemotePromotionTooltipData, while promotionBlock stays a raw
        // JsonObject so parsePromotion can read its per-language keys.
        val data: RemotePromotionTooltipData =
            gson.fromJson(dataString, RemotePromotionTooltipData::class.java)
        val remotePromotion: RemotePromotion =
            parsePromotion(language = language, jsonObject = data.data.promotionBlock)

        // The link URL and image URL come from the top-level data, not the language block; the
        // tooltip's other rule fields keep their base values.
        return tooltip.copy(
            tipId = data.data.tipId,
            tooltipType = TooltipType.Promotional(
                title = remotePromotion.title,
                linkText = remotePromotion.linkText,
                linkUrl = data.data.linkUrl,
                body = remotePromotion.message,
                imageUrl = data.data.imageUrl,
                textColor = remotePromotion.textColor,
                headerTextColor = remotePromotion.headerTextColor,
                backgroundColor = remotePromotion.backgroundColor,
                cancelButtonColor = remotePromotion.cancelButtonColor,
                linkTextColor = remotePromotion.linkTextColor,
                linkBackgroundColor = remotePromotion.linkBackgroundColor,
            ),
            rules = tooltip.rules.copy(
                active = data.data.enabled,
                maxDisplayCount = data.data.maxDisplayCount,
                displayFrequency = TooltipFrequency.getFrequencyFromString(data.data.displayFrequency),
                autoTimeout = data.data.autoTimeout,
                displayDurationSeconds = data.data.displayDuration,
                activeWhenNotLoggedIn = data.data.showNotLoggedIn,
            )
        )
    }

    private fun buildTooltip(
        baseTooltip: Tooltip,
        dataString: String
    ): Tooltip {
        val data: RemoteTooltipData = gson.fromJson(dataString, RemoteTooltipData::class.java)

        // Unlike the promotional path, activeWhenNotLoggedIn is not set here and keeps the base
        // tooltip's value.
        return baseTooltip.copy(
            tipId = data.data.tipId,
            rules = baseTooltip.rules.copy(
                active = data.data.enabled,
                maxDisplayCount = data.data.maxDisplayCount,
                displayFrequency = TooltipFrequency.getFrequencyFromString(data.data.displayFrequency),
                autoTimeout = data.data.autoTimeout,
                displayDurationSeconds = data.data.displayDuration,
            )
        )
    }

    private fun parsePromotion(language: String?, jsonObject: JsonObject): RemotePromotion {
        // Lookup order is the requested language, then "en", then a RemotePromotion with its
        // default values; e.g. "fr" with only "en" present yields the English text.
        var promo: RemotePromotion = when {
            jsonObject.has(language) -> {
                val jObject = jsonObject.getAsJsonObject(language)

                // JsonObject.get returns null for an absent key, so a missing title, message or
                // link_text throws on asString and the whole tooltip falls back.
                val titleElem: JsonElement = jObject.get("title")
                val messageElem: JsonElement = jObject.get("message")
                val buttonTextElem: JsonElement = jObject.get("link_text")

                RemotePromotion(
                    title = titleElem.asString,
                    message = messageElem.asString,
                    linkText = buttonTextElem.asString,
                )
            }
            jsonObject.has("en") -> {
                val jObject: JsonObject = jsonObject.getAsJsonObject("en")

                val titleElem: JsonElement = jObject.get("title")
                val messageElem = jObject.get("message")
                val buttonTextElem = jObject.get("link_text")

                RemotePromotion(
                    title = titleElem.asString,
                    message = messageElem.asString,
                    linkText = buttonTextElem.asString,
                )
            }
            else -> RemotePromotion()
        }

        // Once "style" exists, all four colour keys must be present; without the block the colours
        // keep RemotePromotion's defaults.
        if (jsonObject.has("style")) {
            val jObject = jsonObject.getAsJsonObject("style")

            val textColorElem = jObject.get("text_colour")
            val headerTextColorElem = jObject.get("title_text_colour")
            val backgroundColorElem = jObject.get("background_colour")
            val cancellButtonColorElem = jObject.get("cancel_button_colour")

            promo = promo.copy(
                textColor = parseColor(textColorElem.asString),
                headerTextColor = parseColor(headerTextColorElem.asString),
                backgroundColor = parseColor(backgroundColorElem.asString),
                cancelButtonColor = parseColor(cancellButtonColorElem.asString),
            )
        }

        // When "link_style" is present both link colours are required; it is applied after "style"
        // and changes only the link fields.
        if (jsonObject.has("link_style")) {
            val jObject = jsonObject.getAsJsonObject("link_style")

            val textColorElem = jObject.get("text_colour")
            val backgroundColorElem = jObject.get("background_colour")

            promo = promo.copy(
                linkTextColor = parseColor(textColorElem.asString),
                linkBackgroundColor = parseColor(backgroundColorElem.asString),
            )
        }

        return promo
    }

    /**
     * A colour of the remote config, "#RRGGBB" or "#AARRGGBB"; a malformed one fails the whole
     * tooltip, which then keeps its base values.
     */
    private fun parseColor(value: String): Color = Color(android.graphics.Color.parseColor(value))
}
