/*
 * Parcelable that carries a consent flag and an optional binder. getInterface turns the binder
 * into a RemoteService, and writeToParcel stores the flag as field 1 and the binder as field 2
 * inside one object header.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderParcelable extends ParcelableBase {

  public static final Parcelable.Creator<BinderParcelable> CREATOR = new BinderParcelableCreator();

  public final boolean consentGranted;

  public final IBinder binder;

  public BinderParcelable(boolean consentGranted, IBinder binder) {
    this.consentGranted = consentGranted;
    this.binder = binder;
  }

  /**
   * Returns a {@link RemoteService} for the binder, or null if there is no binder.
   */
  public final RemoteService getInterface() {
    // A null binder gives null here instead of reaching asInterface.
    if (binder == null) {
      return null;
    }

    return RemoteServiceStub.asInterface(this.binder);
  }

  public boolean isConsentGranted() {
    return this.consentGranted;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // finishObjectHeader needs this header offset, so both field writes must stay between these
    // two calls.
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeBoolean(parcel, 1, isConsentGranted());
    ParcelWriter.writeIBinder(parcel, 2, binder, false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }
}
