/*
 * Rebuilds LatLngBounds from a Parcel by reading fields up to the position given by the object
 * header. Field 2 is taken as the southwest corner and field 3 as the northeast, and any other id
 * is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int startPos = ParcelReader2.readObjectHeader(parcel);
    LatLng southwest = null;

    LatLng northeast = null;
    while (parcel.dataPosition() < startPos) {
      int position = ParcelReader2.readHeader(parcel);
      int type = ParcelReader2.getFieldId(position);
      if (type == 2) {
        southwest = ParcelReader2.readParcelable(parcel, position, LatLng.CREATOR);
      } else if (type != 3) {
        ParcelReader2.skipField(parcel, position);
      } else {
        northeast = ParcelReader2.readParcelable(parcel, position, LatLng.CREATOR);
      }
    }

    ParcelReader2.ensureAtEnd(parcel, startPos);
    // A corner whose field never appeared in the parcel is still null when it is passed here.
    return new LatLngBounds(southwest, northeast);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LatLngBounds[size];
  }
}
