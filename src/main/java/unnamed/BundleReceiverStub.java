/*
 * Binder stub that unpacks transaction code 1 into a Bundle, hands it to onBundleReceived and
 * writes an exception-free reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends BinderStub implements BundleReceiver {

   public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any other code is reported as not handled by returning false.
        if(code != 1) {
            return false;
        }
        Bundle bundle = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        this.onBundleReceived(bundle);
        reply.writeNoException();
        return true;
    }
}
