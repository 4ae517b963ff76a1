/*
 * Gets the client from the component that BundleProvider resolves for the given context.
 */
package unnamed;

import android.content.Context;

public final class ClientProvider {

  public static Client obtainClient(Context context) {
    return BundleProvider.getComponent(context).getClient();
  }
}
