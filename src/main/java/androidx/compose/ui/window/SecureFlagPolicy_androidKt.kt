/*
 * Holds a feature-completion callback that installs a process-wide crash handler and, when
 * CrashShield is enabled, turns on exception analysis, uploads stored analysis reports and enables
 * CrashShield. Crash-handler setup runs first, then CrashShield, then the ThreadCheck query. The
 * upload collects matching report files, builds one Graph POST per valid report and sends them as
 * a single async batch. The object also maps a secure-flag policy to whether the secure flag
 * applies.
 */
package androidx.compose.ui.window

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.UserSettingsManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FilenameFilter
import java.util.ArrayList

/**
 * Installs the crash handler and, when the CrashShield feature is enabled, turns on CrashShield and
 * uploads pending exception analysis reports.
 */
object SecureFlagPolicy_androidKt : FeatureManager.Callback {

  private fun setupCrashShield() {
    // Nothing is enabled or uploaded unless the CrashShield feature is on. Uploading runs after
    // the analyzer is enabled and before CrashShield is enabled.
    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
      ExceptionAnalyzer.enabled = true
      uploadExceptionAnalysisReports()
      CrashShieldHandler.enabled = true
    }
  }

  private fun setupThreadCheck() {
    // The feature is only queried; no handler is installed for it.
    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
  }

  private fun setupCrashHandler() {
    // Locking on the companion makes the instance check and the install one step for any caller
    // that uses the same lock.
    synchronized(CrashHandler.Companion) {
      if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
        CrashHandler.Companion.sendExceptionReports()
      }
      // A repeat call only logs a warning and keeps the installed handler, so the handler is never
      // wrapped around itself.
      if (CrashHandler.instance != null) {
        Log.w(CrashHandler.TAG, "Already enabled!")
      } else {
        // The current default handler is read before it is replaced, so the new handler can be
        // given it.
        val previousHandler: Thread.UncaughtExceptionHandler? =
            Thread.getDefaultUncaughtExceptionHandler()
        val handler: CrashHandler = CrashHandler(previousHandler)
        CrashHandler.instance = handler
        Thread.setDefaultUncaughtExceptionHandler(handler)
      }
    }
  }

  private fun uploadExceptionAnalysisReports() {
    // No report is read or sent when auto-logging of app events is off or data processing is
    // restricted.
    if (!UserSettingsManager.getAutoLogAppEventsEnabled() || Utility.isDataProcessingRestricted()) {
      return
    }

    val reportDir: File? = InstrumentUtility.getInstrumentReportDir()
    // Only names like analysis_log_17.json match; analysis_log_.json does not. A missing directory
    // or a null listing yields an empty array.
    val reports: Array<File> =
        reportDir?.listFiles(
            FilenameFilter { _, name -> name.matches(Regex("^analysis_log_[0-9]+\\.json$")) })
            ?: arrayOf()
    val builders: MutableList<GraphRequest> = ArrayList()
    for (report: File in reports) {
      val data: InstrumentData = InstrumentData.Builder.load(report)

      // Invalid reports are skipped and left untouched.
      if (data.isValid()) {
        val params: JSONObject = JSONObject()
        try {
          params.put(
              "crash_shield", data.toString())
          // For an application id "123" this gives "123/instruments".
          val path: String =
              String.format(
                  "%s/instruments", FacebookSdk.getApplicationId())
          val callback: GraphRequest.Callback =
              GraphRequest.Callback { response ->
                if (response.error == null) {
                  data.clear()
                }
              }
          builders.add(
              GraphRequest.newPostRequest(
                  null, path, params, callback))
        } catch (e: JSONException) {
          // The report is skipped.
        }
      }
    }
    // No batch is sent when no request was built.
    if (!builders.isEmpty()) {
      val requestBatch: GraphRequestBatch = GraphRequestBatch(builders)
      GraphRequest.executeBatchAsync(requestBatch)
    }
  }

  /**
   * When the feature check reports disabled, no setup runs.
   */
  override fun onCompleted(enabled: Boolean) {
    if (!enabled) {
      return
    }

    setupCrashHandler()

    setupCrashShield()

    setupThreadCheck()
  }

  /**
   * For Inherit the result follows the capture state: true when the screen is captured, false
   * otherwise.
   */
  @JvmStatic
  public fun shouldApplySecureFlag(
          secureFlagPolicy: SecureFlagPolicy,
          isScreenCaptured: Boolean
  ): Boolean =
          when (secureFlagPolicy) {
              SecureFlagPolicy.Inherit -> isScreenCaptured
              SecureFlagPolicy.SecureOn -> true
              SecureFlagPolicy.SecureOff -> false
          }
}
