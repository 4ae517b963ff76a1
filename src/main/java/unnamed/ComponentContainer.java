/*
 * Abstract component with four accessors, for a data source, local store, network client and sync
 * manager, each supplied by subclasses.
 */
package unnamed;

public abstract class ComponentContainer extends ComponentBase {
   public abstract DataSource getDataSource();

   public abstract LocalStore getLocalStore();

   public abstract NetworkClient getNetworkClient();

   public abstract SyncManager getSyncManager();
}
