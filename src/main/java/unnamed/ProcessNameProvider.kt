/*
 * Returns the current process's name via Application.getProcessName, which needs API 28 or higher.
 */
package unnamed

import android.app.Application
import androidx.annotation.RequiresApi

public object ProcessNameProvider {
  @RequiresApi(28)
  public fun getProcessName(): String {
    return Application.getProcessName()
  }
}
