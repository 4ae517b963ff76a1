/*
 * Reports whether this app's task list, as returned by the activity manager, includes the task
 * this activity runs in.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.hasAppTaskForCurrentTask(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return activityManager.appTasks.any {
        // An empty task list yields false.
        it.taskInfo.persistentId == this.taskId
    }
}
