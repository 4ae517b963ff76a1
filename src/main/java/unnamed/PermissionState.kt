/*
 * Holds one runtime permission's status as Compose state. The status is computed from the
 * context's grant check and, when denied, from the activity's rationale flag. Calling
 * refreshStatus recomputes it, so observers recompose.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PermissionState(
    override val permission: String,
    private val context: Context,
    private val activity: Activity,
) : PermissionHolder {

    private var resultLauncher: S4<String>? = null

    /**
     * The initial value is computed at construction and changes only when refreshStatus is called.
     */
    override var status: PermissionResult by mutableStateOf(checkStatus())

    fun refreshStatus() {
        status = checkStatus()
    }

    internal fun setResultLauncher(resultLauncher: S4<String>) {
        this.resultLauncher = resultLauncher
    }

    fun checkStatus(): PermissionResult = if(
        hasPermission(context, permission)
    ) {
        PermissionResult.Granted
    } else {
        PermissionResult.Denied(
            shouldShowPermissionRationale(activity, permission)
        )
    }
}
