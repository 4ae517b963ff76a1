/*
 * Adapter that puts the WebViewFactoryDelegate interface in front of a
 * WebViewProviderFactoryBoundaryInterface. Feature queries go straight through. Calls that create
 * a WebView provider or get the statics return untyped objects from the boundary, and these are
 * turned into the support-library boundary interfaces by
 * BoundaryInterfaceReflectionUtil.castToSuppLibClass.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class WebViewFactoryAdapter implements WebViewFactoryDelegate {
    public final WebViewProviderFactoryBoundaryInterface mBoundaryInterface;

    public WebViewFactoryAdapter(WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface) {
        this.mBoundaryInterface = webViewProviderFactoryBoundaryInterface;
    }

    @Override // unnamed.WebViewFactoryDelegate
    public String[] getSupportedFeatures() {
        // The array from the boundary is returned as-is, so callers get the same array instance.
        return this.mBoundaryInterface.getSupportedFeatures();
    }

    @Override // unnamed.WebViewFactoryDelegate
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The boundary returns a plain object, so castToSuppLibClass adapts it to
        // WebViewProviderBoundaryInterface before it is handed out.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, this.mBoundaryInterface.createWebView(webView));
    }

    @Override // unnamed.WebViewFactoryDelegate
    public StaticsBoundaryInterface getStatics() {
        // Same adaptation as createWebView, here producing a StaticsBoundaryInterface.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, this.mBoundaryInterface.getStatics());
    }
}
