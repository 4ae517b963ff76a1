/*
 * Contract for an object that handles clicks and touches and exposes its current view, container,
 * named views, ad unit id, size and option objects, several maps and JSON data.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdInterface extends View.OnClickListener, View.OnTouchListener {
    void onViewUpdated(String impressionLabel, View view, boolean applyTouchBehavior);

    View findViewByName(String imagePicker);

    View getCurrentView();

    AdSizeInfo getAdSizeInfo();

    AdOptions getAdOptions();

    String getAdUnitId();

    Map getAssets();

    Map getImages();

    Map getTrackingInfo();

    JSONObject getJsonData();

    JSONObject getExtras();

    FrameLayout getContainer();
}
