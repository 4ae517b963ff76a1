/*
 * Extends AndroidX NestedScrollingParent2 with an onNestedScroll overload that also receives a
 * consumed array.
 */
package unnamed;

import android.view.View;
import androidx.core.view.NestedScrollingParent2;

public interface NestedScrollingParent3 extends NestedScrollingParent2 {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
