/*
 * Builds the object graph for the space-ID dialog: the Builder gathers modules and an
 * AppComponent, the constructor stores the AppComponent and wires providers in initialize, and
 * inject fills a SpaceIdDialog with an analytics manager and a newly built ParkingSpacePresenter.
 * The view, client data manager and user data manager providers are wrapped in DoubleCheck, so
 * each is created once per component and shared by every presenter it builds. The other
 * dependencies are requested from AppComponent on each use, and a null result is rejected with a
 * NullPointerException.
 */
package com.welrivex.yourparkingspace.spaceid;

import com.google.gson.Gson;
import com.welrivex.yourparkingspace.ClientDataManager;
import com.welrivex.yourparkingspace.RequestManager;
import com.welrivex.yourparkingspace.UserDataManager;
import com.welrivex.yourparkingspace.UserManager;
import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseFragment_MembersInjector;
import com.welrivex.yourparkingspace.components.AppComponent;
import com.welrivex.yourparkingspace.modules.ClientDataModule;
import com.welrivex.yourparkingspace.modules.ClientDataModule_ProvidesClientDataManagerFactory;
import com.welrivex.yourparkingspace.modules.UserDataModule;
import com.welrivex.yourparkingspace.modules.UserDataModule_ProvidesUserDataManagerFactory;
import com.welrivex.yourparkingspace.space.ParkingSpaceModule;
import com.welrivex.yourparkingspace.space.ParkingSpaceModule_ProvidesParkingSpaceViewFactory;
import com.welrivex.yourparkingspace.space.ParkingSpacePresenter;
import com.welrivex.yourparkingspace.space.SpaceDisplayView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerSpaceIdComponent implements SpaceIdComponent {
  /**
   * One cached view per component; the module method runs on the first get.
   */
  private Provider<SpaceDisplayView> providesParkingSpaceViewProvider;

  /**
   * Adapter over AppComponent, fed to both data-manager factories; it caches nothing itself.
   */
  private Provider<RequestManager> getRequestManagerProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<AnalyticsManager> getAnalyticsManagerProvider;

  private Provider<ClientDataManager> providesClientDataManagerProvider;

  /**
   * Consumed only by the user data manager factory.
   */
  private Provider<Gson> getGsonProvider;

  /**
   * Consumed only by the user data manager factory; the presenter reads the user manager from
   * AppComponent directly instead.
   */
  private Provider<UserManager> getUserManagerProvider;

  private Provider<UserDataManager> providesUserDataManagerProvider;

  /**
   * Read directly by getParkingSpacePresenter and injectSpaceIdDialog, besides backing the adapter
   * providers.
   */
  private final AppComponent appComponent;

  private DaggerSpaceIdComponent(ParkingSpaceModule parkingSpaceModuleParam, ClientDataModule clientDataModuleParam, UserDataModule userDataModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // All providers are created here once, so later injections reuse the same DoubleCheck caches.
    initialize(parkingSpaceModuleParam, clientDataModuleParam, userDataModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on every call, with arguments in constructor order: view, event bus,
   * client data manager, user data manager, feature manager, user manager. The three cached pieces
   * come from providers and the other three straight from AppComponent, where a null throws
   * NullPointerException with the given message.
   */
  private ParkingSpacePresenter getParkingSpacePresenter() {
    return new ParkingSpacePresenter(providesParkingSpaceViewProvider.get(), Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"), providesClientDataManagerProvider.get(), providesUserDataManagerProvider.get(), Preconditions.checkNotNull(appComponent.getFeatureManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: the request manager, event bus and analytics adapters must exist before the
   * client data manager factory takes them, and the Gson and user manager adapters before the user
   * data manager factory, or those factories would receive null providers.
   */
  private void initialize(final ParkingSpaceModule parkingSpaceModuleParam,
      final ClientDataModule clientDataModuleParam, final UserDataModule userDataModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck makes the module's view method run once, on the first get, and return that same
    // view afterwards.
    this.providesParkingSpaceViewProvider = DoubleCheck.provider(ParkingSpaceModule_ProvidesParkingSpaceViewFactory.create(parkingSpaceModuleParam));
    this.getRequestManagerProvider = new com_welrivex_yourparkingspace_components_AppComponent_getRequestManager(appComponentParam);
    this.getEventBusProvider = new com_welrivex_yourparkingspace_components_AppComponent_getEventBus(appComponentParam);
    this.getAnalyticsManagerProvider = new com_welrivex_yourparkingspace_components_AppComponent_getAnalyticsManager(appComponentParam);
    // Wrapped in DoubleCheck, so the client data manager is built once from the module and its
    // three dependencies.
    this.providesClientDataManagerProvider = DoubleCheck.provider(ClientDataModule_ProvidesClientDataManagerFactory.create(clientDataModuleParam, getRequestManagerProvider, getEventBusProvider, getAnalyticsManagerProvider));
    this.getGsonProvider = new com_welrivex_yourparkingspace_components_AppComponent_getGson(appComponentParam);
    this.getUserManagerProvider = new com_welrivex_yourparkingspace_components_AppComponent_getUserManager(appComponentParam);
    // Same caching for the user data manager, which is fed five providers; the Gson and user
    // manager ones are used only here.
    this.providesUserDataManagerProvider = DoubleCheck.provider(UserDataModule_ProvidesUserDataManagerFactory.create(userDataModuleParam, getRequestManagerProvider, getEventBusProvider, getGsonProvider, getUserManagerProvider, getAnalyticsManagerProvider));
  }

  @Override
  public void inject(SpaceIdDialog dialog) {
    // The returned instance is not needed; the dialog is modified in place.
    injectSpaceIdDialog(dialog);
  }

  private SpaceIdDialog injectSpaceIdDialog(SpaceIdDialog instance) {
    // The analytics manager is read from AppComponent on each injection rather than through
    // getAnalyticsManagerProvider, and it is set through the base fragment's injector before the
    // presenter.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    // Each injected dialog gets its own presenter, though all share this component's cached view
    // and data managers.
    SpaceIdDialog_MembersInjector.injectPresenter(instance, getParkingSpacePresenter());
    return instance;
  }

  /**
   * Collects inputs for the component; each setter rejects null with a NullPointerException, and a
   * repeated call replaces the earlier value.
   */
  public static final class Builder {
    private ParkingSpaceModule parkingSpaceModule;

    private ClientDataModule clientDataModule;

    private UserDataModule userDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder parkingSpaceModule(ParkingSpaceModule parkingSpaceModule) {
      this.parkingSpaceModule = Preconditions.checkNotNull(parkingSpaceModule);
      return this;
    }

    public Builder clientDataModule(ClientDataModule clientDataModule) {
      this.clientDataModule = Preconditions.checkNotNull(clientDataModule);
      return this;
    }

    public Builder userDataModule(UserDataModule userDataModule) {
      this.userDataModule = Preconditions.checkNotNull(userDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * ParkingSpaceModule and AppComponent are required, and a missing one throws
     * IllegalStateException; the two data modules fall back to no-argument instances. For example,
     * builder().parkingSpaceModule(m).appComponent(a).build() gives a component with a fresh
     * ClientDataModule and UserDataModule.
     */
    public SpaceIdComponent build() {
      Preconditions.checkBuilderRequirement(parkingSpaceModule, ParkingSpaceModule.class);
      if (clientDataModule == null) {
        this.clientDataModule = new ClientDataModule();
      }
      if (userDataModule == null) {
        this.userDataModule = new UserDataModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSpaceIdComponent(parkingSpaceModule, clientDataModule, userDataModule, appComponent);
    }
  }

  /**
   * Adapts one AppComponent getter to a Provider: every get calls the getter again with no caching
   * and throws NullPointerException if it returns null. The four classes below follow the same
   * pattern.
   */
  private static class com_welrivex_yourparkingspace_components_AppComponent_getAnalyticsManager implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    com_welrivex_yourparkingspace_components_AppComponent_getAnalyticsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welrivex_yourparkingspace_components_AppComponent_getEventBus implements Provider<EventBus> {
    private final AppComponent appComponent;

    com_welrivex_yourparkingspace_components_AppComponent_getEventBus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welrivex_yourparkingspace_components_AppComponent_getGson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_welrivex_yourparkingspace_components_AppComponent_getGson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welrivex_yourparkingspace_components_AppComponent_getRequestManager implements Provider<RequestManager> {
    private final AppComponent appComponent;

    com_welrivex_yourparkingspace_components_AppComponent_getRequestManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestManager get() {
      return Preconditions.checkNotNull(appComponent.getRequestManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welrivex_yourparkingspace_components_AppComponent_getUserManager implements Provider<UserManager> {
    private final AppComponent appComponent;

    com_welrivex_yourparkingspace_components_AppComponent_getUserManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserManager get() {
      return Preconditions.checkNotNull(appComponent.getUserManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
