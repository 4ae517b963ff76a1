package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions

/**
 * An [ResultContract] implementation to pick a visual media
 */
open class PickVisualMediaContract : ResultContract<@JvmSuppressWildcards MediaPickRequest, Uri?>() {

    /**
     * Base media pick request.
     *
     * This interface is sealed to ensure inheritors are: [SingleMimeType] or [ImageAndVideo].
     */
    sealed interface VisualMediaRequest

    object ImageAndVideo : VisualMediaRequest

    class SingleMimeType(val mimeType: String) : VisualMediaRequest

    companion object {

        /**
         * ImageAndVideo maps to no single MIME type, so it gives null.
         */
        fun getMimeType(input: VisualMediaRequest): String? {
            return when (input) {
                is SingleMimeType -> input.mimeType
                is ImageAndVideo -> null
            }
        }

        /**
         * MATCH_SYSTEM_ONLY limits matches to system apps. MATCH_DEFAULT_ONLY keeps only
         * activities that take CATEGORY_DEFAULT, which implicit starts need.
         */
        fun resolveGmsPicker(context: Context): ResolveInfo? {
            return context.packageManager.resolveActivity(
                Intent("com.google.android.gms.provider.action.PICK_IMAGES"),
                PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
            )
        }

        fun resolveAndroidxPicker(context: Context): ResolveInfo? {
            return context.packageManager.resolveActivity(
                Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
            )
        }

        /**
         * @return `true` if the Google Play services photo picker activity resolves.
         */
        fun isGmsPickerAvailable(context: Context): Boolean {
            return resolveGmsPicker(context) != null
        }

        /**
         * @return `true` if the AndroidX photo picker activity resolves.
         */
        fun isAndroidxPickerAvailable(context: Context): Boolean {
            return resolveAndroidxPicker(context) != null
        }

        /**
         * @return `true` if an implementation of the Photo Picker is available on this platform.
         */
        @SuppressLint("NewApi", "ClassVerificationFailure")
        fun isPhotoPickerSupported(): Boolean {
            // API 33 and above always qualifies. On 30 to 32, the R extension version must be at
            // least 2. The SDK_INT >= 30 check runs first because SdkExtensions only exists from
            // API 30.
            return Build.VERSION.SDK_INT >= 33 || (
                    Build.VERSION.SDK_INT >= 30 &&
                            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
        }
    }
}
