/*
 * Passes the consent flag to the held service, then initializes the service with the context,
 * always in that order. A remote failure is rethrown as ConsentException carrying that failure's
 * cause.
 */
package unnamed;

import android.content.Context;

public final class ConsentApplier implements ConsentHandler {
  public final ConsentServiceHandle serviceHandle;

  public ConsentApplier(ConsentServiceHandle serviceHandle) {
    this.serviceHandle = serviceHandle;
  }

  @Override
  public void applyConsent(boolean value, Context context, ConsentCallback callback)
      throws ConsentException {
    ConsentServiceHandle handle = serviceHandle;
    try {
      ((ConsentService) handle.service).setConsent(value);
      ((ConsentService) handle.service).initialize(context);
    } catch (RemoteConsentException e) {
      throw new ConsentException(e.getCause());
    }
  }
}
