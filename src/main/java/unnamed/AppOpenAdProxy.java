/*
 * Client-side binder proxy for a remote app-open ad object. Each method writes the interface token
 * and its arguments into a Parcel and sends them under a fixed transaction code: 5 fetches the
 * adapter and 4 loads an ad.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppOpenAdProxy extends ProxyBase implements AppOpenAdApi {
   public AppOpenAdProxy(IBinder remote) {
      super(remote, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
   }

   @Override
   public final AdAdapter getAdapter() {
      Parcel reply = transactAndReadException(5, this.obtainAndWriteInterfaceToken());
      AdAdapter adapter = AdAdapterStub.asInterface(reply.readStrongBinder());
      // The reply is recycled only after the strong binder has been read from it, because the
      // Parcel cannot be read once recycled.
      reply.recycle();
      return adapter;
   }

   @Override
   public final void loadAd(AdOptions options, AppOpenLoadCallback callback) {
      Parcel data = this.obtainAndWriteInterfaceToken();
      ParcelWriter.writeStrongInterface(data, options);
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndReadExceptionReturnVoid(4, data);
   }
}
