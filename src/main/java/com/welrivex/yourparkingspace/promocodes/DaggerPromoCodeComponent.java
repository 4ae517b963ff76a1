/*
 * Builds the object graph for the promo code screen with Dagger and fills a PromoCodeFragment's
 * injected fields. The Builder collects the two required inputs, PromoCodeModule and AppComponent,
 * and creates a UserDataModule if none was given. The constructor then runs initialize, which
 * wires the provider fields. After that, each inject call sets the fragment's analytics manager
 * and a new PromoCodePresenter. The presenter is built from the shared list view, the event bus
 * and the shared UserDataManager. Every object taken from AppComponent is checked against null
 * when it is fetched.
 */
package com.welrivex.yourparkingspace.promocodes;

import com.google.gson.Gson;
import com.welrivex.yourparkingspace.RequestManager;
import com.welrivex.yourparkingspace.UserDataManager;
import com.welrivex.yourparkingspace.UserManager;
import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseFragment_MembersInjector;
import com.welrivex.yourparkingspace.components.AppComponent;
import com.welrivex.yourparkingspace.modules.UserDataModule;
import com.welrivex.yourparkingspace.modules.UserDataModule_ProvidesUserDataManagerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerPromoCodeComponent implements PromoCodeComponent {
  /**
   * Wrapped in DoubleCheck in initialize, so every presenter this component creates gets the same
   * list view object.
   */
  private Provider<PromoCodeListView> providesPromoCodeViewProvider;

  private Provider<UserManager> getUserManagerProvider;

  /**
   * Wrapped in DoubleCheck, so one UserDataManager is created on the first get and reused for as
   * long as this component lives.
   */
  private Provider<UserDataManager> providesUserDataManagerProvider;

  private Provider<RequestManager> getRequestManagerProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<AnalyticsManager> getAnalyticsManagerProvider;

  /**
   * Kept so getPromoCodePresenter and injectPromoCodeFragment can call AppComponent directly
   * instead of going through the provider fields.
   */
  private final AppComponent appComponent;

  private DaggerPromoCodeComponent(
      PromoCodeModule promoCodeModuleParam,
      UserDataModule userDataModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // The provider fields are null until this runs, and both inject and getPromoCodePresenter read
    // them.
    initialize(promoCodeModuleParam, userDataModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter itself has no scope: each call makes a new one, but the view and the
   * UserDataManager come from memoized providers and are shared. If AppComponent returns a null
   * event bus, checkNotNull throws a NullPointerException with the given message.
   */
  private PromoCodePresenter getPromoCodePresenter() {
    return new PromoCodePresenter(
        providesPromoCodeViewProvider.get(),
        Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"),
        providesUserDataManagerProvider.get());
  }

  private void initialize(
      final PromoCodeModule promoCodeModuleParam,
      final UserDataModule userDataModuleParam,
      final AppComponent appComponentParam) {
    this.providesPromoCodeViewProvider =
        DoubleCheck.provider(PromoCodeModule_ProvidesPromoCodeViewFactory.create(promoCodeModuleParam));
    // These five providers must be assigned before the factory below is created, because the
    // factory receives the provider objects themselves; moving them below would hand it null
    // references.
    this.getRequestManagerProvider = new com_welrivex_yourparkingspace_components_AppComponent_getRequestManager(appComponentParam);
    this.getEventBusProvider = new com_welrivex_yourparkingspace_components_AppComponent_getEventBus(appComponentParam);
    this.getGsonProvider = new com_welrivex_yourparkingspace_components_AppComponent_getGson(appComponentParam);
    this.getUserManagerProvider = new com_welrivex_yourparkingspace_components_AppComponent_getUserManager(appComponentParam);
    this.getAnalyticsManagerProvider = new com_welrivex_yourparkingspace_components_AppComponent_getAnalyticsManager(appComponentParam);
    this.providesUserDataManagerProvider =
        DoubleCheck.provider(
            UserDataModule_ProvidesUserDataManagerFactory.create(
                userDataModuleParam,
                getRequestManagerProvider,
                getEventBusProvider,
                getGsonProvider,
                getUserManagerProvider,
                getAnalyticsManagerProvider));
  }

  @Override
  public void inject(PromoCodeFragment fragment) {
    injectPromoCodeFragment(fragment);
  }

  private PromoCodeFragment injectPromoCodeFragment(PromoCodeFragment instance) {
    // The analytics manager is set before the presenter, so on the first inject the presenter's
    // creation is what first triggers the memoized view and UserDataManager.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    PromoCodeFragment_MembersInjector.injectPresenter(instance, getPromoCodePresenter());
    return instance;
  }

  /**
   * Each setter rejects null at once with a NullPointerException; build checks that the required
   * values were supplied.
   */
  public static final class Builder {
    private PromoCodeModule promoCodeModule;

    private UserDataModule userDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder promoCodeModule(PromoCodeModule promoCodeModule) {
      this.promoCodeModule = Preconditions.checkNotNull(promoCodeModule);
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

    public PromoCodeComponent build() {
      // A missing PromoCodeModule or AppComponent makes checkBuilderRequirement throw an
      // IllegalStateException that names the class. UserDataModule alone is optional and defaults
      // to a fresh instance.
      Preconditions.checkBuilderRequirement(promoCodeModule, PromoCodeModule.class);
      if (userDataModule == null) {
        this.userDataModule = new UserDataModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPromoCodeComponent(promoCodeModule, userDataModule, appComponent);
    }
  }

  /**
   * Adapts one AppComponent getter to a Provider. It does no caching, so each get calls the
   * component again. A null result throws a NullPointerException. The four classes below follow
   * the same pattern for their own getters.
   */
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
}
