/*
 * Binder interface whose single callback receives a ResultBundle.
 */
package unnamed;

import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onResult(ResultBundle result);
}
