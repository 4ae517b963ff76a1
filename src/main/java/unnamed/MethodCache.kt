/*
 * Shares a reflected Method map and a one-Bundle parameter list.
 */
package unnamed

import android.os.Bundle
import java.lang.reflect.Method

val methodCache = Zj<s21<out vv1>, Method>()
val bundleParamTypes = arrayOf(Bundle::class.java)
