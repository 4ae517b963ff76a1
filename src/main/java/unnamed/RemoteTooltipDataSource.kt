package unnamed

import com.welrivex.yourparkingspace.data.tooltips.models.RemotePromotion
import com.welrivex.yourparkingspace.data.tooltips.models.RemotePromotionTooltipData
import com.welrivex.yourparkingspace.data.tooltips.models.RemoteTooltipData
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipFrequency
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipType

import timber.log.Timber

class RemoteTooltipDataSource(private val firebaseRemoteConfig: et0) : TooltipRemoteConfig {

    private val gson = cH0()

    /**
     * Read once at construction, so isEnabled keeps returning this value for the instance's
     * lifetime.
     */
    private val enabled = firebaseRemoteConfig.n("use_app_tip_feature")

    override fun resolveTooltip(language: String, tooltip: Tooltip): Tooltip {
        // Any exception from lookup or parsing is logged and the tooltip is returned unchanged, so
        // a missing or malformed entry falls back to the base values.
        return try {
            // The remote entry is looked up by the tooltip's ypsTooltip key.
            val dataString = firebaseRemoteConfig.u(tooltip.ypsTooltip.key)
            // Only promotional tooltips carry localized text and colours; the rest update just the
            // id and display rules.
            when (tooltip.tooltipType) {
                is TooltipType.Promotional -> buildPromotionTooltip(tooltip, dataString, language)
                else -> buildTooltip(tooltip, dataString)
            }
        } catch (e: Exception) {
            Timber.a("tooltip_remote_config $e")
            tooltip
        }
    }

    override fun isEnabled(): Boolean = enabled

    private fun buildPromotionTooltip(
        tooltip: Tooltip,
        dataString: String,
        language: String
    ): Tooltip {
        val data: RemotePromotionTooltipData =
            gson.m(dataString, RemotePromotionTooltipData::class.java)
        val remotePromotion: RemotePromotion =
            parsePromotion(language = language, jsonObject = data.data.promotionBlock)

        // Fields not listed here keep the values from the incoming tooltip, including the rest of
        // its rules.
        return tooltip.copy(
            id = data.data.tipId,
            tooltipType = TooltipType.Promotional(
                title = remotePromotion.title,
                linkText = remotePromotion.linkText,
                linkUrl = data.data.linkUrl,
                message = remotePromotion.message,
                backgroundImageUrl = data.data.imageUrl,
                textColor = remotePromotion.textColor,
                headerTextColor = remotePromotion.headerTextColor,
                backgroundColor = remotePromotion.backgroundColor,
                cancelButtonColor = remotePromotion.cancelButtonColor,
                linkTextColor = remotePromotion.linkTextColor,
                linkBackgroundColor = remotePromotion.linkBackgroundColor,
            ),
            rules = tooltip.rules.copy(
                enabled = data.data.enabled,
                maxDisplayCount = data.data.maxDisplayCount,
                frequency = TooltipFrequency.getFrequencyFromString(data.data.displayFrequency),
                autoTimeout = data.data.autoTimeout,
                displayDuration = data.data.displayDuration,
                showNotLoggedIn = data.data.showNotLoggedIn,
            )
        )
    }

    /**
     * Unlike the promotional path, showNotLoggedIn keeps the base tooltip's value.
     */
    private fun buildTooltip(
        baseTooltip: Tooltip,
        dataString: String
    ): Tooltip {
        val data: RemoteTooltipData = gson.m(dataString, RemoteTooltipData::class.java)

        return baseTooltip.copy(
            id = data.data.tipId,
            rules = baseTooltip.rules.copy(
                enabled = data.data.enabled,
                maxDisplayCount = data.data.maxDisplayCount,
                frequency = TooltipFrequency.getFrequencyFromString(data.data.displayFrequency),
                autoTimeout = data.data.autoTimeout,
                displayDuration = data.data.displayDuration,
            )
        )
    }

    /**
     * Text comes from the requested language block, else "en", else a RemotePromotion with its
     * constructor defaults.
     */
    private fun parsePromotion(language: String?, jsonObject: t01): RemotePromotion {
        var promo: RemotePromotion = when {
            jsonObject.B(language) -> {
                val jObject = jsonObject.A(language)

                val titleElem: UZ0 = jObject.z("title")
                val messageElem: UZ0 = jObject.z("message")
                val buttonTextElem: UZ0 = jObject.z("link_text")

                RemotePromotion(
                    title = titleElem.m(),
                    message = messageElem.m(),
                    linkText = buttonTextElem.m(),
                )
            }
            jsonObject.B("en") -> {
                val jObject: t01 = jsonObject.A("en")

                val titleElem: UZ0 = jObject.z("title")
                val messageElem = jObject.z("message")
                val buttonTextElem = jObject.z("link_text")

                RemotePromotion(
                    title = titleElem.m(),
                    message = messageElem.m(),
                    linkText = buttonTextElem.m(),
                )
            }
            else -> RemotePromotion()
        }

        // The style block is optional; without it the colours stay as the text branch left them.
        if (jsonObject.B("style")) {
            val jObject = jsonObject.A("style")

            val textColorElem = jObject.z("text_colour")
            val headerTextColorElem = jObject.z("title_text_colour")
            val backgroundColorElem = jObject.z("background_colour")
            val cancellButtonColorElem = jObject.z("cancel_button_colour")

            promo = promo.copy(
                textColor = ColorParser.parse(textColorElem.m()),
                headerTextColor = ColorParser.parse(headerTextColorElem.m()),
                backgroundColor = ColorParser.parse(backgroundColorElem.m()),
                cancelButtonColor = ColorParser.parse(cancellButtonColorElem.m()),
            )
        }

        // link_style is likewise optional and only sets the two link colours.
        if (jsonObject.B("link_style")) {
            val jObject = jsonObject.A("link_style")

            val textColorElem = jObject.z("text_colour")
            val backgroundColorElem = jObject.z("background_colour")

            promo = promo.copy(
                linkTextColor = ColorParser.parse(textColorElem.m()),
                linkBackgroundColor = ColorParser.parse(backgroundColorElem.m()),
            )
        }

        return promo
    }
}
