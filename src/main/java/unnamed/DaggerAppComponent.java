/*
 * Assembles the app's object graph and hands out its parts. A Builder takes the required
 * application and database modules, creates defaults for the other modules, and constructs one
 * AppComponentImpl. That constructor fills every provider field in two ordered passes. Providers
 * wrapped in DoubleCheck or SingleCheck cache their first result for the life of the component,
 * while bare factories and the private build methods create a new object on every request.
 * Accessors and inject methods draw from those providers, and view models are reached through a
 * class-keyed map behind one ViewModelProvider.Factory. The login subcomponent has no providers of
 * its own and resolves everything through its parent's fields.
 */
package unnamed;

import android.content.Context;
import android.location.Geocoder;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrivex.yourparkingspace.App;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap.ConfirmLocationMapFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap.ConfirmLocationMapViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.fasttrack.ConfigureFastTrackFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch.LocationSearchFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.ConfigureAirportLoungeFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.ConfigureAirportLoungeViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges.EditAirportLoungeFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges.EditAirportLoungeViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment;
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog;
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleFragment;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddVehicleViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.alert.AddNewVehicleAlertFragment;
import com.welrivex.yourparkingspace.auth.domain.TimeProvider;
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken;
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailFragment;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginFragment;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginViewModel;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailFragment;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialFragment;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialViewModel;
import com.welrivex.yourparkingspace.data.database.AppDatabase;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.DeletePaymentCard;
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle;
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteUseCase;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.account.usecase.OrderReferralCodes;
import com.welrivex.yourparkingspace.domain.account.usecase.SetNotificationSettings;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.express.GetCardToken;
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation;
import com.welrivex.yourparkingspace.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview;
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetBookings;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppBookings;
import com.welrivex.yourparkingspace.domain.usecase.GetMppExtensionQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback;
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking;
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.IsUberSupportedArea;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The outer class holds no state; its only job is to hand out a Builder, and each built component
 * owns all the cached instances described below.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Each call returns a separate Builder, so graphs built from different builders never share
   * cached objects, even when they are given the same module instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the component is built. Only appModule and retrofitModule
   * have setters here, and build() rejects either one if it is absent; the other five are always
   * constructed by build() itself.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * This field and the next four have no setter on this Builder, so they are always null until
     * build() fills them with no-argument instances.
     */
    private NetworkModule networkModule;

    private TokenStorageFactory tokenStorageModule;

    private DispatcherModule dispatcherModule;

    private TooltipModule tooltipModule;

    private ProductModule productModule;

    private RetrofitModule retrofitModule;

    /**
     * The private constructor makes builder() the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once for a null argument, so the
     * error surfaces at this call instead of later in build(). A second call replaces the earlier
     * module, and the method returns this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same contract as appModule(): a null argument throws immediately, the last call wins, and
     * the builder is returned for chaining.
     */
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * Checks the two required modules, fills defaults and constructs the component. With neither
     * required module set, the first check throws IllegalStateException naming AppModule, so the
     * retrofitModule problem is reported only after appModule is supplied.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each default is created only if the field is still null. Because no setter exists for
      // these modules, every build() call on a fresh Builder creates new instances of all five.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (tokenStorageModule == null) {
        this.tokenStorageModule = new TokenStorageFactory();
      }
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (tooltipModule == null) {
        this.tooltipModule = new TooltipModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      // This check runs after the defaults have been assigned, so a failure here leaves those
      // defaults stored on the Builder; a later build() after retrofitModule() reuses them instead
      // of creating new ones.
      Preconditions.checkBuilderRequirement(retrofitModule, RetrofitModule.class);
      // Every call constructs a new AppComponentImpl. Calling build() twice on one Builder gives
      // two components that share the same module objects but keep separate DoubleCheck and
      // SingleCheck caches, so, for example, each has its own MemoryCache and AppDatabase.
      return new AppComponentImpl(appModule, networkModule, tokenStorageModule, dispatcherModule, tooltipModule, productModule, retrofitModule);
    }
  }

  /**
   * Creates login subcomponents bound to one parent component. Each createLoginSubcomponent call
   * returns a new LoginSubcomponentImpl, but since those hold only the parent reference, all of
   * them resolve the same parent providers.
   */
  private static final class LoginSubcomponentFactory implements LoginSubcomponent.Factory {
    private final AppComponentImpl component;

    private LoginSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public LoginSubcomponent createLoginSubcomponent() {
      return new LoginSubcomponentImpl(component);
    }
  }

  /**
   * Injects the sign-in and sign-up fragments. It has no provider fields, so the view model
   * factory and analytics manager it hands out are the parent's cached instances, identical to
   * those given to non-login screens.
   */
  private static final class LoginSubcomponentImpl implements LoginSubcomponent {
    private final LoginSubcomponentImpl loginSubcomponentImpl = this;

    /**
     * The parent component; every dependency this subcomponent injects is fetched through it at
     * injection time, not when the subcomponent is created.
     */
    private final AppComponentImpl component;

    private LoginSubcomponentImpl(AppComponentImpl component) {
      this.component = component;
    }

    /**
     * Each inject method delegates to a private helper that sets the fragment's members in place;
     * the helper's return value is discarded.
     */
    @Override
    public void inject(LoginFragment fragment) {
      injectLogin(fragment);
    }

    @Override
    public void inject(LoginEmailFragment fragment) {
      injectLoginEmail(fragment);
    }

    @Override
    public void inject(SignupEmailFragment fragment) {
      injectSignupEmail(fragment);
    }

    @Override
    public void inject(PasswordResetFragment passwordResetFragment) {
      injectPasswordReset(passwordResetFragment);
    }

    @Override
    public void inject(SignupSocialFragment fragment) {
      injectSignupSocial(fragment);
    }

    /**
     * Sets three members in order: social login manager, view model factory, analytics manager.
     * buildSocialLoginManager() creates a new SocialLoginManager with new sign-in and Facebook
     * handlers on every injection, but the clients under those handlers come from cached
     * providers, so two LoginFragment instances get distinct managers wrapping the same two
     * clients.
     */
    private LoginFragment injectLogin(LoginFragment instance) {
      LoginFragment_MembersInjector.injectSocialLoginManager(instance, component.buildSocialLoginManager());
      LoginFragment_MembersInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      LoginFragment_MembersInjector.injectAnalyticsManager(instance, component.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * Receives only the shared view model factory and analytics manager; no social login manager
     * is injected into this fragment.
     */
    private LoginEmailFragment injectLoginEmail(LoginEmailFragment instance) {
      LoginEmailFragment_MembersInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      LoginEmailFragment_MembersInjector.injectAnalyticsManager(instance, component.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same two members as the email login fragment, both taken from the parent's cached providers.
     */
    private SignupEmailFragment injectSignupEmail(SignupEmailFragment instance) {
      SignupEmailFragment_MembersInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      SignupEmailFragment_MembersInjector.injectAnalyticsManager(instance, component.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * Only the view model factory is injected; this fragment gets no analytics manager from the
     * component.
     */
    private PasswordResetFragment injectPasswordReset(PasswordResetFragment instance) {
      PasswordResetFragment_MembersInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the view model factory is injected, even though SignupSocialViewModel itself is wired
     * with the social login provider in initializeSecond.
     */
    private SignupSocialFragment injectSignupSocial(SignupSocialFragment instance) {
      SignupSocialFragment_MembersInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds a provider field for each binding that is reused or passed to factories; bindings that
   * only need a new object per request are created on demand by the private build methods instead
   * of being stored.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference passed to LoginSubcomponentFactory so that subcomponents can read this
     * instance's provider fields.
     */
    private final AppComponentImpl component = this;

    /**
     * Kept after construction because ioDispatcher() and getDispatcher() call into this module on
     * every request.
     */
    private final DispatcherModule dispatcherModule;

    /**
     * Kept after construction because buildSettingsManager() asks this module for remote config
     * each time a SettingsManager is built.
     */
    private final TooltipModule tooltipModule;

    /**
     * Wrapped in DoubleCheck during initialization, so every consumer in this component gets the
     * same Context object.
     */
    private Provider<Context> contextProvider;

    /**
     * Store built by the provide-auth-token-store method. It feeds the user-token header
     * interceptor, token refresh, session clearing, AppState and email and social login. It shares
     * its type with authTokenStoreProvider2, so passing the wrong one compiles.
     */
    private Provider<AuthTokenStore> authTokenStoreProvider;

    private Provider<AppContextHolder> appContextHolderProvider;

    private Provider<RetrofitConverter> retrofitConverterProvider;

    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    /**
     * DoubleCheck-cached base URL, read both by the request interceptor and by getBaseUrl(), so
     * the two always agree.
     */
    private Provider<String> baseUrlProvider;

    private Provider<RequestInterceptor> requestInterceptorProvider;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private Provider<RequestTrackerImpl> requestTrackerProvider;

    private Provider<RequestTrackingInterceptor> requestTrackingInterceptorProvider;

    /**
     * SingleCheck-cached OkHttpClient.Builder passed to every Retrofit factory in this component,
     * so all Retrofit variants start from the same cached builder object.
     */
    private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    /**
     * Retrofit built from the shared builders with no token interceptors; the client-token API and
     * UserApi depend on it.
     */
    private Provider<Retrofit> authRetrofitProvider;

    private Provider<TimeProvider> timeProviderProvider;

    private Provider<ApiDateAdapter> apiDateAdapterProvider;

    private Provider<ClientTokenApi> clientTokenApiProvider;

    /**
     * Store built by the provide-client-token-store method. It feeds GetClientTokenImpl, the
     * client-token header interceptor and the combined interceptor. It is the same type as
     * authTokenStoreProvider, so the two are told apart only by which field is passed.
     */
    private Provider<AuthTokenStore> authTokenStoreProvider2;

    /**
     * Unscoped IO-dispatcher factory; each get calls the module again, and it is the dispatcher
     * handed to use cases and repositories.
     */
    private Provider<CoroutineDispatcher> coroutineDispatcherProvider2;

    /**
     * Unscoped despite its name: each get builds a new GetClientTokenImpl, and any token those
     * instances share lives in the client-token store they all receive.
     */
    private Provider<GetClientTokenImpl> cachedClientTokenUseCaseProvider;

    private Provider<ClientTokenInterceptor> clientTokenInterceptorProvider;

    private Provider<TokenHeaderInterceptor> clientTokenHeaderInterceptorProvider;

    /**
     * Retrofit carrying the client-token interceptor and client-token header. AuthApi, SpaceApi,
     * PaymentApi and ChargePointApi use it, and getRetrofit() returns it.
     */
    private Provider<Retrofit> hybridRetrofitProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<RefreshUserTokenImpl> refreshUserTokenImplProvider;

    private Provider<SessionClearer> sessionClearerProvider;

    private Provider<MemoryCache> memoryCacheProvider;

    private Provider<SignInClientImpl> signInClientImplProvider;

    private Provider<SignInClient> signInClientProvider;

    private Provider<SignInHandler> signInHandlerProvider;

    private Provider<FacebookAuthClientImpl> facebookAuthClientImplProvider;

    private Provider<FacebookAuthClient> facebookAuthClientProvider;

    private Provider<FacebookLoginHandler> facebookLoginHandlerProvider;

    private Provider<SocialLoginManager> socialLoginManagerProvider;

    private Provider<LogoutImpl> logoutProvider;

    private Provider<RefreshUserTokenInterceptor> refreshUserTokenInterceptorProvider;

    private Provider<TokenHeaderInterceptor> userTokenHeaderInterceptorProvider;

    /**
     * Retrofit carrying the client-token, refresh-user-token and user-token-header interceptors.
     * It backs the account, booking, space, payment and user APIs.
     */
    private Provider<Retrofit> retrofitProvider;

    /**
     * Retrofit built from the shared builders with no token interceptors; only the Zendesk API is
     * built on it.
     */
    private Provider<Retrofit> userRetrofitProvider;

    private Provider<CoroutineScope> coroutineScopeProvider;

    private Provider<AppStateImpl> appStateProvider;

    private Provider<ConfigManagerImpl> remoteConfigManagerProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsTracker> analyticsTrackerProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<AppVersionCheckerImpl> appVersionCheckerProvider;

    private Provider<AccountApiImpl> accountApiImplProvider;

    private Provider<AccountApi> accountApiProvider;

    private Provider<CurrentLocationProvider> currentLocationProviderProvider;

    private Provider<Geocoder> geocoderProvider;

    private Provider<String> stringProvider;

    private Provider<BookingVehicleSource> bookingVehicleSourceProvider;

    private Provider<BookingVehicleUseCase> bookingVehicleUseCaseProvider;

    private Provider<CombinedTokenInterceptor> combinedTokenInterceptorProvider;

    /**
     * Retrofit carrying the client-token, refresh and combined-token interceptors. BookSpacesApi
     * and ProductsApiImpl use it.
     */
    private Provider<Retrofit> retrofit3Provider;

    private Provider<StripeManager> stripeManagerProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<UserBookingDao> userBookingDaoProvider;

    private Provider<BookingExpiryAlarmDao> bookingExpiryAlarmDaoProvider;

    private Provider<RecentSearchDao> recentSearchDaoProvider;

    private Provider<ZendeskApiImpl> zendeskServiceProvider;

    private Provider<ZendeskApi> zendeskApiProvider;

    private Provider<TooltipDao> tooltipDaoProvider;

    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<TooltipRemoteDataSourceImpl> remoteTooltipDataSourceProvider;

    private Provider<TooltipRemoteDataSource> tooltipRemoteConfigProvider;

    private Provider<TooltipRepositoryImpl> tooltipRepoImplProvider;

    private Provider<TooltipRepository> tooltipRepositoryProvider;

    private Provider<TooltipAnalyticsImpl> tooltipAnalyticsImplProvider;

    private Provider<TooltipAnalytics> tooltipAnalyticsProvider;

    private Provider<TooltipManagerImpl> tooltipManagerImplProvider;

    private Provider<TooltipManager> tooltipControllerProvider;

    private Provider<BookingApiImpl> bookingApiImplProvider;

    private Provider<BookingApi> bookingApiProvider;

    private Provider<GetBookingsImpl> getBookingsImplProvider;

    private Provider<GetBookings> getBookingsProvider;

    private Provider<GetMppBookingsImpl> getMppBookingsImplProvider;

    private Provider<GetMppBookings> getMppBookingsProvider;

    private Provider<UserBookingRepository> userBookingRepositoryProvider;

    private Provider<AdMobConfigurationImpl> adMobConfigurationImplProvider;

    private Provider<AdMobConfiguration> adMobConfigurationProvider;

    private Provider<AdMobManager> adMobManagerProvider;

    private Provider<AdMobPlacementProvider> adMobPlacementProviderProvider;

    private Provider<AbandonedCartAlarmScheduler> abandonedCartAlarmSchedulerProvider;

    private Provider<AbandonedCartNotifier> abandonedCartNotifierProvider;

    private Provider<AbandonedCartManagerImpl> abandonedCartManagerProvider;

    private Provider<GetUserImpl> getUserProvider;

    private Provider<GetUserVehiclesImpl> getUserVehiclesProvider;

    private Provider<GetUserVouchersImpl> getUserVouchersProvider;

    private Provider<SpaceApi> spaceApiProvider;

    private Provider<GetSpaceDetailsImpl> spaceDetailsUseCaseProvider;

    private Provider<BookSpacesApi> bookSpacesApiImplProvider;

    private Provider<GetSpaceOffersImpl> getSpaceOffersProvider;

    private Provider<QuoteSelectionHolder> quoteSelectionHolderProvider;

    private Provider<GetShortTermQuoteImpl> getShortTermQuoteProvider;

    private Provider<GetAllDayUpsellQuoteImpl> getAllDayUpsellQuoteProvider;

    private Provider<GetMonthlyQuoteImpl> getMonthlyQuoteProvider;

    private Provider<GetLongTermQuoteImpl> getLongTermQuoteProvider;

    private Provider<AddReferralCodeImpl> addReferralCodeImplProvider;

    private Provider<GetVehicleInformationImpl> getVehicleInformationProvider;

    private Provider<ProductsApiImpl> productsApiImplProvider;

    private Provider<SearchForProductsImpl> productSearchUseCaseProvider;

    private Provider<RefreshVehicleDataImpl> refreshVehicleDataImplProvider;

    /**
     * Unscoped main-dispatcher factory; view models receive this one, while use cases receive the
     * IO dispatcher from coroutineDispatcherProvider2.
     */
    private Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private Provider<SelectParkingViewModel> selectParkingViewModelProvider;

    private Provider<GetPaymentCardsImpl> executeGetPaymentCardsProvider;

    private Provider<ReserveSpaceImpl> reserveSpaceImplProvider;

    private Provider<CompletePurchaseImpl> completePurchaseProvider;

    private Provider<PurchaseSpacesImpl> purchaseSpacesImplProvider;

    private Provider<QuoteUseCase> quoteUseCaseProvider;

    private Provider<PaymentApi> paymentApiProvider;

    private Provider<GetBraintreeTokenImpl> getBraintreeTokenProvider;

    private Provider<GetCardTokenImpl> getCardTokenImplProvider;

    private Provider<ConfirmAndPayViewModel> confirmAndPayViewModelProvider;

    private Provider<PaymentMethodAdder> paymentMethodAdderProvider;

    private Provider<AddPaymentMethodViewModel> addPaymentMethodViewModelProvider;

    private Provider<AddVehicleViewModel> addVehicleViewModelProvider;

    private Provider<AddVehicleImpl> addVehicleImplProvider;

    private Provider<GetVehicleMakeThumbnailImpl> getVehicleMakeThumbnailProvider;

    private Provider<NewVehicleDetailsViewModel> newVehicleDetailsViewModelProvider;

    private Provider<UpdateVehicleDetailsImpl> updateVehicleDetailsProvider;

    private Provider<ExistingVehicleViewModel> existingVehicleViewModelProvider;

    private Provider<BookingConfirmationViewModel> bookingConfirmationViewModelProvider;

    private Provider<AddExtrasViewModel> addExtrasViewModelProvider;

    private Provider<UberQuoteFetcher> uberQuoteFetcherProvider;

    private Provider<ConfigureUberRideViewModel> configureUberRideViewModelProvider;

    private Provider<GetFastTrackQuotesImpl> getFastTrackQuotesProvider;

    private Provider<FastTrackQuotesViewModel> fastTrackQuotesViewModelProvider;

    private Provider<ConfirmLocationMapViewModel> confirmLocationMapViewModelProvider;

    private Provider<LocationSearchViewModel> locationSearchViewModelProvider;

    private Provider<GetAirportLoungeQuotesImpl> getAirportLoungeQuotesProvider;

    private Provider<ConfigureAirportLoungeViewModel> configureAirportLoungeViewModelProvider;

    private Provider<CancelAncillaryProductImpl> cancelAncillaryProductProvider;

    private Provider<UpdateAncillaryProductImpl> updateAncillaryProductProvider;

    private Provider<EditAirportLoungeViewModel> editAirportLoungeViewModelProvider;

    private Provider<LoginWithSocialImpl> loginWithSocialProvider;

    private Provider<SocialConnectionChecker> socialConnectionCheckerProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<LoginWithEmailImpl> loginWithEmailProvider;

    private Provider<LoginEmailViewModel> loginEmailViewModelProvider;

    private Provider<ResetPasswordImpl> resetPasswordProvider;

    private Provider<PasswordResetViewModel> passwordResetViewModelProvider;

    private Provider<SignUpWithEmailImpl> signUpWithEmailProvider;

    private Provider<SignUpEmailViewModel> signUpEmailViewModelProvider;

    private Provider<UserApi> userApiProvider;

    private Provider<UpdateUserImpl> updateUserProvider;

    private Provider<SignupSocialViewModel> signupSocialViewModelProvider;

    /**
     * Raw-typed provider of the map from view model class to that view model's provider; its only
     * consumer is the ViewModelFactory created right after it.
     */
    private Provider viewModelMapProvider;

    private Provider<ViewModelFactory> viewModelFactoryImplProvider;

    /**
     * SingleCheck-cached ViewModelProvider.Factory; every fragment and the login subcomponent get
     * their view models through this one object.
     */
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Stores the two modules needed after construction, then runs initializeFirst before
     * initializeSecond. Each factory's create call captures the provider field values at that
     * moment, and initializeSecond passes fields assigned in initializeFirst, such as
     * accountApiProvider, appStateProvider and analyticsManagerProvider. Reversing the two calls
     * would hand those factories null fields.
     */
    private AppComponentImpl(AppModule appModule, NetworkModule networkModuleParam,
        TokenStorageFactory tokenStorageModuleParam, DispatcherModule dispatcherModuleParam,
        TooltipModule tooltipModuleParam, ProductModule productModuleParam,
        RetrofitModule retrofitModuleParam) {
      this.dispatcherModule = dispatcherModuleParam;
      this.tooltipModule = tooltipModuleParam;
      initializeFirst(appModule, networkModuleParam, tokenStorageModuleParam, dispatcherModuleParam, tooltipModuleParam, productModuleParam, retrofitModuleParam);
      initializeSecond(appModule, networkModuleParam, tokenStorageModuleParam, dispatcherModuleParam, tooltipModuleParam, productModuleParam, retrofitModuleParam);
    }

    /**
     * Not cached here: every call asks the module again, so whether callers share one dispatcher
     * object depends on the module. buildGetQuoteUseCase(), for example, calls this three times.
     */
    private CoroutineDispatcher ioDispatcher() {
      return DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(dispatcherModule);
    }

    /**
     * The build methods that follow return a new object on every call; only arguments obtained
     * through a cached provider's get() are shared between results.
     */
    private GetVehicleMakeThumbnailImpl buildGetVehicleMakeThumbnail() {
      return new GetVehicleMakeThumbnailImpl(accountApiProvider.get(), ioDispatcher());
    }

    /**
     * Constructs the handler directly around the SingleCheck-cached sign-in client, so every
     * handler built here wraps the same client.
     */
    private SignInHandler buildSignInHandler() {
      return SignInHandler_Factory.newInstance(signInClientProvider.get());
    }

    private AddReferralCodeImpl buildAddReferralCode() {
      return new AddReferralCodeImpl(accountApiProvider.get(), ioDispatcher());
    }

    /**
     * Creates a new LocalSettingsImpl on each call over the single cached Context;
     * getLocalSettings() and buildSettingsManager() both end up here.
     */
    private LocalSettingsImpl buildLocalSettings() {
      return new LocalSettingsImpl(contextProvider.get());
    }

    /**
     * Each call creates a new LocalSettingsImpl and a new SettingsManagerImpl. Remote config comes
     * straight from the module's provide method, which has no caching in this component, the same
     * source remoteConfigProvider uses.
     */
    private SettingsManagerImpl buildSettingsManager() {
      return new SettingsManagerImpl(buildLocalSettings(), TooltipModule_ProvideRemoteConfigFactory.provideRemoteConfig(tooltipModule));
    }

    /**
     * A new BookSpacesApi over the products Retrofit (retrofit3Provider) per call; the quote,
     * booking-detail and MPP use cases below each get their own.
     */
    private BookSpacesApi buildBookSpacesApi() {
      return new BookSpacesApi(retrofit3Provider.get());
    }

    /**
     * Uses the hybrid Retrofit, so charge-point requests carry the client-token interceptors but
     * not the user-token ones.
     */
    private ChargePointApi buildChargePointApi() {
      return new ChargePointApi(hybridRetrofitProvider.get());
    }

    /**
     * A single call creates three objects: IsUberSupportedAreaImpl, a new SearchForProductsImpl
     * and, inside it, a new ProductsApiImpl over the cached products Retrofit.
     */
    private IsUberSupportedAreaImpl buildIsUberSupportedArea() {
      return new IsUberSupportedAreaImpl(buildSearchForProducts(), ioDispatcher());
    }

    /**
     * Given the user-token store (authTokenStoreProvider), not the client-token store.
     */
    private SessionClearer buildSessionClearer() {
      return new SessionClearer(authTokenStoreProvider.get());
    }

    /**
     * Each call creates a new SessionClearer and a new SocialLoginManager with new handlers. The
     * MemoryCache passed here is the same DoubleCheck instance that GetUserImpl and UpdateUserImpl
     * receive.
     */
    private LogoutImpl buildLogout() {
      return new LogoutImpl(buildSessionClearer(), memoryCacheProvider.get(), buildSocialLoginManager(), ioDispatcher());
    }

    /**
     * A new SpaceApi is created per call and wraps both the hybrid and the user Retrofit.
     */
    private CreateSpaceReviewImpl buildCreateSpaceReview() {
      return new CreateSpaceReviewImpl(buildSpaceApi(), ioDispatcher());
    }

    /**
     * Argument order matters: the client-token store goes second and the user-token store third.
     * Both are AuthTokenStore, so swapping them would compile. A new initializer is made on each
     * call; injectApp() is its only caller here.
     */
    private TokenStoreInitializer buildTokenStoreInitializer() {
      return new TokenStoreInitializer(contextProvider.get(), authTokenStoreProvider2.get(), authTokenStoreProvider.get(), ioDispatcher());
    }

    private DeletePaymentCardImpl buildDeletePaymentCard() {
      return new DeletePaymentCardImpl(accountApiProvider.get(), ioDispatcher());
    }

    private OrderReferralCodesImpl buildOrderReferralCodes() {
      return new OrderReferralCodesImpl(accountApiProvider.get(), ioDispatcher());
    }

    private DeleteVehicleImpl buildDeleteVehicle() {
      return new DeleteVehicleImpl(accountApiProvider.get(), ioDispatcher());
    }

    /**
     * Hybrid Retrofit first, user Retrofit second; the same pair and order are passed to SpaceApi
     * and to PaymentApi_Factory in initializeSecond.
     */
    private PaymentApi buildPaymentApi() {
      return new PaymentApi(hybridRetrofitProvider.get(), retrofitProvider.get());
    }

    /**
     * Wraps the SingleCheck-cached Facebook auth client, so every handler built here shares one
     * client.
     */
    private FacebookLoginHandler buildFacebookLoginHandler() {
      return new FacebookLoginHandler(facebookAuthClientProvider.get());
    }

    /**
     * A new ProductsApiImpl per call over the cached products Retrofit. This is what
     * getProductsApi() returns, so callers of that accessor never receive the same object twice.
     */
    private ProductsApiImpl buildProductsApi() {
      return new ProductsApiImpl(retrofit3Provider.get());
    }

    private GetAllDayUpsellQuoteImpl buildGetAllDayUpsellQuote() {
      return new GetAllDayUpsellQuoteImpl(buildBookSpacesApi(), ioDispatcher());
    }

    /**
     * Combines a new ProductsApiImpl with the cached StripeManager, so every extras purchase goes
     * through the one Stripe manager of this component.
     */
    private PurchaseBookingExtrasImpl buildPurchaseBookingExtras() {
      return new PurchaseBookingExtrasImpl(buildProductsApi(), stripeManagerProvider.get(), ioDispatcher());
    }

    private GetBookingDetailsImpl buildGetBookingDetails() {
      return new GetBookingDetailsImpl(buildBookSpacesApi(), ioDispatcher());
    }

    /**
     * A new BookSpacesApi per call with the shared StripeManager, the same combination used by
     * buildUpdateMppPurchase().
     */
    private PurchaseMppSpaceImpl buildPurchaseMppSpace() {
      return new PurchaseMppSpaceImpl(buildBookSpacesApi(), stripeManagerProvider.get(), ioDispatcher());
    }

    /**
     * Builds a new PaymentApi, over the hybrid and user Retrofit, for each token use case it
     * creates.
     */
    private GetBraintreeTokenImpl buildGetBraintreeToken() {
      return new GetBraintreeTokenImpl(buildPaymentApi(), ioDispatcher());
    }

    /**
     * Unlike the other account use cases here, this one receives no dispatcher, only the cached
     * AccountApi.
     */
    private RefreshVehicleDataImpl buildRefreshVehicleData() {
      return new RefreshVehicleDataImpl(accountApiProvider.get());
    }

    private GetCardTokenImpl buildGetCardToken() {
      return new GetCardTokenImpl(stripeManagerProvider.get(), ioDispatcher());
    }

    /**
     * Combines the cached Zendesk API, which is built on the interceptor-free user Retrofit, with
     * the shared Context and an IO dispatcher.
     */
    private ReportProblemImpl buildReportProblem() {
      return new ReportProblemImpl(zendeskApiProvider.get(), contextProvider.get(), ioDispatcher());
    }

    private GetChargePointDetailsImpl buildGetChargePointDetails() {
      return new GetChargePointDetailsImpl(buildChargePointApi(), ioDispatcher());
    }

    private SearchForProductsImpl buildSearchForProducts() {
      return new SearchForProductsImpl(buildProductsApi(), ioDispatcher());
    }

    /**
     * Same four dependencies in the same order as cachedClientTokenUseCaseProvider's factory, so
     * accessor callers and the client-token interceptor read the same client-token store.
     */
    private GetClientTokenImpl buildGetClientToken() {
      return new GetClientTokenImpl(clientTokenApiProvider.get(), authTokenStoreProvider2.get(), timeProviderProvider.get(), ioDispatcher());
    }

    private SetNotificationSettingsImpl buildSetNotificationSettings() {
      return new SetNotificationSettingsImpl(accountApiProvider.get(), ioDispatcher());
    }

    private GetEditBookingQuoteImpl buildGetEditBookingQuote() {
      return new GetEditBookingQuoteImpl(buildBookSpacesApi(), ioDispatcher());
    }

    /**
     * Two new handlers per call: buildSignInHandler() and buildFacebookLoginHandler() each
     * construct a fresh handler over their cached client.
     */
    private SocialLoginManager buildSocialLoginManager() {
      return new SocialLoginManager(buildSignInHandler(), buildFacebookLoginHandler());
    }

    private GetFeatureEnabledImpl buildGetFeatureEnabled() {
      return new GetFeatureEnabledImpl(accountApiProvider.get(), ioDispatcher());
    }

    /**
     * A new SpaceApi per call; the space-detail, access-info, review, MPP and tariff use cases
     * each trigger one.
     */
    private SpaceApi buildSpaceApi() {
      return new SpaceApi(hybridRetrofitProvider.get(), retrofitProvider.get());
    }

    private GetLongTermQuoteImpl buildGetLongTermQuote() {
      return new GetLongTermQuoteImpl(buildBookSpacesApi(), ioDispatcher());
    }

    private SubmitAppFeedbackImpl buildSubmitAppFeedback() {
      return new SubmitAppFeedbackImpl(accountApiProvider.get(), ioDispatcher());
    }

    private GetMppExtensionQuoteImpl buildGetMppExtensionQuote() {
      return new GetMppExtensionQuoteImpl(buildBookSpacesApi(), ioDispatcher());
    }

    /**
     * One call creates UpdateBookingImpl, a BookSpacesApi for it, a GetBookingDetailsImpl with a
     * second BookSpacesApi, and calls ioDispatcher() twice; only the StripeManager is shared with
     * other objects.
     */
    private UpdateBookingImpl buildUpdateBooking() {
      return new UpdateBookingImpl(buildBookSpacesApi(), buildGetBookingDetails(), stripeManagerProvider.get(), ioDispatcher());
    }

    private GetMppQuoteImpl buildGetMppQuote() {
      return new GetMppQuoteImpl(buildBookSpacesApi(), ioDispatcher());
    }

    private UpdateMppPurchaseImpl buildUpdateMppPurchase() {
      return new UpdateMppPurchaseImpl(buildBookSpacesApi(), stripeManagerProvider.get(), ioDispatcher());
    }

    private GetMppSpaceDetailsImpl buildGetMppSpaceDetails() {
      return new GetMppSpaceDetailsImpl(buildSpaceApi(), ioDispatcher());
    }

    /**
     * Passes a new UserApi together with the shared MemoryCache and the user-token store, the same
     * cache and store that the login use cases and GetUserImpl see.
     */
    private UpdateUserImpl buildUpdateUser() {
      return new UpdateUserImpl(buildUserApi(), memoryCacheProvider.get(), authTokenStoreProvider.get(), ioDispatcher());
    }

    private GetMppTariffImpl buildGetMppTariff() {
      return new GetMppTariffImpl(buildSpaceApi(), ioDispatcher());
    }

    private UpdateVehicleDefaultImpl buildUpdateVehicleDefault() {
      return new UpdateVehicleDefaultImpl(accountApiProvider.get(), ioDispatcher());
    }

    private GetNotificationSettingsImpl buildGetNotificationSettings() {
      return new GetNotificationSettingsImpl(accountApiProvider.get(), ioDispatcher());
    }

    private UpdateVehicleDetailsImpl buildUpdateVehicleDetails() {
      return new UpdateVehicleDetailsImpl(accountApiProvider.get(), ioDispatcher());
    }

    private GetPaymentCardsImpl buildGetPaymentCards() {
      return new GetPaymentCardsImpl(accountApiProvider.get(), ioDispatcher());
    }

    /**
     * Argument order is user Retrofit first, auth Retrofit second, matching UserApi_Factory in
     * initializeSecond.
     */
    private UserApi buildUserApi() {
      return new UserApi(retrofitProvider.get(), authRetrofitProvider.get());
    }

    /**
     * Takes only a new ProductsApiImpl; no dispatcher is passed to this use case.
     */
    private GetPostBookingProductQuotesImpl buildGetPostBookingProductQuotes() {
      return new GetPostBookingProductQuotesImpl(buildProductsApi());
    }

    /**
     * One call builds five objects, the outer use case plus a short-term and a long-term quote use
     * case each with its own BookSpacesApi, and asks for the IO dispatcher three times.
     */
    private GetQuoteUseCaseImpl buildGetQuoteUseCase() {
      return new GetQuoteUseCaseImpl(buildGetShortTermQuote(), buildGetLongTermQuote(), ioDispatcher());
    }

    /**
     * Wraps the DoubleCheck-cached CurrentLocationProvider, so every instance reads from the same
     * location source that getCurrentLocationProvider() returns.
     */
    private GetRecentUserLocationImpl buildGetRecentUserLocation() {
      return new GetRecentUserLocationImpl(currentLocationProviderProvider.get());
    }

    private GetShortTermQuoteImpl buildGetShortTermQuote() {
      return new GetShortTermQuoteImpl(buildBookSpacesApi(), ioDispatcher());
    }

    private GetSpaceAccessInfoImpl buildGetSpaceAccessInfo() {
      return new GetSpaceAccessInfoImpl(buildSpaceApi(), ioDispatcher());
    }

    private GetSpaceDetailsImpl buildGetSpaceDetails() {
      return new GetSpaceDetailsImpl(buildSpaceApi(), ioDispatcher());
    }

    private GetSpaceReviewsImpl buildGetSpaceReviews() {
      return new GetSpaceReviewsImpl(buildSpaceApi(), ioDispatcher());
    }

    /**
     * Receives the shared MemoryCache, the same one that buildLogout() and buildUpdateUser() pass
     * on.
     */
    private GetUserImpl buildGetUser() {
      return new GetUserImpl(accountApiProvider.get(), memoryCacheProvider.get(), ioDispatcher());
    }

    private GetUserVehiclesImpl buildGetUserVehicles() {
      return new GetUserVehiclesImpl(accountApiProvider.get(), ioDispatcher());
    }

    private GetUserVouchersImpl buildGetUserVouchers() {
      return new GetUserVouchersImpl(accountApiProvider.get(), ioDispatcher());
    }

    private GetVehicleInformationImpl buildGetVehicleInformation() {
      return new GetVehicleInformationImpl(accountApiProvider.get(), ioDispatcher());
    }

    /**
     * Wires networking, token handling, sign-in, analytics, storage, tooltips, ads, bookings and
     * the quote use cases. Each statement reads only fields assigned above it, so moving a line
     * above the fields it passes would capture null.
     */
    private void initializeFirst(AppModule appModule, NetworkModule networkModuleParam,
        TokenStorageFactory tokenStorageModuleParam, DispatcherModule dispatcherModuleParam,
        TooltipModule tooltipModuleParam, ProductModule productModuleParam,
        RetrofitModule retrofitModuleParam) {
      // DoubleCheck guarantees a single Context even when first requested from several threads;
      // SingleCheck, used for many network pieces below, caches without locking and may run its
      // factory more than once under concurrent first use.
      this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule));
      // User-token store, cached with SingleCheck and built from the shared Context.
      this.authTokenStoreProvider = SingleCheck.provider(TokenStorageFactory_ProvideAuthTokenStoreFactory.create(tokenStorageModuleParam, contextProvider));
      // Unscoped: each get wraps the same Context in a new AppContextHolder, which feeds the
      // Retrofit builder below.
      this.appContextHolderProvider = AppContextHolder_Factory.create(contextProvider);
      this.retrofitConverterProvider = SingleCheck.provider(NetworkModule_ProvideRetrofitConverterFactory.create(networkModuleParam));
      // The shared Retrofit.Builder combines the context holder with the cached converter; every
      // Retrofit variant below starts from it.
      this.retrofitBuilderProvider = SingleCheck.provider(NetworkModule_ProvideRetrofitBuilderFactory.create(networkModuleParam, appContextHolderProvider, retrofitConverterProvider));
      this.baseUrlProvider = DoubleCheck.provider(AppModule_ProvideBaseUrlFactory.create(appModule));
      // The request interceptor is built with the cached base URL, so it and getBaseUrl() agree.
      this.requestInterceptorProvider = SingleCheck.provider(NetworkModule_ProvideRequestInterceptorFactory.create(networkModuleParam, baseUrlProvider));
      this.httpLoggingInterceptorProvider = SingleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam));
      // One RequestTrackerImpl per component. The interceptor on the next line is unscoped, but
      // every instance of it gets this same tracker, the one getRequestTracker() returns.
      this.requestTrackerProvider = DoubleCheck.provider(RequestTrackerImpl_Factory.create());
      this.requestTrackingInterceptorProvider = RequestTrackingInterceptor_Factory.create(requestTrackerProvider);
      // The shared OkHttp builder receives the request, logging and request-tracking interceptors,
      // so every Retrofit variant below gets those three.
      this.okHttpClientBuilderProvider = SingleCheck.provider(NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModuleParam, requestInterceptorProvider, httpLoggingInterceptorProvider, requestTrackingInterceptorProvider));
      // The auth Retrofit is built from only the two shared builders; none of the token
      // interceptors are passed to it.
      this.authRetrofitProvider = SingleCheck.provider(NetworkModule_ProvideAuthRetrofitFactory.create(networkModuleParam, retrofitBuilderProvider, okHttpClientBuilderProvider));
      this.timeProviderProvider = DoubleCheck.provider(AppModule_ProvideTimeProviderFactory.create(appModule));
      // Unscoped date adapter over the cached TimeProvider; each consumer's get creates a new one.
      this.apiDateAdapterProvider = ApiDateAdapter_Factory.create(timeProviderProvider);
      // Built on authRetrofitProvider, which has no token interceptors. The client-token
      // interceptor below reaches this API through GetClientTokenImpl, so putting this API on a
      // Retrofit that used that interceptor would make the wiring circular.
      this.clientTokenApiProvider = SingleCheck.provider(NetworkModule_ProvideClientTokenApiFactory.create(networkModuleParam, authRetrofitProvider, apiDateAdapterProvider));
      this.authTokenStoreProvider2 = SingleCheck.provider(TokenStorageFactory_ProvideClientTokenStoreFactory.create(tokenStorageModuleParam, contextProvider));
      this.coroutineDispatcherProvider2 = DispatcherModule_ProvideIoDispatcherFactory.create(dispatcherModuleParam);
      // Unscoped: the client-token interceptor and the login use cases each get a new
      // GetClientTokenImpl, all over the same cached API, client-token store and time provider.
      this.cachedClientTokenUseCaseProvider = GetClientTokenImpl_Factory.create(clientTokenApiProvider, authTokenStoreProvider2, timeProviderProvider, coroutineDispatcherProvider2);
      this.clientTokenInterceptorProvider = ClientTokenInterceptor_Factory.create(cachedClientTokenUseCaseProvider);
      // This header interceptor reads the client-token store (authTokenStoreProvider2), not the
      // user-token store.
      this.clientTokenHeaderInterceptorProvider = SingleCheck.provider(NetworkModule_ProvideClientTokenHeaderInterceptorFactory.create(networkModuleParam, authTokenStoreProvider2));
      // Adds the client-token interceptor and client-token header to the shared builders; the
      // result is cached once per component.
      this.hybridRetrofitProvider = SingleCheck.provider(NetworkModule_ProvideHybridRetrofitFactory.create(networkModuleParam, retrofitBuilderProvider, okHttpClientBuilderProvider, clientTokenInterceptorProvider, clientTokenHeaderInterceptorProvider));
      // AuthApi uses the hybrid Retrofit, so login, sign-up, reset and token-refresh calls carry
      // the client token.
      this.authApiProvider = SingleCheck.provider(NetworkModule_ProvideAuthApiFactory.create(networkModuleParam, hybridRetrofitProvider, apiDateAdapterProvider));
      // Unscoped: each refresh interceptor gets a new RefreshUserTokenImpl over the user-token
      // store and the cached AuthApi.
      this.refreshUserTokenImplProvider = RefreshUserTokenImpl_Factory.create(authTokenStoreProvider, authApiProvider, timeProviderProvider, coroutineDispatcherProvider2);
      this.sessionClearerProvider = SessionClearer_Factory.create(authTokenStoreProvider);
      // One MemoryCache per component, shared by GetUser, UpdateUser and Logout.
      this.memoryCacheProvider = DoubleCheck.provider(MemoryCache_Factory.create());
      this.signInClientImplProvider = SignInClientImpl_Factory.create(contextProvider, coroutineDispatcherProvider2);
      // The raw cast lets the interface-typed field cache the Impl factory. The Impl provider
      // still creates a new object per get, while this wrapper returns the cached one; the same
      // pattern recurs for Facebook, AccountApi, Zendesk, tooltips, bookings and ads below.
      this.signInClientProvider = SingleCheck.provider((Provider) signInClientImplProvider);
      this.signInHandlerProvider = SignInHandler_Factory.create(signInClientProvider);
      this.facebookAuthClientImplProvider = FacebookAuthClientImpl_Factory.create(contextProvider, coroutineDispatcherProvider2);
      this.facebookAuthClientProvider = SingleCheck.provider((Provider) facebookAuthClientImplProvider);
      this.facebookLoginHandlerProvider = FacebookLoginHandler_Factory.create(facebookAuthClientProvider);
      // Unscoped: each get creates a SocialLoginManager with new handlers, though the underlying
      // clients are cached.
      this.socialLoginManagerProvider = SocialLoginManager_Factory.create(signInHandlerProvider, facebookLoginHandlerProvider);
      // Unscoped LogoutImpl; each refresh interceptor instance gets its own, with a new
      // SessionClearer and SocialLoginManager but the shared MemoryCache.
      this.logoutProvider = LogoutImpl_Factory.create(sessionClearerProvider, memoryCacheProvider, socialLoginManagerProvider, coroutineDispatcherProvider2);
      // Pairs a token refresher with a logout, both unscoped, so each interceptor instance owns a
      // new pair of them.
      this.refreshUserTokenInterceptorProvider = RefreshUserTokenInterceptor_Factory.create(refreshUserTokenImplProvider, logoutProvider);
      // This header interceptor reads the user-token store, not the client-token store.
      this.userTokenHeaderInterceptorProvider = SingleCheck.provider(NetworkModule_ProvideUserTokenHeaderInterceptorFactory.create(networkModuleParam, authTokenStoreProvider));
      // The main Retrofit gets three extra interceptors, passed in this order: client token,
      // user-token refresh, user-token header.
      this.retrofitProvider = SingleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, retrofitBuilderProvider, okHttpClientBuilderProvider, clientTokenInterceptorProvider, refreshUserTokenInterceptorProvider, userTokenHeaderInterceptorProvider));
      // Gets only the shared builders with no token interceptors; the Zendesk API is its only user
      // here.
      this.userRetrofitProvider = SingleCheck.provider(NetworkModule_ProvideUserRetrofitFactory.create(networkModuleParam, retrofitBuilderProvider, okHttpClientBuilderProvider));
      this.coroutineScopeProvider = DoubleCheck.provider(AppModule_ProvideCoroutineScopeFactory.create(appModule));
      // AppState combines the cached CoroutineScope with the user-token store and is itself
      // cached, so the booking repository and getAppState() share one.
      this.appStateProvider = DoubleCheck.provider(AppStateImpl_Factory.create(coroutineScopeProvider, authTokenStoreProvider));
      // One ConfigManagerImpl per component, reached by getConfigManager(), injectApp(),
      // ConfirmAndPayFragment, the version checker, the abandoned-cart manager and several view
      // models.
      this.remoteConfigManagerProvider = DoubleCheck.provider(ConfigManagerImpl_Factory.create());
      this.firebaseAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(appModule));
      this.analyticsTrackerProvider = DoubleCheck.provider(FirebaseAnalyticsTracker_Factory.create(firebaseAnalyticsProvider));
      // FirebaseAnalytics, its tracker and AnalyticsManager are each DoubleCheck-cached, so every
      // screen logs through one AnalyticsManager.
      this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsManager_Factory.create(analyticsTrackerProvider));
      this.appVersionCheckerProvider = DoubleCheck.provider(AppVersionCheckerImpl_Factory.create(remoteConfigManagerProvider, contextProvider));
      this.accountApiImplProvider = AccountApiImpl_Factory.create(retrofitProvider);
      // AccountApi is SingleCheck-cached over an unscoped Impl factory, so the many account use
      // cases share one API object.
      this.accountApiProvider = SingleCheck.provider((Provider) accountApiImplProvider);
      this.currentLocationProviderProvider = DoubleCheck.provider(CurrentLocationProvider_Factory.create(contextProvider));
      // One Geocoder per component from the shared Context; ConfirmLocationMapViewModel and
      // getGeocoder() receive the same one.
      this.geocoderProvider = DoubleCheck.provider(AppModule_ProvideGeocoderFactory.create(appModule, contextProvider));
      // DoubleCheck-cached String from AppModule; it feeds the booking vehicle use case,
      // QuoteUseCase and getAppString().
      this.stringProvider = DoubleCheck.provider(AppModule_ProvideStringFactory.create(appModule));
      this.bookingVehicleSourceProvider = DoubleCheck.provider(ProductModule_ProvideBookingVehicleSourceFactory.create(productModuleParam, contextProvider));
      // Both the vehicle source and the use case are cached, and the use case receives the cached
      // String as well.
      this.bookingVehicleUseCaseProvider = DoubleCheck.provider(ProductModule_ProvideBookingVehicleUseCaseFactory.create(productModuleParam, bookingVehicleSourceProvider, stringProvider));
      // The combined interceptor receives the user-token store and then the client-token store.
      this.combinedTokenInterceptorProvider = SingleCheck.provider(NetworkModule_ProvideCombinedTokenInterceptorFactory.create(networkModuleParam, authTokenStoreProvider, authTokenStoreProvider2));
      // The products Retrofit uses the combined-token interceptor in place of the user-token
      // header that the main Retrofit uses.
      this.retrofit3Provider = SingleCheck.provider(NetworkModule_ProvideProductsRetrofitFactory.create(networkModuleParam, retrofitBuilderProvider, okHttpClientBuilderProvider, clientTokenInterceptorProvider, refreshUserTokenInterceptorProvider, combinedTokenInterceptorProvider));
      // StripeConfig is created by an unscoped factory, but the SingleCheck wrapper means it is
      // normally read only when the StripeManager is first built.
      this.stripeManagerProvider = SingleCheck.provider(StripeManager_Factory.create(contextProvider, StripeConfig_Factory.create()));
      // One AppDatabase per component; the four DAO providers below are all built from it and each
      // DAO is cached.
      this.appDatabaseProvider = DoubleCheck.provider(RetrofitModule_ProvideAppDatabaseFactory.create(retrofitModuleParam));
      this.userBookingDaoProvider = DoubleCheck.provider(RetrofitModule_ProvideUserBookingDaoFactory.create(retrofitModuleParam, appDatabaseProvider));
      this.bookingExpiryAlarmDaoProvider = DoubleCheck.provider(RetrofitModule_ProvideBookingExpiryAlarmDaoFactory.create(retrofitModuleParam, appDatabaseProvider));
      this.recentSearchDaoProvider = DoubleCheck.provider(RetrofitModule_ProvideRecentSearchDaoFactory.create(retrofitModuleParam, appDatabaseProvider));
      // The Zendesk API uses the interceptor-free user Retrofit and is SingleCheck-cached through
      // the cast on the next line.
      this.zendeskServiceProvider = ZendeskApiImpl_Factory.create(userRetrofitProvider);
      this.zendeskApiProvider = SingleCheck.provider((Provider) zendeskServiceProvider);
      this.tooltipDaoProvider = DoubleCheck.provider(RetrofitModule_ProvideTooltipDaoFactory.create(retrofitModuleParam, appDatabaseProvider));
      // Unscoped: each get asks TooltipModule for remote config again. It feeds the tooltip data
      // source and the AdMob configuration.
      this.remoteConfigProvider = TooltipModule_ProvideRemoteConfigFactory.create(tooltipModuleParam);
      this.remoteTooltipDataSourceProvider = TooltipRemoteDataSourceImpl_Factory.create(remoteConfigProvider);
      this.tooltipRemoteConfigProvider = DoubleCheck.provider((Provider) remoteTooltipDataSourceProvider);
      // The repository combines the cached tooltip DAO with the cached remote data source and is
      // cached itself on the next line.
      this.tooltipRepoImplProvider = TooltipRepositoryImpl_Factory.create(tooltipDaoProvider, tooltipRemoteConfigProvider);
      this.tooltipRepositoryProvider = DoubleCheck.provider((Provider) tooltipRepoImplProvider);
      this.tooltipAnalyticsImplProvider = TooltipAnalyticsImpl_Factory.create(analyticsManagerProvider);
      this.tooltipAnalyticsProvider = DoubleCheck.provider((Provider) tooltipAnalyticsImplProvider);
      // The cached repository and tooltip analytics feed one TooltipManagerImpl, cached on the
      // next line, so injectApp() and getTooltipManager() return the same manager.
      this.tooltipManagerImplProvider = TooltipManagerImpl_Factory.create(tooltipRepositoryProvider, tooltipAnalyticsProvider);
      this.tooltipControllerProvider = DoubleCheck.provider((Provider) tooltipManagerImplProvider);
      this.bookingApiImplProvider = BookingApiImpl_Factory.create(retrofitProvider);
      // BookingApi is DoubleCheck-cached over the main Retrofit and is shared by GetBookings,
      // GetMppBookings and getBookingApi().
      this.bookingApiProvider = DoubleCheck.provider((Provider) bookingApiImplProvider);
      this.getBookingsImplProvider = GetBookingsImpl_Factory.create(bookingApiProvider, coroutineDispatcherProvider2);
      this.getBookingsProvider = DoubleCheck.provider((Provider) getBookingsImplProvider);
      this.getMppBookingsImplProvider = GetMppBookingsImpl_Factory.create(bookingApiProvider, coroutineDispatcherProvider2);
      this.getMppBookingsProvider = DoubleCheck.provider((Provider) getMppBookingsImplProvider);
      // One UserBookingRepository per component, built from the two cached booking use cases, the
      // cached user-booking DAO, the cached AppState and the IO dispatcher; getBookingRepository()
      // returns it.
      this.userBookingRepositoryProvider = DoubleCheck.provider(UserBookingRepository_Factory.create(getBookingsProvider, getMppBookingsProvider, userBookingDaoProvider, appStateProvider, coroutineDispatcherProvider2));
      this.adMobConfigurationImplProvider = AdMobConfigurationImpl_Factory.create(remoteConfigProvider);
      this.adMobConfigurationProvider = DoubleCheck.provider((Provider) adMobConfigurationImplProvider);
      this.adMobManagerProvider = AdMobManager_Factory.create(adMobConfigurationProvider, contextProvider);
      // AdMobManager is unscoped, but this DoubleCheck wrapper makes it one instance, the one
      // injectApp() and getAdMobPlacementProvider() hand out.
      this.adMobPlacementProviderProvider = DoubleCheck.provider((Provider) adMobManagerProvider);
      this.abandonedCartAlarmSchedulerProvider = AbandonedCartAlarmScheduler_Factory.create(contextProvider);
      this.abandonedCartNotifierProvider = AbandonedCartNotifier_Factory.create(contextProvider);
      // The alarm scheduler and notifier are unscoped, yet they are built only when this
      // DoubleCheck manager is first created, so the one manager keeps its first pair.
      this.abandonedCartManagerProvider = DoubleCheck.provider(AbandonedCartManagerImpl_Factory.create(remoteConfigManagerProvider, abandonedCartAlarmSchedulerProvider, abandonedCartNotifierProvider, analyticsManagerProvider));
      this.getUserProvider = GetUserImpl_Factory.create(accountApiProvider, memoryCacheProvider, coroutineDispatcherProvider2);
      this.getUserVehiclesProvider = GetUserVehiclesImpl_Factory.create(accountApiProvider, coroutineDispatcherProvider2);
      this.getUserVouchersProvider = GetUserVouchersImpl_Factory.create(accountApiProvider, coroutineDispatcherProvider2);
      // Unscoped SpaceApi; every GetSpaceDetailsImpl, and so every SelectParkingViewModel, gets
      // its own.
      this.spaceApiProvider = SpaceApi_Factory.create(hybridRetrofitProvider, retrofitProvider);
      this.spaceDetailsUseCaseProvider = GetSpaceDetailsImpl_Factory.create(spaceApiProvider, coroutineDispatcherProvider2);
      // Unscoped BookSpacesApi over the products Retrofit; each quote use case and
      // QuoteSelectionHolder built from it gets a separate instance.
      this.bookSpacesApiImplProvider = BookSpacesApi_Factory.create(retrofit3Provider);
      this.getSpaceOffersProvider = GetSpaceOffersImpl_Factory.create(bookSpacesApiImplProvider, coroutineDispatcherProvider2);
      // Unscoped, so every SelectParkingViewModel receives a new QuoteSelectionHolder and no
      // selection carries over between view model instances.
      this.quoteSelectionHolderProvider = QuoteSelectionHolder_Factory.create(bookSpacesApiImplProvider);
      this.getShortTermQuoteProvider = GetShortTermQuoteImpl_Factory.create(bookSpacesApiImplProvider, coroutineDispatcherProvider2);
      this.getAllDayUpsellQuoteProvider = GetAllDayUpsellQuoteImpl_Factory.create(bookSpacesApiImplProvider, coroutineDispatcherProvider2);
      this.getMonthlyQuoteProvider = GetMonthlyQuoteImpl_Factory.create(bookSpacesApiImplProvider, coroutineDispatcherProvider2);
      this.getLongTermQuoteProvider = GetLongTermQuoteImpl_Factory.create(bookSpacesApiImplProvider, coroutineDispatcherProvider2);
      this.addReferralCodeImplProvider = AddReferralCodeImpl_Factory.create(accountApiProvider, coroutineDispatcherProvider2);
      this.getVehicleInformationProvider = GetVehicleInformationImpl_Factory.create(accountApiProvider, coroutineDispatcherProvider2);
      this.productsApiImplProvider = ProductsApiImpl_Factory.create(retrofit3Provider);
      // The search use case uses the unscoped products API factory, so each search use case gets a
      // new ProductsApiImpl.
      this.productSearchUseCaseProvider = SearchForProductsImpl_Factory.create(productsApiImplProvider, coroutineDispatcherProvider2);
    }

    /**
     * Wires the view model dependencies, then the class-keyed view model map, then the factory
     * over it. The map must follow every view model provider, and the factory must follow the map,
     * because each create call captures the field values at that moment.
     */
    private void initializeSecond(AppModule appModule, NetworkModule networkModuleParam,
        TokenStorageFactory tokenStorageModuleParam, DispatcherModule dispatcherModuleParam,
        TooltipModule tooltipModuleParam, ProductModule productModuleParam,
        RetrofitModule retrofitModuleParam) {
      this.refreshVehicleDataImplProvider = RefreshVehicleDataImpl_Factory.create(accountApiProvider);
      // Main dispatcher factory, passed to the view models; use cases here still get the IO
      // factory from coroutineDispatcherProvider2.
      this.coroutineDispatcherProvider = DispatcherModule_ProvideMainDispatcherFactory.create(dispatcherModuleParam);
      // Nineteen providers passed by position, ending with the main dispatcher. Most are the
      // unscoped use-case factories from initializeFirst, so each new SelectParkingViewModel gets
      // its own use cases around the shared cached APIs.
      this.selectParkingViewModelProvider = SelectParkingViewModel_Factory.create(appStateProvider, getUserProvider, getUserVehiclesProvider, getUserVouchersProvider, spaceDetailsUseCaseProvider, getSpaceOffersProvider, quoteSelectionHolderProvider, getShortTermQuoteProvider, getAllDayUpsellQuoteProvider, getMonthlyQuoteProvider, getLongTermQuoteProvider, addReferralCodeImplProvider, getVehicleInformationProvider, productSearchUseCaseProvider, analyticsManagerProvider, refreshVehicleDataImplProvider, remoteConfigManagerProvider, tooltipControllerProvider, coroutineDispatcherProvider);
      this.executeGetPaymentCardsProvider = GetPaymentCardsImpl_Factory.create(accountApiProvider, coroutineDispatcherProvider2);
      this.reserveSpaceImplProvider = ReserveSpaceImpl_Factory.create(bookSpacesApiImplProvider, coroutineDispatcherProvider2);
      this.completePurchaseProvider = CompletePurchaseImpl_Factory.create(bookSpacesApiImplProvider, coroutineDispatcherProvider2);
      // Purchasing combines new reserve and complete-purchase use cases with the cached
      // StripeManager.
      this.purchaseSpacesImplProvider = PurchaseSpacesImpl_Factory.create(reserveSpaceImplProvider, completePurchaseProvider, stripeManagerProvider, coroutineDispatcherProvider2);
      // QuoteUseCase depends only on the cached String from AppModule.
      this.quoteUseCaseProvider = QuoteUseCase_Factory.create(stringProvider);
      this.paymentApiProvider = PaymentApi_Factory.create(hybridRetrofitProvider, retrofitProvider);
      this.getBraintreeTokenProvider = GetBraintreeTokenImpl_Factory.create(paymentApiProvider, coroutineDispatcherProvider2);
      this.getCardTokenImplProvider = GetCardTokenImpl_Factory.create(stripeManagerProvider, coroutineDispatcherProvider2);
      // Twelve providers; the last two are the main dispatcher followed by the IO dispatcher, and
      // swapping them would still compile because both are CoroutineDispatcher.
      this.confirmAndPayViewModelProvider = ConfirmAndPayViewModel_Factory.create(executeGetPaymentCardsProvider, bookingVehicleUseCaseProvider, purchaseSpacesImplProvider, quoteUseCaseProvider, getBraintreeTokenProvider, getCardTokenImplProvider, analyticsManagerProvider, getUserProvider, userBookingDaoProvider, remoteConfigManagerProvider, coroutineDispatcherProvider, coroutineDispatcherProvider2);
      // Adds payment methods through the cached StripeManager and AccountApi, with a new adder for
      // each view model.
      this.paymentMethodAdderProvider = PaymentMethodAdder_Factory.create(stripeManagerProvider, accountApiProvider, coroutineDispatcherProvider2);
      this.addPaymentMethodViewModelProvider = AddPaymentMethodViewModel_Factory.create(paymentMethodAdderProvider, coroutineDispatcherProvider);
      this.addVehicleViewModelProvider = AddVehicleViewModel_Factory.create(getVehicleInformationProvider, coroutineDispatcherProvider);
      this.addVehicleImplProvider = AddVehicleImpl_Factory.create(accountApiProvider, coroutineDispatcherProvider2);
      this.getVehicleMakeThumbnailProvider = GetVehicleMakeThumbnailImpl_Factory.create(accountApiProvider, coroutineDispatcherProvider2);
      // NewVehicleDetailsViewModel and ExistingVehicleViewModel both use
      // getVehicleMakeThumbnailProvider, but since that factory is unscoped each view model gets
      // its own thumbnail use case.
      this.newVehicleDetailsViewModelProvider = NewVehicleDetailsViewModel_Factory.create(addVehicleImplProvider, getVehicleMakeThumbnailProvider, coroutineDispatcherProvider);
      this.updateVehicleDetailsProvider = UpdateVehicleDetailsImpl_Factory.create(accountApiProvider, coroutineDispatcherProvider2);
      this.existingVehicleViewModelProvider = ExistingVehicleViewModel_Factory.create(updateVehicleDetailsProvider, getVehicleMakeThumbnailProvider, coroutineDispatcherProvider);
      // Confirmation screen: vehicle thumbnail, user, remote config and the main dispatcher.
      this.bookingConfirmationViewModelProvider = BookingConfirmationViewModel_Factory.create(getVehicleMakeThumbnailProvider, getUserProvider, remoteConfigManagerProvider, coroutineDispatcherProvider);
      this.addExtrasViewModelProvider = AddExtrasViewModel_Factory.create(analyticsManagerProvider, coroutineDispatcherProvider);
      // Fetches Uber quotes through an unscoped ProductsApiImpl, so each configure-ride view model
      // gets a new fetcher and API object.
      this.uberQuoteFetcherProvider = UberQuoteFetcher_Factory.create(productsApiImplProvider);
      this.configureUberRideViewModelProvider = ConfigureUberRideViewModel_Factory.create(uberQuoteFetcherProvider, analyticsManagerProvider, remoteConfigManagerProvider, coroutineDispatcherProvider);
      this.getFastTrackQuotesProvider = GetFastTrackQuotesImpl_Factory.create(productsApiImplProvider, coroutineDispatcherProvider2);
      // Unlike most view models here, FastTrackQuotesViewModel is given no dispatcher.
      this.fastTrackQuotesViewModelProvider = FastTrackQuotesViewModel_Factory.create(getFastTrackQuotesProvider, analyticsManagerProvider);
      // The dispatcher comes before the cached Geocoder, which is the last argument.
      this.confirmLocationMapViewModelProvider = ConfirmLocationMapViewModel_Factory.create(analyticsManagerProvider, coroutineDispatcherProvider, geocoderProvider);
      this.locationSearchViewModelProvider = LocationSearchViewModel_Factory.create(coroutineDispatcherProvider);
      this.getAirportLoungeQuotesProvider = GetAirportLoungeQuotesImpl_Factory.create(productsApiImplProvider, coroutineDispatcherProvider2);
      this.configureAirportLoungeViewModelProvider = ConfigureAirportLoungeViewModel_Factory.create(getAirportLoungeQuotesProvider, analyticsManagerProvider, coroutineDispatcherProvider);
      this.cancelAncillaryProductProvider = CancelAncillaryProductImpl_Factory.create(productsApiImplProvider, coroutineDispatcherProvider2);
      this.updateAncillaryProductProvider = UpdateAncillaryProductImpl_Factory.create(productsApiImplProvider, coroutineDispatcherProvider2);
      // Argument order differs from the other view models: the dispatcher comes first, then
      // analytics, then the cancel and update product use cases.
      this.editAirportLoungeViewModelProvider = EditAirportLoungeViewModel_Factory.create(coroutineDispatcherProvider, analyticsManagerProvider, cancelAncillaryProductProvider, updateAncillaryProductProvider);
      // Social login uses a new client-token use case, the user-token store and the cached
      // AuthApi.
      this.loginWithSocialProvider = LoginWithSocialImpl_Factory.create(cachedClientTokenUseCaseProvider, authTokenStoreProvider, authApiProvider, coroutineDispatcherProvider2);
      this.socialConnectionCheckerProvider = SocialConnectionChecker_Factory.create(authApiProvider, coroutineDispatcherProvider2);
      this.loginViewModelProvider = LoginViewModel_Factory.create(loginWithSocialProvider, socialConnectionCheckerProvider, coroutineDispatcherProvider);
      // Email login takes the same kinds of dependencies as social login but in a different order:
      // AuthApi first, then the user-token store, then the client-token use case.
      this.loginWithEmailProvider = LoginWithEmailImpl_Factory.create(authApiProvider, authTokenStoreProvider, cachedClientTokenUseCaseProvider, coroutineDispatcherProvider2);
      this.loginEmailViewModelProvider = LoginEmailViewModel_Factory.create(loginWithEmailProvider, coroutineDispatcherProvider);
      this.resetPasswordProvider = ResetPasswordImpl_Factory.create(authApiProvider, coroutineDispatcherProvider2);
      this.passwordResetViewModelProvider = PasswordResetViewModel_Factory.create(resetPasswordProvider, coroutineDispatcherProvider);
      // Sign-up wraps a new email-login use case, so a successful sign-up can go on to log in
      // through the same dependencies LoginEmailViewModel uses.
      this.signUpWithEmailProvider = SignUpWithEmailImpl_Factory.create(authApiProvider, loginWithEmailProvider, coroutineDispatcherProvider2);
      this.signUpEmailViewModelProvider = SignUpEmailViewModel_Factory.create(signUpWithEmailProvider, coroutineDispatcherProvider);
      this.userApiProvider = UserApi_Factory.create(retrofitProvider, authRetrofitProvider);
      this.updateUserProvider = UpdateUserImpl_Factory.create(userApiProvider, memoryCacheProvider, authTokenStoreProvider, coroutineDispatcherProvider2);
      // SignupSocialViewModel receives the unscoped social login manager factory, so each instance
      // gets a new SocialLoginManager over the shared sign-in clients.
      this.signupSocialViewModelProvider = SignupSocialViewModel_Factory.create(loginWithSocialProvider, updateUserProvider, coroutineDispatcherProvider, socialLoginManagerProvider);
      // The builder is sized for exactly the 20 entries below. Each key is the view model class
      // the factory looks up, so a view model without an entry here cannot be obtained through
      // viewModelFactoryProvider.
      MapProviderFactory.Builder builder = MapProviderFactory.builder(20);
      builder.put(SelectParkingViewModel.class, selectParkingViewModelProvider);
      builder.put(ConfirmAndPayViewModel.class, confirmAndPayViewModelProvider);
      // SelectOptionViewModel has no dependencies, so its factory is created inline and never
      // stored in a field.
      builder.put(SelectOptionViewModel.class, SelectOptionViewModel_Factory.create());
      builder.put(AddPaymentMethodViewModel.class, addPaymentMethodViewModelProvider);
      builder.put(AddVehicleViewModel.class, addVehicleViewModelProvider);
      builder.put(NewVehicleDetailsViewModel.class, newVehicleDetailsViewModelProvider);
      builder.put(ExistingVehicleViewModel.class, existingVehicleViewModelProvider);
      builder.put(BookingConfirmationViewModel.class, bookingConfirmationViewModelProvider);
      builder.put(AddExtrasViewModel.class, addExtrasViewModelProvider);
      builder.put(ConfigureUberRideViewModel.class, configureUberRideViewModelProvider);
      builder.put(FastTrackQuotesViewModel.class, fastTrackQuotesViewModelProvider);
      builder.put(ConfirmLocationMapViewModel.class, confirmLocationMapViewModelProvider);
      builder.put(LocationSearchViewModel.class, locationSearchViewModelProvider);
      builder.put(ConfigureAirportLoungeViewModel.class, configureAirportLoungeViewModelProvider);
      builder.put(EditAirportLoungeViewModel.class, editAirportLoungeViewModelProvider);
      builder.put(LoginViewModel.class, loginViewModelProvider);
      builder.put(LoginEmailViewModel.class, loginEmailViewModelProvider);
      builder.put(PasswordResetViewModel.class, passwordResetViewModelProvider);
      builder.put(SignUpEmailViewModel.class, signUpEmailViewModelProvider);
      builder.put(SignupSocialViewModel.class, signupSocialViewModelProvider);
      // Freezes the class-to-provider map; the view model providers in it are unscoped, so each
      // lookup through them builds a new view model.
      this.viewModelMapProvider = builder.build();
      this.viewModelFactoryImplProvider = ViewModelFactory_Factory.create(viewModelMapProvider);
      // One cached factory wraps the map; all inject methods and the login subcomponent hand this
      // same factory to their fragments.
      this.viewModelFactoryProvider = SingleCheck.provider((Provider) viewModelFactoryImplProvider);
    }

    /**
     * Sets four members in order. The TokenStoreInitializer is built new for this call, while the
     * tooltip manager, config manager and ad placement provider are the component's cached
     * instances.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectTokenStoreInitializer(instance, buildTokenStoreInitializer());
      App_MembersInjector.injectTooltipManager(instance, tooltipControllerProvider.get());
      App_MembersInjector.injectConfigManager(instance, remoteConfigManagerProvider.get());
      App_MembersInjector.injectAdMobPlacementProvider(instance, adMobPlacementProviderProvider.get());
      return instance;
    }

    /**
     * The view model factory is shared, but buildSettingsManager() gives each injected fragment a
     * new SettingsManager over a new LocalSettings.
     */
    private SelectParkingFragment injectSelectParking(SelectParkingFragment instance) {
      SelectParkingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      SelectParkingFragment_MembersInjector.injectSettingsManager(instance, buildSettingsManager());
      return instance;
    }

    /**
     * The config manager and abandoned-cart manager are the same cached instances that other
     * screens and accessors see.
     */
    private ConfirmAndPayFragment injectConfirmAndPay(ConfirmAndPayFragment instance) {
      ConfirmAndPayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ConfirmAndPayFragment_MembersInjector.injectConfigManager(instance, remoteConfigManagerProvider.get());
      ConfirmAndPayFragment_MembersInjector.injectAbandonedCartManager(instance, abandonedCartManagerProvider.get());
      return instance;
    }

    private NewVehicleDetailsFragment injectNewVehicleDetails(NewVehicleDetailsFragment instance) {
      NewVehicleDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ExistingVehicleDetailsFragment injectExistingVehicle(
        ExistingVehicleDetailsFragment instance) {
      ExistingVehicleDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AddNewVehicleFragment injectAddNewVehicle(AddNewVehicleFragment instance) {
      AddNewVehicleFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Sets the new SettingsManager before the shared view model factory; the other inject helpers
     * that set both use the reverse order.
     */
    private BookingConfirmationFragment injectBookingConfirmation(BookingConfirmationFragment instance) {
      BookingConfirmationFragment_MembersInjector.injectSettingsManager(instance, buildSettingsManager());
      BookingConfirmationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ConfirmLocationMapFragment injectConfirmLocationMap(ConfirmLocationMapFragment instance) {
      ConfirmLocationMapFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Gets the shared abandoned-cart manager, the same one ConfirmAndPayFragment and
     * getAbandonedCartManager() use.
     */
    private AddExtrasFragment injectAddExtras(AddExtrasFragment instance) {
      AddExtrasFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      AddExtrasFragment_MembersInjector.injectAbandonedCartManager(instance, abandonedCartManagerProvider.get());
      return instance;
    }

    private ConfigureAirportLoungeFragment injectConfigureLounge(ConfigureAirportLoungeFragment instance) {
      ConfigureAirportLoungeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private EditAirportLoungeFragment injectEditLounge(EditAirportLoungeFragment instance) {
      EditAirportLoungeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ConfigureUberRideFragment injectConfigureUberRide(ConfigureUberRideFragment instance) {
      ConfigureUberRideFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ConfigureFastTrackFragment injectConfigureFastTrack(ConfigureFastTrackFragment instance) {
      ConfigureFastTrackFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private LocationSearchFragment injectLocationSearch(LocationSearchFragment instance) {
      LocationSearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SelectOptionDialog injectSelectOption(SelectOptionDialog instance) {
      SelectOptionDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AddPaymentMethodFragment injectAddPaymentMethod(AddPaymentMethodFragment instance) {
      AddPaymentMethodFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Returns the same tracker instance that every request-tracking interceptor in the OkHttp
     * builder was given.
     */
    @Override
    public RequestTracker getRequestTracker() {
      return requestTrackerProvider.get();
    }

    @Override
    public void inject(AddNewVehicleAlertFragment fragment) {
    }

    /**
     * Accessors whose result comes from a build method return a new object on every call; those
     * backed by a cached provider return the shared instance.
     */
    @Override
    public GetShortTermQuote getShortTermQuote() {
      return buildGetShortTermQuote();
    }

    @Override
    public GetMppExtensionQuote getMppExtensionQuote() {
      return buildGetMppExtensionQuote();
    }

    /**
     * Returns the user-token store; the client-token store is not exposed by any accessor.
     */
    @Override
    public AuthTokenStore getAuthTokenStore() {
      return authTokenStoreProvider.get();
    }

    @Override
    public ConfigManager getConfigManager() {
      return remoteConfigManagerProvider.get();
    }

    @Override
    public GetSpaceAccessInfo getSpaceAccessInfo() {
      return buildGetSpaceAccessInfo();
    }

    @Override
    public GetRecentUserLocation getRecentUserLocation() {
      return buildGetRecentUserLocation();
    }

    @Override
    public GetUserVouchers getUserVouchers() {
      return buildGetUserVouchers();
    }

    @Override
    public void inject(SelectOptionDialog selectOptionDialog) {
      injectSelectOption(selectOptionDialog);
    }

    @Override
    public PurchaseMppSpace getPurchaseMppSpace() {
      return buildPurchaseMppSpace();
    }

    @Override
    public CreateSpaceReview getCreateSpaceReview() {
      return buildCreateSpaceReview();
    }

    @Override
    public void inject(AddNewVehicleFragment addNewVehicleFragment) {
      injectAddNewVehicle(addNewVehicleFragment);
    }

    @Override
    public GetSpaceReviews getSpaceReviews() {
      return buildGetSpaceReviews();
    }

    /**
     * Returns the hybrid Retrofit with client-token interceptors, not the main Retrofit that
     * carries user tokens.
     */
    @Override
    public Retrofit getRetrofit() {
      return hybridRetrofitProvider.get();
    }

    @Override
    public GetClientToken getClientToken() {
      return buildGetClientToken();
    }

    /**
     * The cached UserBookingRepository, so every caller shares its one DAO, AppState and booking
     * use cases.
     */
    @Override
    public BookingRepository getBookingRepository() {
      return userBookingRepositoryProvider.get();
    }

    /**
     * Returns the IO dispatcher through the uncached ioDispatcher() helper.
     */
    @Override
    public CoroutineDispatcher getIoDispatcher() {
      return ioDispatcher();
    }

    /**
     * Each call creates a new chain of five objects, as traced in buildUpdateBooking().
     */
    @Override
    public UpdateBooking getUpdateBooking() {
      return buildUpdateBooking();
    }

    @Override
    public DeleteVehicle getDeleteVehicle() {
      return buildDeleteVehicle();
    }

    @Override
    public String getBaseUrl() {
      return baseUrlProvider.get();
    }

    /**
     * Each call creates a new quote use case along with two inner quote use cases and two
     * BookSpacesApi objects.
     */
    @Override
    public GetQuoteUseCase getQuoteUseCase() {
      return buildGetQuoteUseCase();
    }

    @Override
    public DeletePaymentCard getDeletePaymentCard() {
      return buildDeletePaymentCard();
    }

    @Override
    public GetBraintreeToken getBraintreeToken() {
      return buildGetBraintreeToken();
    }

    /**
     * Returns the DoubleCheck-cached BookingApi that the booking use cases also use.
     */
    @Override
    public BookingApi getBookingApi() {
      return bookingApiProvider.get();
    }

    @Override
    public GetSpaceDetails getSpaceDetails() {
      return buildGetSpaceDetails();
    }

    @Override
    public GetVehicleMakeThumbnail getVehicleMakeThumbnail() {
      return buildGetVehicleMakeThumbnail();
    }

    @Override
    public UserBookingDao getUserBookingDao() {
      return userBookingDaoProvider.get();
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
      return analyticsManagerProvider.get();
    }

    @Override
    public UpdateMppPurchase getUpdateMppPurchase() {
      return buildUpdateMppPurchase();
    }

    @Override
    public void inject(ConfigureFastTrackFragment fragment) {
      injectConfigureFastTrack(fragment);
    }

    @Override
    public void inject(BasicBottomSheetFragment basicBottomSheetFragment) {
    }

    @Override
    public void inject(AddPaymentMethodFragment fragment) {
      injectAddPaymentMethod(fragment);
    }

    @Override
    public SetNotificationSettings getSetNotificationSettings() {
      return buildSetNotificationSettings();
    }

    @Override
    public void inject(ConfirmAndPayFragment fragment) {
      injectConfirmAndPay(fragment);
    }

    @Override
    public GetMppQuote getMppQuote() {
      return buildGetMppQuote();
    }

    @Override
    public CurrentLocationProvider getCurrentLocationProvider() {
      return currentLocationProviderProvider.get();
    }

    @Override
    public AppState getAppState() {
      return appStateProvider.get();
    }

    @Override
    public void inject(SelectParkingFragment fragment) {
      injectSelectParking(fragment);
    }

    /**
     * Calls the module's main-dispatcher method directly on every call rather than going through
     * coroutineDispatcherProvider.
     */
    @Override
    public CoroutineDispatcher getDispatcher() {
      return DispatcherModule_ProvideMainDispatcherFactory.provideMainDispatcher(dispatcherModule);
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(EditAirportLoungeFragment fragment) {
      injectEditLounge(fragment);
    }

    @Override
    public GetMppSpaceDetails getMppSpaceDetails() {
      return buildGetMppSpaceDetails();
    }

    @Override
    public void inject(AddExtrasFragment fragment) {
      injectAddExtras(fragment);
    }

    @Override
    public AbandonedCartManager getAbandonedCartManager() {
      return abandonedCartManagerProvider.get();
    }

    @Override
    public void inject(ConfigureUberRideFragment fragment) {
      injectConfigureUberRide(fragment);
    }

    /**
     * Each call creates a new UpdateUserImpl with a new UserApi, sharing only the MemoryCache and
     * the user-token store.
     */
    @Override
    public UpdateUser getUpdateUser() {
      return buildUpdateUser();
    }

    /**
     * Each call creates a new SettingsManagerImpl and LocalSettingsImpl, so settings state is not
     * held in the returned object across calls unless LocalSettingsImpl persists it.
     */
    @Override
    public SettingsManager getSettingsManager() {
      return buildSettingsManager();
    }

    @Override
    public GetLongTermQuote getLongTermQuote() {
      return buildGetLongTermQuote();
    }

    @Override
    public void inject(ConfigureAirportLoungeFragment fragment) {
      injectConfigureLounge(fragment);
    }

    @Override
    public void inject(NewVehicleDetailsFragment fragment) {
      injectNewVehicleDetails(fragment);
    }

    @Override
    public OrderReferralCodes getOrderReferralCodes() {
      return buildOrderReferralCodes();
    }

    @Override
    public void inject(LocationSearchFragment fragment) {
      injectLocationSearch(fragment);
    }

    @Override
    public GetUser getUser() {
      return buildGetUser();
    }

    @Override
    public void inject(ConfirmLocationMapFragment fragment) {
      injectConfirmLocationMap(fragment);
    }

    @Override
    public GetUserVehicles getUserVehicles() {
      return buildGetUserVehicles();
    }

    @Override
    public GetEditBookingQuote getEditBookingQuote() {
      return buildGetEditBookingQuote();
    }

    /**
     * Each call returns a new factory, but every factory and every subcomponent it creates points
     * at this same component.
     */
    @Override
    public LoginSubcomponent.Factory getLoginSubcomponentFactory() {
      return new LoginSubcomponentFactory(component);
    }

    @Override
    public AppVersionChecker getAppVersionChecker() {
      // Returns the one cached AppVersionCheckerImpl, which shares the cached config manager.
      return appVersionCheckerProvider.get();
    }

    @Override
    public TooltipManager getTooltipManager() {
      return tooltipControllerProvider.get();
    }

    @Override
    public GetMppTariff getMppTariff() {
      return buildGetMppTariff();
    }

    @Override
    public AdMobPlacementProvider getAdMobPlacementProvider() {
      return adMobPlacementProviderProvider.get();
    }

    @Override
    public String getAppString() {
      return stringProvider.get();
    }

    @Override
    public GetVehicleInformation getVehicleInformation() {
      return buildGetVehicleInformation();
    }

    /**
     * Each call creates a new LogoutImpl with a new SessionClearer and SocialLoginManager, while
     * the MemoryCache it receives is the shared one.
     */
    @Override
    public Logout logout() {
      return buildLogout();
    }

    @Override
    public BookingExpiryAlarmDao getBookingExpiryAlarmDao() {
      return bookingExpiryAlarmDaoProvider.get();
    }

    @Override
    public SearchForProducts getSearchForProducts() {
      return buildSearchForProducts();
    }

    /**
     * Each call creates a new LocalSettingsImpl over the shared Context.
     */
    @Override
    public LocalSettings getLocalSettings() {
      return buildLocalSettings();
    }

    @Override
    public Context getContext() {
      return contextProvider.get();
    }

    @Override
    public SubmitAppFeedback getSubmitAppFeedback() {
      return buildSubmitAppFeedback();
    }

    @Override
    public void inject(BookingConfirmationFragment fragment) {
      injectBookingConfirmation(fragment);
    }

    @Override
    public GetChargePointDetails getChargePointDetails() {
      return buildGetChargePointDetails();
    }

    @Override
    public GetCardToken getCardToken() {
      return buildGetCardToken();
    }

    @Override
    public GetBookingDetails getBookingDetails() {
      return buildGetBookingDetails();
    }

    @Override
    public GetFeatureEnabled getFeatureEnabled() {
      return buildGetFeatureEnabled();
    }

    @Override
    public GetAllDayUpsellQuote getAllDayUpsellQuote() {
      return buildGetAllDayUpsellQuote();
    }

    @Override
    public ReportProblem getReportProblem() {
      return buildReportProblem();
    }

    @Override
    public UpdateVehicleDefault getUpdateVehicleDefault() {
      return buildUpdateVehicleDefault();
    }

    @Override
    public RecentSearchDao getRecentSearchDao() {
      return recentSearchDaoProvider.get();
    }

    @Override
    public GetPostBookingProductQuotes getPostBookingProductQuotes() {
      return buildGetPostBookingProductQuotes();
    }

    @Override
    public IsUberSupportedArea getIsUberSupportedArea() {
      // Each call creates three new objects, as traced in buildIsUberSupportedArea().
      return buildIsUberSupportedArea();
    }

    @Override
    public GetPaymentCards getPaymentCards() {
      return buildGetPaymentCards();
    }

    @Override
    public Geocoder getGeocoder() {
      return geocoderProvider.get();
    }

    @Override
    public StripeManager getStripeManager() {
      // Returns the SingleCheck-cached StripeManager that all purchase and payment use cases
      // share.
      return stripeManagerProvider.get();
    }

    /**
     * Returns a new ProductsApiImpl on every call, unlike getBookingApi(), which returns a cached
     * API.
     */
    @Override
    public ProductsApi getProductsApi() {
      return buildProductsApi();
    }

    @Override
    public AddReferralCode getAddReferralCode() {
      return buildAddReferralCode();
    }

    @Override
    public RefreshVehicleData getRefreshVehicleData() {
      return buildRefreshVehicleData();
    }

    @Override
    public PurchaseBookingExtras getPurchaseBookingExtras() {
      return buildPurchaseBookingExtras();
    }

    /**
     * Builds a new AppContextHolder directly instead of using appContextHolderProvider; the result
     * is equivalent, since both wrap the same cached Context.
     */
    @Override
    public AppContextHolder getAppContextHolder() {
      return new AppContextHolder(contextProvider.get());
    }

    @Override
    public UpdateVehicleDetails getUpdateVehicleDetails() {
      return buildUpdateVehicleDetails();
    }

    @Override
    public GetNotificationSettings getNotificationSettings() {
      return buildGetNotificationSettings();
    }

    @Override
    public void inject(ExistingVehicleDetailsFragment fragment) {
      injectExistingVehicle(fragment);
    }

    /**
     * Returns the DoubleCheck-cached booking vehicle use case, the same instance that
     * ConfirmAndPayViewModel receives.
     */
    @Override
    public BookingVehicleUseCase getBookingVehicleUseCase() {
      return bookingVehicleUseCaseProvider.get();
    }
  }
}
