/*
 * Builds a new Service on each get() call from five injected providers. create is a static
 * alternative to the constructor, and newInstance builds a Service from values that are already
 * resolved.
 */
package unnamed;

import javax.inject.Provider;

/** Creates {@link Service} instances from their providers. */
public final class RequestFactory implements InstanceFactory<Service> {
  public final Provider<ContextProvider> firstProvider;

  public final Provider<ContextProvider> secondProvider;

  public final Provider<SettingsStore> settingsProvider;

  public final Provider<ClockSource> clockProvider;

  public final Provider<String> tagProvider;

  public RequestFactory(Provider<ContextProvider> firstSCPProvider,
      Provider<ContextProvider> secondSCPProvider, Provider<SettingsStore> settingsProvider,
      Provider<ClockSource> clockProvider, Provider<String> tagProvider) {
    this.firstProvider = firstSCPProvider;
    this.secondProvider = secondSCPProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.tagProvider = tagProvider;
  }

  @Override
  public Service get() {
    // The first four providers are resolved here, once per call, but tagProvider is passed on
    // unresolved, so the tag is read only if Service calls it.
    return newInstance(firstProvider.get(), secondProvider.get(), settingsProvider.get(), clockProvider.get(), tagProvider);
  }

  public static RequestFactory create(
      Provider<ContextProvider> firstSCPProvider,
      Provider<ContextProvider> secondSCPProvider, Provider<SettingsStore> settingsProvider,
      Provider<ClockSource> clockProvider, Provider<String> tagProvider) {
    return new RequestFactory(firstSCPProvider, secondSCPProvider, settingsProvider, clockProvider, tagProvider);
  }

  public static Service newInstance(ContextProvider scpProvider, ContextProvider otherSCPProvider,
      Object settings, Object clock, Provider<String> tag) {
    // settings and clock arrive as Object and are cast here; values of any other type throw
    // ClassCastException.
    return new Service(scpProvider, otherSCPProvider, (SettingsStore) settings, (ClockSource) clock, tag);
  }
}
