/*
 * Dagger factory that builds a ConfigDependentService from a ConfigManager and a Context. Each
 * get() call asks both providers for a value and passes them to newInstance, so a new service is
 * built every time. Nothing is cached here. Any reuse depends on what the injected providers
 * themselves return.
 */
package unnamed;

import android.content.Context;

import com.welrivex.yourparkingspace.domain.config.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConfigDependentFactory implements Factory<ConfigDependentService> {
    public final Provider<ConfigManager> configManagerProvider;
    public final Provider<Context> contextProvider;

    /**
     * The providers are only stored here and are not called until get(), so building the factory
     * creates no dependencies yet.
     */
    public ConfigDependentFactory(Provider<ConfigManager> provider, Provider<Context> provider2) {
        this.configManagerProvider = provider;
        this.contextProvider = provider2;
    }

    public static ConfigDependentFactory create(Provider<ConfigManager> provider, Provider<Context> provider2) {
        return new ConfigDependentFactory(provider, provider2);
    }

    /**
     * Static entry point for building the service from values already in hand, skipping the
     * providers. get() goes through this same method, so both paths build the service the same
     * way.
     */
    public static ConfigDependentService newInstance(ConfigManager configManager, Context context) {
        return new ConfigDependentService(configManager, context);
    }

    @Override
    public ConfigDependentService get() {
        return newInstance(this.configManagerProvider.get(), this.contextProvider.get());
    }
}
