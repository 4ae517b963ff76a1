/*
 * Fluent builder over one CommonWalletObject. setAccountId stores the value straight on the
 * wrapped object and returns this, and build returns that same object, so setter calls made after
 * build still change it.
 */
package unnamed;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class WalletObjectBuilder {
   public final CommonWalletObject walletObject;

   public WalletObjectBuilder(CommonWalletObject walletObject, WalletBuilderMarker marker) {
      this.walletObject = walletObject;
   }

   public final WalletObjectBuilder setAccountId(String accountId) {
      this.walletObject.e = accountId;
      return this;
   }

   public final CommonWalletObject build() {
      return this.walletObject;
   }
}
