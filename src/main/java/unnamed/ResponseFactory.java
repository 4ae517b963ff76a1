/*
 * Assembles an AdResponse from five providers, resolved in header, data, stats, config, extras
 * order on each get call.
 */
package unnamed;

public final class ResponseFactory implements InstanceFactory {
    public final InstanceProvider headerProvider;
    public final InstanceProvider dataProvider;
    public final InstanceProvider statsProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider extrasProvider;

    public ResponseFactory(InstanceProvider headerProvider, InstanceProvider dataProvider, InstanceProvider statsProvider, InstanceProvider configProvider, InstanceProvider extrasProvider) {
        this.headerProvider = headerProvider;
        this.dataProvider = dataProvider;
        this.statsProvider = statsProvider;
        this.configProvider = configProvider;
        this.extrasProvider = extrasProvider;
    }

    @Override // unnamed.InstanceFactory
    public final Object get() {
        AdHeader header = (AdHeader) this.headerProvider.get();
        // dataProvider and statsProvider are cast to AdDataModule and AdStatsModule and read
        // through provide rather than get, so they must be those types or a ClassCastException is
        // thrown.
        AdData data = ((AdDataModule) this.dataProvider).provide();
        AdStats stats = ((AdStatsModule) this.statsProvider).provide();
        AdConfig config = (AdConfig) this.configProvider.get();
        AdExtras extras = (AdExtras) this.extrasProvider.get();
        // A new AdResponse is created on every call.
        return new AdResponse(header, data, stats, config, extras);
    }
}
