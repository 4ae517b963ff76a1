/*
 * Binder stub that receives the remote my-location-button callback. Transaction 1 calls
 * onMyLocationButtonClick, which subclasses implement, and writes the result back. Any other code
 * returns false, reporting the transaction as not handled here.
 */
package unnamed;

import android.os.Parcel;

public abstract class OnMyLocationButtonClickListenerStub extends BinderStub2 implements MyLocationButtonListener {
   public OnMyLocationButtonClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code == 1) {
         boolean handled = this.onMyLocationButtonClick();
         reply.writeNoException();
         int result;
         // The boolean is sent as an int, 1 for handled and 0 otherwise, after the no-exception
         // marker that the caller reads first.
         if (handled) {
            result = 1;
         } else {
            result = 0;
         }

         ClassLoader classLoader = MapsParcelUtils.classLoader;
         reply.writeInt(result);
         return true;
      } else {
         return false;
      }
   }
}
