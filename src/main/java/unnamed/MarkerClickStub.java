/*
 * Binder stub that turns transaction code 1 into an onMarkerClick call: it reads the marker
 * binder, then writes the no-exception header and the result as 1 or 0. Any other code returns
 * false as unhandled.
 */
package unnamed;

import android.os.Parcel;

public abstract class MarkerClickStub extends BinderStub2 implements MarkerClickListener {
  public MarkerClickStub() {
    super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
        Marker marker = MarkerStub.asInterface(data.readStrongBinder());
        ParcelCheck.enforceNoDataAvail(data);
        boolean result = this.onMarkerClick(marker);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      default:
        return false;
    }
  }
}
