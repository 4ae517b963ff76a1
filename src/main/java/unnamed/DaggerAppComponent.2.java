/*
 * Builds and holds the object graph that gives view models and helpers to the app's activities and
 * fragments. A caller gets a Builder, must supply an AppComponentDependencies object, and build()
 * returns an AppComponentImpl. Its constructor wires a large set of Provider fields in two passes,
 * initialize then initialize2. Most leaf objects come straight from the dependencies object
 * through small wrapper providers that read it again on every get(), while a few booking and
 * ancillary use-case implementations are wrapped in DoubleCheck so one instance is shared. All
 * view model providers end up in a 35-entry map keyed by class, which backs a single
 * ViewModelProvider.Factory, and each inject method hands that factory and any other objects the
 * screen needs to the target screen.
 */
package unnamed;

import android.content.Context;
import android.location.Geocoder;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.app.domain.usecase.ancillaries.UpdateFastTrackBookingImpl;
import com.welrivex.yourparkingspace.app.domain.usecase.ancillaries.UpdateFastTrackBookingImpl_Factory;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBooking;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.RequestPostRideUberCallback;
import com.welrivex.yourparkingspace.app.presentation.MainActivity;
import com.welrivex.yourparkingspace.app.presentation.MainViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.AccountFragment;
import com.welrivex.yourparkingspace.app.presentation.account.AccountViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.AppFeedbackFragment;
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.ShortcutAppFeedbackFragment;
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuFragment;
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountFragment;
import com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.myNotifications.MyNotificationsFragment;
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesFragment;
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.mydetails.MyDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesFragment;
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel.CancelBookingFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add.AddBookingExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasViewModel;
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment;
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeViewModel;
import com.welrivex.yourparkingspace.app.presentation.charge.filters.ChargeFilterDialogFragment;
import com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment;
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchFragment;
import com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment;
import com.welrivex.yourparkingspace.app.presentation.drive.DriveViewModel;
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsViewModel;
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutFragment;
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutViewModel;
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment;
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.InfoBottomSheetFragment;
import com.welrivex.yourparkingspace.app.presentation.park.ParkFragment;
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdFragment;
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetFragment;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemFragment;
import com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsFragment;
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity;
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerViewModel;
import com.welrivex.yourparkingspace.app.presentation.splash.SplashFragment;
import com.welrivex.yourparkingspace.app.presentation.splash.SplashViewModel;
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken;
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackBooking;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser;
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
import com.welrivex.yourparkingspace.domain.usecase.FetchAvailableProductsForStandardSpace;
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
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

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerAppComponent {
    /**
     * Passes null as the marker. The marker-taking constructor ignores it and delegates to the
     * no-argument constructor, so both construction paths start with appModule and dependencies
     * unset.
     */
    public static Builder builder() {
        return new Builder(null);
    }

    /**
     * Collects the two inputs the component needs. appModule is optional because build() supplies
     * a default; dependencies is required, and build() refuses to proceed without it.
     */
    public static final class Builder {
        /**
         * Left null unless a caller assigns it directly. build() fills it with a new AppModule on
         * first use, and later build() calls on the same Builder reuse that instance.
         */
        public AppModule appModule;
        /**
         * Must be non-null by the time build() runs. The dependencies() setter rejects null
         * straight away, but this public field can also be assigned directly, and in that case the
         * null check happens only in build().
         */
        public AppComponentDependencies dependencies;

        public Builder(BuilderMarker marker) {
            this();
        }

        /**
         * Returns the component typed as FragmentInjector, so callers see only the inject
         * overloads. A missing AppModule is replaced with a new default instance. A missing
         * dependencies object makes checkBuilderRequirement throw IllegalStateException before any
         * wiring starts. Calling build() twice gives two separate components that share the same
         * AppModule and dependencies objects but hold separate provider fields and separate
         * DoubleCheck instances.
         */
        public FragmentInjector build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            Preconditions.checkBuilderRequirement(dependencies, AppComponentDependencies.class);
            return new AppComponentImpl(appModule, dependencies, null);
        }

        /**
         * Rejects null with a NullPointerException here instead of deferring the failure to
         * build(). Returns this so calls can be chained. A second call replaces the earlier value.
         */
        public Builder dependencies(AppComponentDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public Builder() {}
    }

    /**
     * Keeps every Provider in the graph as a public field so later wiring steps can read providers
     * assigned earlier. The fields are assigned only during construction; after that, the inject
     * methods only read viewModelFactoryProvider and the dependencies object.
     */
    public static final class AppComponentImpl implements FragmentInjector {
        public Provider<DebugSettingsStore> debugSettingsStoreProvider;
        /**
         * DoubleCheck-scoped, so ManageExtrasViewModel (wired in initialize) and
         * EditBookingViewModel (wired in initialize2) receive the same CancelBookingProduct
         * instance for the component's lifetime.
         */
        public Provider<CancelBookingProduct> cancelBookingProductProvider;
        public Provider<SpaceOwnerViewModel> spaceOwnerViewModelProvider;
        /**
         * Supplies the main dispatcher to every view model factory in the map except
         * AppMapViewModel's, which takes no arguments. The local alias mainDispatcher in
         * initialize points to the same wrapper object.
         */
        public Provider<CoroutineDispatcher> mainDispatcherProvider;
        public Provider<RequestPostRideUberCallbackImpl> requestPostRideUberCallbackImplProvider;
        public Provider<DriverAccountViewModel> driverAccountViewModelProvider;
        public Provider<MainViewModel> mainViewModelProvider;
        /**
         * DoubleCheck-scoped wrapper around requestPostRideUberCallbackImplProvider. Its only
         * consumer is ManageExtrasViewModel.
         */
        public Provider<RequestPostRideUberCallback> requestPostRideUberCallbackProvider;
        /**
         * Assigned only in initialize2, inline as the input to UpdateFastTrackBookingImpl. Nothing
         * in initialize reads it, so it is still null during the first pass.
         */
        public Provider<ProductsApi> productsApiProvider;
        public Provider<SessionRepository> sessionRepositoryProvider;
        public Provider<ManageExtrasViewModel> manageExtrasViewModelProvider;
        /**
         * Unscoped inner factory. Reading it directly would build a new UpdateFastTrackBookingImpl
         * on each get(), which is why consumers are given updateFastTrackBookingProvider instead.
         */
        public Provider<UpdateFastTrackBookingImpl> updateFastTrackBookingImplProvider;
        public Provider<GetRecentUserLocation> getRecentUserLocationProvider;
        public Provider<AddExtrasViewModel> addExtrasViewModelProvider;
        /**
         * DoubleCheck-scoped, so every EditFastTrackViewModel created by this component shares one
         * UpdateFastTrackBooking.
         */
        public Provider<UpdateFastTrackBooking> updateFastTrackBookingProvider;
        public Provider<SplashViewModel> splashViewModelProvider;
        public Provider<GooglePayManager> googlePayManagerProvider;
        public Provider<EditFastTrackViewModel> editFastTrackViewModelProvider;
        public Provider<UpdateUser> updateUserProvider;
        /**
         * String read from the dependencies object. Its only consumer is BraintreeConfig_Factory.
         */
        public Provider<String> braintreeAuthorizationProvider;
        /**
         * Raw-typed provider of the map from view model class to provider, built at the end of
         * initialize2. Apart from the AppModule, it is the only input of viewModelFactoryProvider.
         */
        public Provider viewModelMapProvider;
        public Provider<MyDetailsViewModel> myDetailsViewModelProvider;
        /**
         * Not scoped, so each get() builds a new BraintreeConfig from the current authorization
         * string. ConfirmAndPayExtrasViewModel and EditBookingViewModel each get their own.
         */
        public Provider<BraintreeConfig> braintreeConfigProvider;
        /**
         * Wrapped in SingleCheck, so the first get() asks AppModule to build the factory and every
         * later get() returns that same object. Every inject method reads it except the splash and
         * info bottom sheet paths.
         */
        public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
        public Provider<Logout> logoutProvider;
        public Provider<GetBraintreeToken> getBraintreeTokenProvider;
        public Provider<GetFeatureEnabled> getFeatureEnabledProvider;
        public Provider<StripeManager> stripeManagerProvider;
        public Provider<AccountViewModel> accountViewModelProvider;
        public Provider<PurchaseBookingExtras> purchaseBookingExtrasProvider;
        /**
         * Version string from the dependencies object. Its only consumer is AppFeedbackViewModel.
         */
        public Provider<String> appVersionProvider;
        public Provider<ConfirmAndPayExtrasViewModel> confirmAndPayExtrasViewModelProvider;
        public Provider<SubmitAppFeedback> submitAppFeedbackProvider;
        public Provider<GetChargeLocations> getChargeLocationsProvider;
        public Provider<AppFeedbackViewModel> appFeedbackViewModelProvider;
        public Provider<GetChargePointFilters> getChargePointFiltersProvider;
        public Provider<GetPaymentCards> getPaymentCardsProvider;
        public Provider<ChargeViewModel> chargeViewModelProvider;
        public Provider<DeletePaymentCard> deletePaymentCardProvider;
        public Provider<GetChargePointDetails> getChargePointDetailsProvider;
        public Provider<PaymentPreferencesViewModel> paymentPreferencesViewModelProvider;
        public Provider<ChargePointViewModel> chargePointViewModelProvider;
        public Provider<GetRecommendedSpaces> getRecommendedSpacesProvider;
        public Provider<GetNotificationSettings> getNotificationSettingsProvider;
        public Provider<GetPlacePredictions> getPlacePredictionsProvider;
        public Provider<SetNotificationSettings> setNotificationSettingsProvider;
        public Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider;
        public Provider<MyNotificationsViewModel> myNotificationsViewModelProvider;
        public Provider<IsUberSupportedArea> isUberSupportedAreaProvider;
        public Provider<GetUserVouchers> getUserVouchersProvider;
        public Provider<GetQuoteUseCase> getQuoteUseCaseProvider;
        public Provider<OrderReferralCodes> orderReferralCodesProvider;
        public Provider<ParkViewModel> parkViewModelProvider;
        public Provider<MyReferralCodesViewModel> myReferralCodesViewModelProvider;
        public Provider<CurrentLocationProvider> currentLocationProviderProvider;
        public Provider<GetVehicleInformation> getVehicleInformationProvider;
        public Provider<SearchViewModel> searchViewModelProvider;
        public Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;
        public Provider<GetLongTermQuote> getLongTermQuoteProvider;
        public Provider<UpdateVehicleDefault> updateVehicleDefaultProvider;
        public Provider<GetShortTermQuote> getShortTermQuoteProvider;
        public Provider<DeleteVehicle> deleteVehicleProvider;
        public Provider<GetAllDayUpsellQuote> getAllDayUpsellQuoteProvider;
        public Provider<DriveViewModel> driveViewModelProvider;
        public Provider<GetClientToken> getClientTokenProvider;
        public Provider<SearchForProducts> searchForProductsProvider;
        public Provider<UpdateVehicleDetails> updateVehicleDetailsProvider;
        public Provider<AppLogger> appLoggerProvider;
        public Provider<AdPlacementProvider> adPlacementProviderProvider;
        public Provider<ExistingDriveVehicleDetailsViewModel> existingDriveVehicleDetailsViewModelProvider;
        public Provider<GetUser> getUserProvider;
        public Provider<AbandonedCartManager> abandonedCartManagerProvider;
        public Provider<CancelBookingImpl> cancelBookingImplProvider;
        public Provider<GetSpaceDetails> getSpaceDetailsProvider;
        public Provider<SpaceViewModel> spaceViewModelProvider;
        public Provider<CancelBooking> cancelBookingProvider;
        /**
         * Assigned inline while creating searchApiProvider. SearchApi_Factory is its only consumer
         * here.
         */
        public Provider<Retrofit> retrofitProvider;
        public Provider<GetSpaceReviews> getSpaceReviewsProvider;
        public Provider<GetCancellationReasonsImpl> getCancellationReasonsImplProvider;
        /**
         * Not wrapped in DoubleCheck, so each get() builds a new SearchApi. Five search-side use
         * cases share this one provider: spaces for location, recommended spaces, place
         * predictions, charge locations and charge point filters.
         */
        public Provider<SearchApi> searchApiProvider;
        public Provider<SpaceReviewsViewModel> spaceReviewsViewModelProvider;
        public Provider<GetCancellationReasons> getCancellationReasonsProvider;
        /**
         * Background dispatcher handed to the search use cases, the booking API use cases and
         * several view models. It is assigned near the top of initialize because many factory
         * calls after it capture the reference at creation time.
         */
        public Provider<CoroutineDispatcher> ioDispatcherProvider;
        public Provider<BookingsViewModel> bookingsViewModelProvider;
        public Provider<CancelBookingViewModel> cancelBookingViewModelProvider;
        public Provider<GetSpacesForLocation> getSpacesForLocationProvider;
        public Provider<Geocoder> geocoderProvider;
        public Provider<CreateSpaceReview> createSpaceReviewProvider;
        public Provider<AnalyticsManager> analyticsManagerProvider;
        public Provider<GetBookingProductsImpl> getBookingProductsImplProvider;
        public Provider<LeaveReviewViewModel> leaveReviewViewModelProvider;
        public Provider<BookingRepository> bookingRepositoryProvider;
        /**
         * DoubleCheck-scoped, so BookingsListViewModel, BookingDetailsViewModel and
         * ManageExtrasViewModel all receive the same GetBookingProducts instance.
         */
        public Provider<GetBookingProducts> getBookingProductsProvider;
        public Provider<LocationIdViewModel> locationIdViewModelProvider;
        public Provider<AddReferralCode> addReferralCodeProvider;
        public Provider<BookingsListViewModel> bookingsListViewModelProvider;
        public Provider<GetMppQuote> getMppQuoteProvider;
        public Provider<GetBookingDetails> getBookingDetailsProvider;
        public Provider<GetUserVehicles> getUserVehiclesProvider;
        public Provider<GetCardToken> getCardTokenProvider;
        /**
         * First assigned inside the GetMppBookingImpl wiring in initialize. It is then reused by
         * each booking API use case, including CancelBookingImpl and GetCancellationReasonsImpl in
         * initialize2; those would capture null if initialize2 ran first.
         */
        public Provider<BookingApi> bookingApiProvider;
        public Provider<GetSpaceAccessInfo> getSpaceAccessInfoProvider;
        public Provider<PurchaseMppSpace> purchaseMppSpaceProvider;
        public Provider<GetMppBookingImpl> getMppBookingImplProvider;
        public Provider<DownloadReceiptImpl> downloadReceiptImplProvider;
        public Provider<MppCheckoutViewModel> mppCheckoutViewModelProvider;
        public Provider<GetMppBooking> getMppBookingProvider;
        public Provider<DownloadReceipt> downloadReceiptProvider;
        public Provider<GetMppExtensionQuote> getMppExtensionQuoteProvider;
        /**
         * Wrapper over the dependencies' booking DAO, read by MainViewModel,
         * BookingDetailsViewModel and CancelBookingViewModel.
         */
        public Provider<UserBookingDao> userBookingDaoProvider;
        public Provider<UpdateBooking> updateBookingProvider;
        public Provider<UpdateMppPurchase> updateMppPurchaseProvider;
        public Provider<Context> contextProvider;
        public Provider<GetMppTariff> getMppTariffProvider;
        public Provider<MppExtendSessionViewModel> mppExtendSessionViewModelProvider;
        public Provider<ConfigManager> configManagerProvider;
        public Provider<GetPostBookingProductQuotes> getPostBookingProductQuotesProvider;
        public Provider<HowCanWeHelpViewModel> howCanWeHelpViewModelProvider;
        public Provider<BookingExpiryAlarmDao> bookingExpiryAlarmDaoProvider;
        public Provider<FetchAvailableProductsForStandardSpaceImpl> fetchAvailableProductsForStandardSpaceImplProvider;
        public Provider<GetEditBookingQuote> getEditBookingQuoteProvider;
        public Provider<BookingExpiryNotificationScheduler> bookingExpiryNotificationSchedulerProvider;
        /**
         * DoubleCheck-scoped, so BookingDetailsViewModel and ManageExtrasViewModel share one
         * FetchAvailableProductsForStandardSpace instance.
         */
        public Provider<FetchAvailableProductsForStandardSpace> fetchAvailableProductsForStandardSpaceProvider;
        public Provider<EditBookingViewModel> editBookingViewModelProvider;
        public Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider;
        public Provider<AuthManager> authManagerProvider;
        public Provider<ApiEnvironmentStore> apiEnvironmentStoreProvider;
        /**
         * Not scoped, so each get() wraps the data source in a new UserPreferencesRepository.
         * MainViewModel, SearchViewModel and DebugMenuViewModel each receive a separate repository
         * object.
         */
        public Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;
        public Provider<RefreshVehicleData> refreshVehicleDataProvider;
        public Provider<DebugMenuViewModel> debugMenuViewModelProvider;
        public Provider<AppDeepLinkRouter> appDeepLinkRouterProvider;
        public Provider<BookingDetailsViewModel> bookingDetailsViewModelProvider;
        public Provider<ReportSpaceProblem> reportSpaceProblemProvider;
        public Provider<TooltipManager> tooltipManagerProvider;
        public Provider<CancelBookingProductImpl> cancelBookingProductImplProvider;
        public Provider<ReportSpaceProblemViewModel> reportSpaceProblemViewModelProvider;
        public final AppComponentImpl self = this;
        /**
         * Kept so that splashViewModel, debugAlarmHelper and the inject methods can call the
         * dependencies object directly instead of going through the wrapper providers.
         */
        public final AppComponentDependencies dependencies;

        /**
         * Called by Builder.build(). The marker is ignored, and the call forwards to the
         * two-argument constructor, which does all the wiring.
         */
        public AppComponentImpl(AppModule appModuleParam, AppComponentDependencies dependenciesParam,
                ComponentImplMarker marker) {
            this(appModuleParam, dependenciesParam);
        }

        /**
         * Each inject overload forwards to its typed injectX helper and discards the return value,
         * because member injection sets fields on the instance that was passed in.
         */
        @Override
        public void inject(ParkFragment fragment) {
            injectParkFragment(fragment);
        }

        /**
         * Builds a new helper on every call from the dependencies' Context, so each
         * DebugMenuFragment injection gets its own instance. A null Context makes
         * checkNotNullFromComponent throw NullPointerException.
         */
        public final DebugAlarmHelper debugAlarmHelper() {
            return new DebugAlarmHelper(Preconditions.checkNotNullFromComponent(dependencies.context()));
        }

        @Override
        public void inject(AppFeedbackFragment fragment) {
            injectAppFeedbackFragment(fragment);
        }

        /**
         * Builds SplashViewModel directly from four dependency calls instead of through
         * splashViewModelProvider, so every call yields a new instance. Any null argument throws
         * NullPointerException. Its only caller is injectSplashFragment; the SplashViewModel entry
         * in the map is a separate path built from the same four sources.
         */
        public final SplashViewModel splashViewModel() {
            return new SplashViewModel(Preconditions.checkNotNullFromComponent(dependencies.sessionRepository()),
                    Preconditions.checkNotNullFromComponent(dependencies.configManager()),
                    Preconditions.checkNotNullFromComponent(dependencies.getRecentUserLocation()),
                    Preconditions.checkNotNullFromComponent(dependencies.mainDispatcher()));
        }

        /**
         * Forwards to a helper that sets only the config manager; this screen receives no view
         * model factory.
         */
        @Override
        public void inject(InfoBottomSheetFragment fragment) {
            injectInfoBottomSheetFragment(fragment);
        }

        @Override
        public void inject(DebugMenuFragment fragment) {
            injectDebugMenuFragment(fragment);
        }

        @Override
        public void inject(ConfirmAndPayExtrasFragment fragment) {
            injectConfirmAndPayExtrasFragment(fragment);
        }

        @Override
        public void inject(ManageExtrasFragment fragment) {
            injectManageExtrasFragment(fragment);
        }

        @Override
        public void inject(MppExtendSessionFragment fragment) {
            injectMppExtendSessionFragment(fragment);
        }

        @Override
        public void inject(MyReferralCodesFragment fragment) {
            injectMyReferralCodesFragment(fragment);
        }

        @Override
        public void inject(DriverAccountFragment fragment) {
            injectDriverAccountFragment(fragment);
        }

        @Override
        public void inject(CancelBookingFragment fragment) {
            injectCancelBookingFragment(fragment);
        }

        @Override
        public void inject(ChargeFragment fragment) {
            injectChargeFragment(fragment);
        }

        @Override
        public void inject(LocationIdFragment fragment) {
            injectLocationIdFragment(fragment);
        }

        // First half of the provider graph; the rest is set up in initialize2.
        public final void initialize(AppModule appModuleParam, AppComponentDependencies dependenciesParam) {
            // Leaf wrapper providers come first because the factory calls below capture provider
            // references when they are created. A field that is still null at that point would be
            // captured as null.
            getClientTokenProvider = new GetClientTokenProvider(dependenciesParam);
            appLoggerProvider = new AppLoggerProvider(dependenciesParam);
            getUserProvider = new GetUserProvider(dependenciesParam);
            getSpaceDetailsProvider = new GetSpaceDetailsProvider(dependenciesParam);
            // Assigns retrofitProvider inside the argument list, so RetrofitProvider and SearchApi
            // are wired in one step. Retrofit is read only when a SearchApi is built.
            searchApiProvider = SearchApi_Factory.create(retrofitProvider = new RetrofitProvider(dependenciesParam));
            // Stores the new provider in the field and keeps a local alias of the same object with
            // its concrete type. This assign-and-alias pattern repeats below, and each alias can
            // be swapped for its field without changing behavior.
            IoDispatcherProvider ioDispatcher = (IoDispatcherProvider) (ioDispatcherProvider = new IoDispatcherProvider(dependenciesParam));
            // The cast passes the search API provider where this factory expects a
            // javax.inject.Provider. The resulting use case is not scoped, so Main, Park, Search
            // and LocationId view models each get a new one per creation.
            getSpacesForLocationProvider = GetSpacesForLocation_Factory.create((javax.inject.Provider) searchApiProvider, ioDispatcher);
            analyticsManagerProvider = new AnalyticsManagerProvider(dependenciesParam);
            bookingRepositoryProvider = new BookingRepositoryProvider(dependenciesParam);
            addReferralCodeProvider = new AddReferralCodeProvider(dependenciesParam);
            getBookingDetailsProvider = new GetBookingDetailsProvider(dependenciesParam);
            // bookingApiProvider gets its first value inside this expression, so each booking API
            // use case later in this method and in initialize2 depends on this line running first.
            // DoubleCheck then makes GetMppBooking a single instance for the component, created on
            // its first get().
            getMppBookingProvider = DoubleCheck.provider(getMppBookingImplProvider = GetMppBookingImpl_Factory.create(
                    bookingApiProvider = new BookingApiProvider(dependenciesParam), ioDispatcherProvider));
            userBookingDaoProvider = new UserBookingDaoProvider(dependenciesParam);
            contextProvider = new ContextProvider(dependenciesParam);
            configManagerProvider = new ConfigManagerProvider(dependenciesParam);
            // BookingExpiryAlarmDao is read by the expiry scheduler here and again by
            // DebugMenuViewModel in initialize2 through the field.
            BookingExpiryAlarmDaoProvider bookingExpiryAlarmDao = (BookingExpiryAlarmDaoProvider) (bookingExpiryAlarmDaoProvider = new BookingExpiryAlarmDaoProvider(dependenciesParam));
            // The scheduler is not scoped. Each MainViewModel creation builds a new scheduler from
            // the context, booking repository, config manager, alarm DAO and IO dispatcher
            // providers.
            bookingExpiryNotificationSchedulerProvider = BookingExpiryNotificationScheduler_Factory.create(contextProvider,
                    bookingRepositoryProvider, configManagerProvider, bookingExpiryAlarmDao, ioDispatcherProvider);
            // userPreferencesDataSourceProvider is assigned inline as the repository factory's
            // only input, and no other wiring reads it.
            userPreferencesRepositoryProvider = UserPreferencesRepository_Factory.create(
                    userPreferencesDataSourceProvider = new UserPreferencesDataSourceProvider(dependenciesParam));
            // The deep link router, tooltip manager and debug settings store are all wrapper
            // providers. Each get() asks the dependencies object again, so sharing depends on what
            // that object returns.
            appDeepLinkRouterProvider = new AppDeepLinkRouterProvider(dependenciesParam);
            tooltipManagerProvider = new TooltipManagerProvider(dependenciesParam);
            debugSettingsStoreProvider = new DebugSettingsStoreProvider(dependenciesParam);
            // Declared first and assigned in a chained expression, so mainDispatcher and
            // mainDispatcherProvider refer to the same wrapper.
            MainDispatcherProvider mainDispatcher;
            mainDispatcherProvider = mainDispatcher = new MainDispatcherProvider(dependenciesParam);
            // MainViewModel takes eighteen providers. Each time the map entry's get() runs, all
            // eighteen get() calls happen; among them, only GetMppBooking is reused through
            // DoubleCheck.
            mainViewModelProvider = MainViewModel_Factory.create(getClientTokenProvider, appLoggerProvider, getUserProvider,
                    getSpaceDetailsProvider, (javax.inject.Provider) getSpacesForLocationProvider, analyticsManagerProvider,
                    bookingRepositoryProvider, addReferralCodeProvider, getBookingDetailsProvider, getMppBookingProvider,
                    userBookingDaoProvider, bookingExpiryNotificationSchedulerProvider,
                    (javax.inject.Provider) userPreferencesRepositoryProvider, appDeepLinkRouterProvider,
                    tooltipManagerProvider, debugSettingsStoreProvider, configManagerProvider, mainDispatcher);
            sessionRepositoryProvider = new SessionRepositoryProvider(dependenciesParam);
            // Recent user location is read by Splash, Park and Charge view models. The alias is
            // passed here, and the field is passed to the other two.
            GetRecentUserLocationProvider recentUserLocation = (GetRecentUserLocationProvider) (getRecentUserLocationProvider = new GetRecentUserLocationProvider(dependenciesParam));
            // This map entry is separate from splashViewModel(), which SplashFragment uses
            // instead, so both paths build the view model from the same four sources.
            splashViewModelProvider = SplashViewModel_Factory.create(sessionRepositoryProvider, configManagerProvider,
                    recentUserLocation, mainDispatcherProvider);
            UpdateUserProvider updateUser = (UpdateUserProvider) (updateUserProvider = new UpdateUserProvider(dependenciesParam));
            // MyDetailsViewModel takes both dispatchers, in contrast to most screens wired here,
            // which receive only the main dispatcher.
            myDetailsViewModelProvider = MyDetailsViewModel_Factory.create(getUserProvider, updateUser, appLoggerProvider,
                    mainDispatcherProvider, ioDispatcherProvider);
            // Logout is also read later by SpaceOwnerViewModel and DriverAccountViewModel in
            // initialize2.
            logoutProvider = new LogoutProvider(dependenciesParam);
            GetFeatureEnabledProvider featureEnabled = (GetFeatureEnabledProvider) (getFeatureEnabledProvider = new GetFeatureEnabledProvider(dependenciesParam));
            // Feature flag lookups reach view models only through AccountViewModel in this graph.
            accountViewModelProvider = AccountViewModel_Factory.create(logoutProvider, appLoggerProvider, featureEnabled,
                    configManagerProvider, mainDispatcherProvider);
            appVersionProvider = new AppVersionProvider(dependenciesParam);
            SubmitAppFeedbackProvider submitAppFeedback = (SubmitAppFeedbackProvider) (submitAppFeedbackProvider = new SubmitAppFeedbackProvider(dependenciesParam));
            // AppFeedbackViewModel combines the version string, the current user and the feedback
            // submitter; AppFeedbackFragment and ShortcutAppFeedbackFragment both reach it through
            // the shared factory.
            appFeedbackViewModelProvider = AppFeedbackViewModel_Factory.create(appVersionProvider, getUserProvider,
                    submitAppFeedback, appLoggerProvider, mainDispatcherProvider);
            getPaymentCardsProvider = new GetPaymentCardsProvider(dependenciesParam);
            DeletePaymentCardProvider deletePaymentCard = (DeletePaymentCardProvider) (deletePaymentCardProvider = new DeletePaymentCardProvider(dependenciesParam));
            // Payment card listing is reused by four more view models; deletion is wired only
            // here.
            paymentPreferencesViewModelProvider = PaymentPreferencesViewModel_Factory.create(getPaymentCardsProvider,
                    deletePaymentCard, appLoggerProvider, mainDispatcherProvider);
            // Recommended spaces and place predictions share searchApiProvider and the IO
            // dispatcher. Neither is scoped, and both are captured by ParkViewModel, with
            // recommended spaces also going to BookingDetailsViewModel and predictions to
            // SearchViewModel.
            getRecommendedSpacesProvider = GetRecommendedSpaces_Factory.create((javax.inject.Provider) searchApiProvider,
                    ioDispatcherProvider);
            getPlacePredictionsProvider = GetPlacePredictions_Factory.create((javax.inject.Provider) searchApiProvider,
                    ioDispatcherProvider);
            getMppSpaceDetailsProvider = new GetMppSpaceDetailsProvider(dependenciesParam);
            isUberSupportedAreaProvider = new IsUberSupportedAreaProvider(dependenciesParam);
            GetQuoteUseCaseProvider quoteUseCase = (GetQuoteUseCaseProvider) (getQuoteUseCaseProvider = new GetQuoteUseCaseProvider(dependenciesParam));
            // ParkViewModel takes eleven providers: four search use cases, the space and MPP space
            // detail lookups, the Uber area check, the quote use case, analytics, the tooltip
            // manager and the main dispatcher.
            parkViewModelProvider = ParkViewModel_Factory.create((javax.inject.Provider) getRecommendedSpacesProvider,
                    (javax.inject.Provider) getPlacePredictionsProvider, getRecentUserLocationProvider,
                    (javax.inject.Provider) getSpacesForLocationProvider, getSpaceDetailsProvider,
                    getMppSpaceDetailsProvider, isUberSupportedAreaProvider, quoteUseCase, analyticsManagerProvider,
                    tooltipManagerProvider, mainDispatcherProvider);
            // The current location wrapper reaches SearchViewModel only; ParkFragment,
            // ChargeFragment and LocationIdFragment receive the location provider directly from
            // the dependencies object in their inject methods.
            CurrentLocationProviderProvider currentLocation = (CurrentLocationProviderProvider) (currentLocationProviderProvider = new CurrentLocationProviderProvider(dependenciesParam));
            // SearchViewModel takes ten providers, including the unscoped preferences repository,
            // so each SearchViewModel creation gets a new repository.
            searchViewModelProvider = SearchViewModel_Factory.create((javax.inject.Provider) getSpacesForLocationProvider,
                    (javax.inject.Provider) getPlacePredictionsProvider, getSpaceDetailsProvider,
                    getMppSpaceDetailsProvider, analyticsManagerProvider, currentLocation,
                    (javax.inject.Provider) userPreferencesRepositoryProvider, configManagerProvider,
                    mainDispatcherProvider, ioDispatcherProvider);
            // The three quote use cases below are consumed only by SpaceViewModel.
            getLongTermQuoteProvider = new GetLongTermQuoteProvider(dependenciesParam);
            getShortTermQuoteProvider = new GetShortTermQuoteProvider(dependenciesParam);
            getAllDayUpsellQuoteProvider = new GetAllDayUpsellQuoteProvider(dependenciesParam);
            // Product search feeds SpaceViewModel here and
            // FetchAvailableProductsForStandardSpaceImpl a few lines further down.
            searchForProductsProvider = new SearchForProductsProvider(dependenciesParam);
            adPlacementProviderProvider = new AdPlacementProviderProvider(dependenciesParam);
            AbandonedCartManagerProvider abandonedCartManager = (AbandonedCartManagerProvider) (abandonedCartManagerProvider = new AbandonedCartManagerProvider(dependenciesParam));
            // SpaceViewModel takes thirteen providers, including the ad placement provider and the
            // abandoned cart manager; the abandoned cart manager reaches no other view model.
            spaceViewModelProvider = SpaceViewModel_Factory.create(getSpaceDetailsProvider, getLongTermQuoteProvider,
                    getShortTermQuoteProvider, getAllDayUpsellQuoteProvider, appLoggerProvider,
                    searchForProductsProvider, getUserProvider, analyticsManagerProvider, tooltipManagerProvider,
                    configManagerProvider, adPlacementProviderProvider, abandonedCartManager, mainDispatcherProvider);
            // getSpaceReviewsProvider is assigned inline as the reviews view model's first
            // argument and is not read anywhere else.
            spaceReviewsViewModelProvider = SpaceReviewsViewModel_Factory.create(
                    getSpaceReviewsProvider = new GetSpaceReviewsProvider(dependenciesParam), mainDispatcherProvider);
            // BookingsViewModel needs only the repository, tooltips, logging, config and the main
            // dispatcher.
            bookingsViewModelProvider = BookingsViewModel_Factory.create(bookingRepositoryProvider, tooltipManagerProvider,
                    appLoggerProvider, configManagerProvider, mainDispatcherProvider);
            // Geocoder is consumed only by GetBookingProductsImpl. It is captured before the
            // DoubleCheck wrap, so the single shared instance is built with whatever Geocoder the
            // dependencies object returns on first use.
            GeocoderProvider geocoder = (GeocoderProvider) (geocoderProvider = new GeocoderProvider(dependenciesParam));
            // The raw local bookingProducts is the DoubleCheck provider, not the inner factory, so
            // BookingsListViewModel gets the shared instance like the later consumers that read
            // the field.
            Provider bookingProducts = getBookingProductsProvider = DoubleCheck.provider(
                    getBookingProductsImplProvider = GetBookingProductsImpl_Factory.create(bookingApiProvider, geocoder,
                            ioDispatcherProvider));
            // BookingsListViewModel receives both dispatchers plus the shared booking products use
            // case.
            bookingsListViewModelProvider = BookingsListViewModel_Factory.create(getUserProvider, appLoggerProvider,
                    bookingRepositoryProvider, bookingProducts, adPlacementProviderProvider, mainDispatcherProvider,
                    ioDispatcherProvider);
            getUserVehiclesProvider = new GetUserVehiclesProvider(dependenciesParam);
            getSpaceAccessInfoProvider = new GetSpaceAccessInfoProvider(dependenciesParam);
            // DownloadReceipt is scoped by DoubleCheck, and BookingDetailsViewModel is its only
            // consumer.
            downloadReceiptProvider = DoubleCheck.provider(downloadReceiptImplProvider = DownloadReceiptImpl_Factory.create(
                    bookingApiProvider, ioDispatcherProvider));
            updateBookingProvider = new UpdateBookingProvider(dependenciesParam);
            getMppTariffProvider = new GetMppTariffProvider(dependenciesParam);
            GetPostBookingProductQuotesProvider postBookingProductQuotes = (GetPostBookingProductQuotesProvider) (getPostBookingProductQuotesProvider = new GetPostBookingProductQuotesProvider(dependenciesParam));
            // Scoped use case built from product search, post-booking quotes and the IO
            // dispatcher. Its inner implementation provider is stored but only read through this
            // DoubleCheck wrapper.
            fetchAvailableProductsForStandardSpaceProvider = DoubleCheck.provider(
                    fetchAvailableProductsForStandardSpaceImplProvider = FetchAvailableProductsForStandardSpaceImpl_Factory.create(
                            searchForProductsProvider, postBookingProductQuotes, ioDispatcherProvider));
            // The auth manager wrapper is read by BookingDetails, HowCanWeHelp, SpaceOwner and
            // DriverAccount view models.
            authManagerProvider = new AuthManagerProvider(dependenciesParam);
            RefreshVehicleDataProvider refreshVehicleData;
            refreshVehicleDataProvider = refreshVehicleData = new RefreshVehicleDataProvider(dependenciesParam);
            // BookingDetailsViewModel has the widest wiring here: twenty-one providers. Three of
            // them (DownloadReceipt, FetchAvailableProducts and GetBookingProducts) are
            // DoubleCheck singletons, and the rest either re-read the dependencies object or build
            // new objects on each creation.
            bookingDetailsViewModelProvider = BookingDetailsViewModel_Factory.create(getUserVehiclesProvider,
                    getSpaceDetailsProvider, getMppSpaceDetailsProvider, getSpaceAccessInfoProvider,
                    downloadReceiptProvider, updateBookingProvider, (javax.inject.Provider) getRecommendedSpacesProvider,
                    configManagerProvider, analyticsManagerProvider, getMppTariffProvider, appLoggerProvider,
                    getUserProvider, fetchAvailableProductsForStandardSpaceProvider, authManagerProvider,
                    getBookingProductsProvider, getBookingDetailsProvider, refreshVehicleData, userBookingDaoProvider,
                    adPlacementProviderProvider, mainDispatcherProvider, ioDispatcherProvider);
            // Scoped with DoubleCheck. ManageExtrasViewModel consumes it here and
            // EditBookingViewModel in initialize2, so both see one instance.
            cancelBookingProductProvider = DoubleCheck.provider(cancelBookingProductImplProvider = CancelBookingProductImpl_Factory.create(
                    bookingApiProvider, ioDispatcherProvider));
            // This implementation takes only the booking API and no dispatcher, unlike the other
            // booking API use cases wired here.
            Provider postRideUberCallback = requestPostRideUberCallbackProvider = DoubleCheck.provider(
                    requestPostRideUberCallbackImplProvider = RequestPostRideUberCallbackImpl_Factory.create(bookingApiProvider));
            // ManageExtrasViewModel takes four scoped use cases (FetchAvailableProducts,
            // CancelBookingProduct, GetBookingProducts and the Uber callback), plus user,
            // analytics and the main dispatcher.
            manageExtrasViewModelProvider = ManageExtrasViewModel_Factory.create(fetchAvailableProductsForStandardSpaceProvider,
                    cancelBookingProductProvider, getBookingProductsProvider, postRideUberCallback, getUserProvider,
                    analyticsManagerProvider, mainDispatcherProvider);
            // AddExtrasViewModel needs only analytics and the main dispatcher.
            addExtrasViewModelProvider = AddExtrasViewModel_Factory.create(analyticsManagerProvider, mainDispatcherProvider);
            googlePayManagerProvider = new GooglePayManagerProvider(dependenciesParam);
            // braintreeAuthorizationProvider is assigned inline. BraintreeConfig is not scoped, so
            // ConfirmAndPayExtras and EditBooking view models each get their own config.
            braintreeConfigProvider = BraintreeConfig_Factory.create(
                    braintreeAuthorizationProvider = new BraintreeAuthorizationProvider(dependenciesParam));
            getBraintreeTokenProvider = new GetBraintreeTokenProvider(dependenciesParam);
            // The Stripe manager wrapper is read by ConfirmAndPayExtrasViewModel and
            // MppCheckoutViewModel.
            stripeManagerProvider = new StripeManagerProvider(dependenciesParam);
            PurchaseBookingExtrasProvider purchaseBookingExtras = (PurchaseBookingExtrasProvider) (purchaseBookingExtrasProvider = new PurchaseBookingExtrasProvider(dependenciesParam));
            // ConfirmAndPayExtrasViewModel receives three payment paths (Google Pay, Braintree
            // config plus token, and Stripe) together with the extras purchase use case.
            confirmAndPayExtrasViewModelProvider = ConfirmAndPayExtrasViewModel_Factory.create(getPaymentCardsProvider,
                    googlePayManagerProvider, braintreeConfigProvider, getBraintreeTokenProvider, stripeManagerProvider,
                    purchaseBookingExtras, configManagerProvider, mainDispatcherProvider);
            // Charge locations and charge point filters both sit on searchApiProvider and the IO
            // dispatcher. Filters are read by both ChargeViewModel and ChargePointViewModel.
            getChargeLocationsProvider = GetChargeLocations_Factory.create((javax.inject.Provider) searchApiProvider,
                    ioDispatcherProvider);
            GetChargePointFilters_Factory chargePointFilters = (GetChargePointFilters_Factory) (getChargePointFiltersProvider = GetChargePointFilters_Factory.create(
                    (javax.inject.Provider) searchApiProvider, ioDispatcherProvider));
            // ChargeViewModel receives the filters through the local alias, while
            // ChargePointViewModel below reads the same object through the field.
            chargeViewModelProvider = ChargeViewModel_Factory.create((javax.inject.Provider) getChargeLocationsProvider,
                    getRecentUserLocationProvider, (javax.inject.Provider) chargePointFilters, mainDispatcherProvider);
            // getChargePointDetailsProvider is assigned inline and used only by
            // ChargePointViewModel.
            chargePointViewModelProvider = ChargePointViewModel_Factory.create(
                    getChargePointDetailsProvider = new GetChargePointDetailsProvider(dependenciesParam),
                    (javax.inject.Provider) getChargePointFiltersProvider, mainDispatcherProvider);
            getNotificationSettingsProvider = new GetNotificationSettingsProvider(dependenciesParam);
            SetNotificationSettingsProvider setNotificationSettings = (SetNotificationSettingsProvider) (setNotificationSettingsProvider = new SetNotificationSettingsProvider(dependenciesParam));
            // Notification settings reads and writes both come from the dependencies object and
            // meet only in MyNotificationsViewModel.
            myNotificationsViewModelProvider = MyNotificationsViewModel_Factory.create(getNotificationSettingsProvider,
                    setNotificationSettings, appLoggerProvider, mainDispatcherProvider);
            getUserVouchersProvider = new GetUserVouchersProvider(dependenciesParam);
            OrderReferralCodesProvider orderReferralCodes = (OrderReferralCodesProvider) (orderReferralCodesProvider = new OrderReferralCodesProvider(dependenciesParam));
            // addReferralCodeProvider is the same wrapper given to MainViewModel above, so both
            // view models call the same dependency accessor.
            myReferralCodesViewModelProvider = MyReferralCodesViewModel_Factory.create(getUserVouchersProvider,
                    addReferralCodeProvider, orderReferralCodes, appLoggerProvider, mainDispatcherProvider);
            // Assigned at the very end of the first pass but first consumed in initialize2 by
            // DriveViewModel, then by MppCheckout and EditBooking view models.
            getVehicleInformationProvider = new GetVehicleInformationProvider(dependenciesParam);
        }

        /**
         * Second wiring pass. It reads fields that initialize assigns, such as bookingApiProvider,
         * ioDispatcherProvider, getUserVehiclesProvider, refreshVehicleDataProvider,
         * googlePayManagerProvider and braintreeConfigProvider, so it must run after initialize,
         * as the constructor ensures. It ends by building the view model map, which needs
         * providers from both passes.
         */
        public final void initialize2(AppModule appModuleParam, AppComponentDependencies dependenciesParam) {
            getVehicleMakeThumbnailProvider = new GetVehicleMakeThumbnailProvider(dependenciesParam);
            updateVehicleDefaultProvider = new UpdateVehicleDefaultProvider(dependenciesParam);
            DeleteVehicleProvider deleteVehicle = (DeleteVehicleProvider) (deleteVehicleProvider = new DeleteVehicleProvider(dependenciesParam));
            // DriveViewModel takes ten providers and combines vehicle listing, lookup, thumbnail,
            // default setting, deletion and refresh; it is the only consumer of the default and
            // delete use cases.
            driveViewModelProvider = DriveViewModel_Factory.create(getUserVehiclesProvider, getVehicleInformationProvider,
                    getVehicleMakeThumbnailProvider, updateVehicleDefaultProvider, deleteVehicle,
                    refreshVehicleDataProvider, appLoggerProvider, configManagerProvider, analyticsManagerProvider,
                    mainDispatcherProvider);
            // updateVehicleDetailsProvider is assigned inline and is used only here. The thumbnail
            // provider is shared with DriveViewModel.
            existingDriveVehicleDetailsViewModelProvider = ExistingDriveVehicleDetailsViewModel_Factory.create(
                    updateVehicleDetailsProvider = new UpdateVehicleDetailsProvider(dependenciesParam),
                    getVehicleMakeThumbnailProvider, mainDispatcherProvider);
            // Scoped CancelBooking built on the bookingApiProvider from the first pass; if that
            // field were still null, DoubleCheck would capture a factory with no API source.
            cancelBookingProvider = DoubleCheck.provider(cancelBookingImplProvider = CancelBookingImpl_Factory.create(
                    bookingApiProvider, ioDispatcherProvider));
            // The raw local is the DoubleCheck wrapper, so CancelBookingViewModel receives the
            // shared cancellation reasons instance.
            Provider cancellationReasons = getCancellationReasonsProvider = DoubleCheck.provider(
                    getCancellationReasonsImplProvider = GetCancellationReasonsImpl_Factory.create(bookingApiProvider,
                            ioDispatcherProvider));
            // CancelBookingViewModel takes both dispatchers and reads the user booking DAO
            // together with the two scoped cancellation use cases.
            cancelBookingViewModelProvider = CancelBookingViewModel_Factory.create(cancelBookingProvider,
                    cancellationReasons, getBookingDetailsProvider, userBookingDaoProvider, getUserProvider,
                    analyticsManagerProvider, mainDispatcherProvider, ioDispatcherProvider);
            // createSpaceReviewProvider is assigned inline and is used only by
            // LeaveReviewViewModel.
            leaveReviewViewModelProvider = LeaveReviewViewModel_Factory.create(
                    createSpaceReviewProvider = new CreateSpaceReviewProvider(dependenciesParam), mainDispatcherProvider);
            // LocationIdViewModel reuses the unscoped search use case from the first pass plus
            // space details.
            locationIdViewModelProvider = LocationIdViewModel_Factory.create(
                    (javax.inject.Provider) getSpacesForLocationProvider, getSpaceDetailsProvider,
                    mainDispatcherProvider);
            getMppQuoteProvider = new GetMppQuoteProvider(dependenciesParam);
            getCardTokenProvider = new GetCardTokenProvider(dependenciesParam);
            PurchaseMppSpaceProvider purchaseMppSpace = (PurchaseMppSpaceProvider) (purchaseMppSpaceProvider = new PurchaseMppSpaceProvider(dependenciesParam));
            // MppCheckoutViewModel takes fifteen providers. It is the only consumer of the MPP
            // quote, card token and MPP purchase use cases.
            mppCheckoutViewModelProvider = MppCheckoutViewModel_Factory.create(appLoggerProvider, getUserProvider,
                    getMppTariffProvider, getMppQuoteProvider, getCardTokenProvider, getUserVehiclesProvider,
                    getVehicleInformationProvider, googlePayManagerProvider, getPaymentCardsProvider, purchaseMppSpace,
                    stripeManagerProvider, analyticsManagerProvider, bookingRepositoryProvider, configManagerProvider,
                    mainDispatcherProvider);
            getMppExtensionQuoteProvider = new GetMppExtensionQuoteProvider(dependenciesParam);
            UpdateMppPurchaseProvider updateMppPurchase = (UpdateMppPurchaseProvider) (updateMppPurchaseProvider = new UpdateMppPurchaseProvider(dependenciesParam));
            // MppExtendSessionViewModel takes eight providers. It pairs the extension quote with
            // the MPP purchase update and shares Google Pay and payment cards with checkout.
            mppExtendSessionViewModelProvider = MppExtendSessionViewModel_Factory.create(getMppExtensionQuoteProvider,
                    updateMppPurchase, googlePayManagerProvider, getPaymentCardsProvider, bookingRepositoryProvider,
                    getUserProvider, configManagerProvider, mainDispatcherProvider);
            // HowCanWeHelpViewModel takes only user, auth and the main dispatcher. Its fragment
            // gets the API environment store and config directly in its inject method.
            howCanWeHelpViewModelProvider = HowCanWeHelpViewModel_Factory.create(getUserProvider, authManagerProvider,
                    mainDispatcherProvider);
            GetEditBookingQuoteProvider editBookingQuote = (GetEditBookingQuoteProvider) (getEditBookingQuoteProvider = new GetEditBookingQuoteProvider(dependenciesParam));
            // EditBookingViewModel takes fifteen providers, including the scoped
            // CancelBookingProduct shared with ManageExtrasViewModel and the unscoped
            // BraintreeConfig.
            editBookingViewModelProvider = EditBookingViewModel_Factory.create(getUserVehiclesProvider,
                    getVehicleInformationProvider, getPaymentCardsProvider, editBookingQuote, updateBookingProvider,
                    googlePayManagerProvider, getBraintreeTokenProvider, braintreeConfigProvider,
                    analyticsManagerProvider, cancelBookingProductProvider, bookingRepositoryProvider, getUserProvider,
                    refreshVehicleDataProvider, configManagerProvider, mainDispatcherProvider);
            ApiEnvironmentStoreProvider apiEnvironmentStore = (ApiEnvironmentStoreProvider) (apiEnvironmentStoreProvider = new ApiEnvironmentStoreProvider(dependenciesParam));
            // DebugMenuViewModel reads the booking expiry alarm DAO and debug settings store also
            // used in the first pass, plus the API environment store assigned just above.
            debugMenuViewModelProvider = DebugMenuViewModel_Factory.create(bookingExpiryAlarmDaoProvider,
                    configManagerProvider, (javax.inject.Provider) userPreferencesRepositoryProvider, apiEnvironmentStore,
                    debugSettingsStoreProvider, mainDispatcherProvider, ioDispatcherProvider);
            ReportSpaceProblemProvider reportSpaceProblem = (ReportSpaceProblemProvider) (reportSpaceProblemProvider = new ReportSpaceProblemProvider(dependenciesParam));
            // The problem-report use case reaches only ReportSpaceProblemViewModel.
            reportSpaceProblemViewModelProvider = ReportSpaceProblemViewModel_Factory.create(getUserProvider,
                    reportSpaceProblem, appLoggerProvider, mainDispatcherProvider);
            // SpaceOwnerViewModel and DriverAccountViewModel take the same three providers, in the
            // order auth, main dispatcher, logout; changing either constructor means keeping this
            // argument order in step.
            spaceOwnerViewModelProvider = SpaceOwnerViewModel_Factory.create(authManagerProvider, mainDispatcherProvider,
                    logoutProvider);
            driverAccountViewModelProvider = DriverAccountViewModel_Factory.create(authManagerProvider,
                    mainDispatcherProvider, logoutProvider);
            // productsApiProvider is assigned inline, and the raw local is the DoubleCheck
            // wrapper, so EditFastTrackViewModel shares one UpdateFastTrackBooking.
            Provider updateFastTrackBooking = updateFastTrackBookingProvider = DoubleCheck.provider(
                    updateFastTrackBookingImplProvider = UpdateFastTrackBookingImpl_Factory.create(
                            productsApiProvider = new ProductsApiProvider(dependenciesParam), ioDispatcherProvider));
            // The dispatcher comes first in this factory's argument list, unlike most view model
            // factories here, which take it last.
            editFastTrackViewModelProvider = EditFastTrackViewModel_Factory.create(mainDispatcherProvider,
                    updateFastTrackBooking, analyticsManagerProvider);
            // Builds the map with a size hint of 35, which matches the 35 put calls, then hands it
            // to AppModule to produce the factory. SingleCheck keeps that factory after the first
            // get(). AppMapViewModel's entry uses a factory with no inputs, so it has no provider
            // field. Adding a view model means adding its provider and a put entry here.
            viewModelFactoryProvider = SingleCheck.provider(AppModule_ProvideViewModelFactoryFactory.create(appModuleParam,
                    viewModelMapProvider = MapProviderFactory.builder(35).put(MainViewModel.class, mainViewModelProvider)
                    .put(SplashViewModel.class, splashViewModelProvider)
                    .put(MyDetailsViewModel.class, myDetailsViewModelProvider)
                    .put(AccountViewModel.class, accountViewModelProvider)
                    .put(AppFeedbackViewModel.class, appFeedbackViewModelProvider)
                    .put(PaymentPreferencesViewModel.class, paymentPreferencesViewModelProvider)
                    .put(ParkViewModel.class, parkViewModelProvider)
                    .put(AppMapViewModel.class, AppMapViewModel_Factory.create())
                    .put(SearchViewModel.class, searchViewModelProvider)
                    .put(SpaceViewModel.class, spaceViewModelProvider)
                    .put(SpaceReviewsViewModel.class, spaceReviewsViewModelProvider)
                    .put(BookingsViewModel.class, bookingsViewModelProvider)
                    .put(BookingsListViewModel.class, bookingsListViewModelProvider)
                    .put(BookingDetailsViewModel.class, bookingDetailsViewModelProvider)
                    .put(ManageExtrasViewModel.class, manageExtrasViewModelProvider)
                    .put(AddExtrasViewModel.class, addExtrasViewModelProvider)
                    .put(ConfirmAndPayExtrasViewModel.class, confirmAndPayExtrasViewModelProvider)
                    .put(ChargeViewModel.class, chargeViewModelProvider)
                    .put(ChargePointViewModel.class, chargePointViewModelProvider)
                    .put(MyNotificationsViewModel.class, myNotificationsViewModelProvider)
                    .put(MyReferralCodesViewModel.class, myReferralCodesViewModelProvider)
                    .put(DriveViewModel.class, driveViewModelProvider)
                    .put(ExistingDriveVehicleDetailsViewModel.class, existingDriveVehicleDetailsViewModelProvider)
                    .put(CancelBookingViewModel.class, cancelBookingViewModelProvider)
                    .put(LeaveReviewViewModel.class, leaveReviewViewModelProvider)
                    .put(LocationIdViewModel.class, locationIdViewModelProvider)
                    .put(MppCheckoutViewModel.class, mppCheckoutViewModelProvider)
                    .put(MppExtendSessionViewModel.class, mppExtendSessionViewModelProvider)
                    .put(HowCanWeHelpViewModel.class, howCanWeHelpViewModelProvider)
                    .put(EditBookingViewModel.class, editBookingViewModelProvider)
                    .put(DebugMenuViewModel.class, debugMenuViewModelProvider)
                    .put(ReportSpaceProblemViewModel.class, reportSpaceProblemViewModelProvider)
                    .put(SpaceOwnerViewModel.class, spaceOwnerViewModelProvider)
                    .put(DriverAccountViewModel.class, driverAccountViewModelProvider)
                    .put(EditFastTrackViewModel.class, editFastTrackViewModelProvider).build()));
        }

        /**
         * Sets the shared view model factory, then reads analytics straight from the dependencies
         * object instead of through analyticsManagerProvider; a null return throws
         * NullPointerException during injection.
         */
        public final AccountFragment injectAccountFragment(AccountFragment fragment) {
            AccountFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            AccountFragment_MembersInjector.injectAnalyticsManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));
            return fragment;
        }

        /**
         * Needs only the view model factory; the extras view models it uses come through that
         * factory.
         */
        public final AddBookingExtrasFragment injectAddBookingExtrasFragment(AddBookingExtrasFragment fragment) {
            AddBookingExtrasFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Same shared factory as ShortcutAppFeedbackFragment, so both screens resolve
         * AppFeedbackViewModel through the same map entry.
         */
        public final AppFeedbackFragment injectAppFeedbackFragment(AppFeedbackFragment fragment) {
            AppFeedbackFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Besides the factory, the map fragment gets the config and tooltip managers directly from
         * the dependencies object.
         */
        public final AppMapFragment injectAppMapFragment(AppMapFragment fragment) {
            AppMapFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            AppMapFragment_MembersInjector.injectConfigManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.configManager()));
            AppMapFragment_MembersInjector.injectTooltipManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.tooltipManager()));
            return fragment;
        }

        /**
         * The price formatter comes only from the dependencies object; no wrapper provider exists
         * for it, so view models never receive it.
         */
        public final BookingDetailsFragment injectBookingDetailsFragment(BookingDetailsFragment fragment) {
            BookingDetailsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            BookingDetailsFragment_MembersInjector.injectPriceFormatter(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.priceFormatter()));
            return fragment;
        }

        /**
         * Gets the shared factory plus analytics read directly from the dependencies object.
         */
        public final BookingsFragment injectBookingsFragment(BookingsFragment fragment) {
            BookingsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            BookingsFragment_MembersInjector.injectAnalyticsManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));
            return fragment;
        }

        /**
         * Gets the abandoned cart manager directly, in addition to SpaceViewModel receiving it
         * through its wrapper provider.
         */
        public final BookingsListFragment injectBookingsListFragment(BookingsListFragment fragment) {
            BookingsListFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            BookingsListFragment_MembersInjector.injectAbandonedCartManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.abandonedCartManager()));
            return fragment;
        }

        /**
         * Needs only the factory; CancelBookingViewModel carries all its use cases.
         */
        public final CancelBookingFragment injectCancelBookingFragment(CancelBookingFragment fragment) {
            CancelBookingFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * The filter dialog gets only the factory. Its view models read the same charge point
         * filters use case as the charge screens.
         */
        public final ChargeFilterDialogFragment injectChargeFilterDialogFragment(ChargeFilterDialogFragment fragment) {
            ChargeFilterDialogFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Gets the factory, the current location provider and analytics. The last two are read
         * from the dependencies object at injection time.
         */
        public final ChargeFragment injectChargeFragment(ChargeFragment fragment) {
            ChargeFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            ChargeFragment_MembersInjector.injectCurrentLocationProvider(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.currentLocationProvider()));
            ChargeFragment_MembersInjector.injectAnalyticsManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));
            return fragment;
        }

        /**
         * Only the factory; ChargePointViewModel holds the details and filters use cases.
         */
        public final ChargePointFragment injectChargePointFragment(ChargePointFragment fragment) {
            ChargePointFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Gets the factory and the config manager; payment objects live in
         * ConfirmAndPayExtrasViewModel.
         */
        public final ConfirmAndPayExtrasFragment injectConfirmAndPayExtrasFragment(ConfirmAndPayExtrasFragment fragment) {
            ConfirmAndPayExtrasFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            ConfirmAndPayExtrasFragment_MembersInjector.injectConfigManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.configManager()));
            return fragment;
        }

        /**
         * The activity overload uses the same shared view model factory as the fragment overloads.
         */
        @Override
        public void inject(SpaceOwnerActivity activity) {
            injectSpaceOwnerActivity(activity);
        }

        /**
         * Gets a new DebugAlarmHelper on each injection, plus the tooltip manager from the
         * dependencies object.
         */
        public final DebugMenuFragment injectDebugMenuFragment(DebugMenuFragment fragment) {
            DebugMenuFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            DebugMenuFragment_MembersInjector.injectDebugAlarmHelper(fragment, debugAlarmHelper());
            DebugMenuFragment_MembersInjector.injectTooltipManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.tooltipManager()));
            return fragment;
        }

        @Override
        public void inject(ChargePointFragment fragment) {
            injectChargePointFragment(fragment);
        }

        /**
         * Gets the factory, price formatter and analytics. The formatter and analytics are read
         * directly, so a null from either accessor fails injection.
         */
        public final DriveFragment injectDriveFragment(DriveFragment fragment) {
            DriveFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            DriveFragment_MembersInjector.injectPriceFormatter(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.priceFormatter()));
            DriveFragment_MembersInjector.injectAnalyticsManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));
            return fragment;
        }

        @Override
        public void inject(BookingDetailsFragment fragment) {
            injectBookingDetailsFragment(fragment);
        }

        /**
         * Only the factory; DriverAccountViewModel holds auth and logout.
         */
        public final DriverAccountFragment injectDriverAccountFragment(DriverAccountFragment fragment) {
            DriverAccountFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(BookingsFragment fragment) {
            injectBookingsFragment(fragment);
        }

        /**
         * Creates a new BookingTimeFormatter with its no-argument constructor on every injection
         * instead of taking it from the dependencies object. Analytics and the price formatter
         * still come from that object.
         */
        public final EditBookingFragment injectEditBookingFragment(EditBookingFragment fragment) {
            EditBookingFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            EditBookingFragment_MembersInjector.injectBookingTimeFormatter(fragment, new BookingTimeFormatter());
            EditBookingFragment_MembersInjector.injectAnalyticsManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));
            EditBookingFragment_MembersInjector.injectPriceFormatter(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.priceFormatter()));
            return fragment;
        }

        @Override
        public void inject(MyDetailsFragment fragment) {
            injectMyDetailsFragment(fragment);
        }

        /**
         * Only the factory; the fast-track update use case is shared through DoubleCheck inside
         * EditFastTrackViewModel.
         */
        public final EditFastTrackFragment injectEditFastTrackFragment(EditFastTrackFragment fragment) {
            EditFastTrackFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(ShortcutAppFeedbackFragment fragment) {
            injectShortcutAppFeedbackFragment(fragment);
        }

        /**
         * Only the factory; vehicle update and thumbnail use cases are in the view model.
         */
        public final ExistingDriveVehicleDetailsFragment injectExistingDriveVehicleDetailsFragment(
                ExistingDriveVehicleDetailsFragment fragment) {
            ExistingDriveVehicleDetailsFragment_MembersInjector.injectViewModelFactory(fragment,
                    viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(PaymentPreferencesFragment fragment) {
            injectPaymentPreferencesFragment(fragment);
        }

        /**
         * Gets the factory plus the API environment store and config manager, both read directly
         * from the dependencies object.
         */
        public final HowCanWeHelpBottomSheetFragment injectHowCanWeHelpBottomSheetFragment(
                HowCanWeHelpBottomSheetFragment fragment) {
            HowCanWeHelpBottomSheetFragment_MembersInjector.injectViewModelFactory(fragment,
                    viewModelFactoryProvider.get());
            HowCanWeHelpBottomSheetFragment_MembersInjector.injectApiEnvironmentStore(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.apiEnvironmentStore()));
            HowCanWeHelpBottomSheetFragment_MembersInjector.injectConfigManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.configManager()));
            return fragment;
        }

        @Override
        public void inject(EditFastTrackFragment fragment) {
            injectEditFastTrackFragment(fragment);
        }

        /**
         * Sets only the config manager and never reads viewModelFactoryProvider, so this screen
         * can be injected without creating the factory.
         */
        public final InfoBottomSheetFragment injectInfoBottomSheetFragment(InfoBottomSheetFragment fragment) {
            InfoBottomSheetFragment_MembersInjector.injectConfigManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.configManager()));
            return fragment;
        }

        @Override
        public void inject(AddBookingExtrasFragment fragment) {
            injectAddBookingExtrasFragment(fragment);
        }

        /**
         * Only the factory; review creation lives in LeaveReviewViewModel.
         */
        public final LeaveReviewFragment injectLeaveReviewFragment(LeaveReviewFragment fragment) {
            LeaveReviewFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(AppMapFragment fragment) {
            injectAppMapFragment(fragment);
        }

        /**
         * Gets analytics and the current location provider directly, along with the factory.
         */
        public final LocationIdFragment injectLocationIdFragment(LocationIdFragment fragment) {
            LocationIdFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            LocationIdFragment_MembersInjector.injectAnalyticsManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));
            LocationIdFragment_MembersInjector.injectCurrentLocationProvider(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.currentLocationProvider()));
            return fragment;
        }

        @Override
        public void inject(BookingsListFragment fragment) {
            injectBookingsListFragment(fragment);
        }

        /**
         * MainActivity gets analytics and the abandoned cart manager directly, alongside the
         * shared factory.
         */
        public final MainActivity injectMainActivity(MainActivity activity) {
            MainActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
            MainActivity_MembersInjector.injectAnalyticsManager(activity,
                    Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));
            MainActivity_MembersInjector.injectAbandonedCartManager(activity,
                    Preconditions.checkNotNullFromComponent(dependencies.abandonedCartManager()));
            return activity;
        }

        @Override
        public void inject(ReportSpaceProblemFragment fragment) {
            injectReportSpaceProblemFragment(fragment);
        }

        /**
         * Only the factory; ManageExtrasViewModel holds the four scoped ancillary use cases.
         */
        public final ManageExtrasFragment injectManageExtrasFragment(ManageExtrasFragment fragment) {
            ManageExtrasFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(EditBookingFragment fragment) {
            injectEditBookingFragment(fragment);
        }

        /**
         * Only the factory; all checkout payment objects are in MppCheckoutViewModel.
         */
        public final MppCheckoutFragment injectMppCheckoutFragment(MppCheckoutFragment fragment) {
            MppCheckoutFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(SpaceReviewsFragment fragment) {
            injectSpaceReviewsFragment(fragment);
        }

        /**
         * Only the factory, as with the checkout screen.
         */
        public final MppExtendSessionFragment injectMppExtendSessionFragment(MppExtendSessionFragment fragment) {
            MppExtendSessionFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(DriveFragment fragment) {
            injectDriveFragment(fragment);
        }

        /**
         * Only the factory; user read and update live in MyDetailsViewModel.
         */
        public final MyDetailsFragment injectMyDetailsFragment(MyDetailsFragment fragment) {
            MyDetailsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(MyNotificationsFragment fragment) {
            injectMyNotificationsFragment(fragment);
        }

        /**
         * Only the factory; settings read and write live in the view model.
         */
        public final MyNotificationsFragment injectMyNotificationsFragment(MyNotificationsFragment fragment) {
            MyNotificationsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(AccountFragment fragment) {
            injectAccountFragment(fragment);
        }

        /**
         * Gets the price formatter directly from the dependencies object, like the booking
         * details, drive and edit booking screens.
         */
        public final MyReferralCodesFragment injectMyReferralCodesFragment(MyReferralCodesFragment fragment) {
            MyReferralCodesFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            MyReferralCodesFragment_MembersInjector.injectPriceFormatter(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.priceFormatter()));
            return fragment;
        }

        @Override
        public void inject(SpaceSheetFragment fragment) {
            injectSpaceSheetFragment(fragment);
        }

        /**
         * Gets the factory, current location provider and analytics. The latter two are read at
         * injection time from the dependencies object.
         */
        public final ParkFragment injectParkFragment(ParkFragment fragment) {
            ParkFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            ParkFragment_MembersInjector.injectCurrentLocationProvider(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.currentLocationProvider()));
            ParkFragment_MembersInjector.injectAnalyticsManager(fragment,
                    Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));
            return fragment;
        }

        @Override
        public void inject(MppCheckoutFragment fragment) {
            injectMppCheckoutFragment(fragment);
        }

        /**
         * Only the factory; card listing and deletion are in PaymentPreferencesViewModel.
         */
        public final PaymentPreferencesFragment injectPaymentPreferencesFragment(PaymentPreferencesFragment fragment) {
            PaymentPreferencesFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(HowCanWeHelpBottomSheetFragment fragment) {
            injectHowCanWeHelpBottomSheetFragment(fragment);
        }

        /**
         * Only the factory; the report use case is in the view model.
         */
        public final ReportSpaceProblemFragment injectReportSpaceProblemFragment(ReportSpaceProblemFragment fragment) {
            ReportSpaceProblemFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(ChargeFilterDialogFragment fragment) {
            injectChargeFilterDialogFragment(fragment);
        }

        /**
         * Only the factory; SearchViewModel already receives the current location wrapper.
         */
        public final SearchFragment injectSearchFragment(SearchFragment fragment) {
            SearchFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(LeaveReviewFragment fragment) {
            injectLeaveReviewFragment(fragment);
        }

        /**
         * Same members as AppFeedbackFragment: only the shared factory.
         */
        public final ShortcutAppFeedbackFragment injectShortcutAppFeedbackFragment(ShortcutAppFeedbackFragment fragment) {
            ShortcutAppFeedbackFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Only the factory; SpaceOwnerViewModel holds auth and logout.
         */
        public final SpaceOwnerActivity injectSpaceOwnerActivity(SpaceOwnerActivity activity) {
            SpaceOwnerActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
            return activity;
        }

        @Override
        public void inject(ExistingDriveVehicleDetailsFragment fragment) {
            injectExistingDriveVehicleDetailsFragment(fragment);
        }

        /**
         * Only the factory; the reviews use case is in SpaceReviewsViewModel.
         */
        public final SpaceReviewsFragment injectSpaceReviewsFragment(SpaceReviewsFragment fragment) {
            SpaceReviewsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        /**
         * Sets a new BookingTimeFormatter before the factory; the two members are independent, so
         * the order has no effect on the result.
         */
        public final SpaceSheetFragment injectSpaceSheetFragment(SpaceSheetFragment fragment) {
            SpaceSheetFragment_MembersInjector.injectBookingTimeFormatter(fragment, new BookingTimeFormatter());
            SpaceSheetFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Unlike the other overloads, this path never touches viewModelFactoryProvider.
         */
        @Override
        public void inject(SplashFragment fragment) {
            injectSplashFragment(fragment);
        }

        /**
         * Injects a ready-built view model from splashViewModel() instead of a factory, so each
         * injection creates a new SplashViewModel.
         */
        public final SplashFragment injectSplashFragment(SplashFragment fragment) {
            SplashFragment_MembersInjector.injectViewModel(fragment, splashViewModel());
            return fragment;
        }

        /**
         * Stores dependencies before wiring so methods that read the field work once construction
         * finishes. initialize must precede initialize2 because the second pass reads providers
         * the first assigns, and the map built last needs both. The AppModule is read only in
         * initialize2, where it builds the view model factory.
         */
        public AppComponentImpl(AppModule appModuleParam, AppComponentDependencies dependenciesParam) {
            dependencies = dependenciesParam;
            initialize(appModuleParam, dependenciesParam);
            initialize2(appModuleParam, dependenciesParam);
        }

        /**
         * Wraps the dependencies' client token use case. MainViewModel is its only consumer.
         */
        public static final class GetClientTokenProvider implements Provider<GetClientToken> {
            public final AppComponentDependencies dependencies;

            public GetClientTokenProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetClientToken get() {
                // Calls the dependencies object on every get() and caches nothing. A null return
                // makes checkNotNullFromComponent throw NullPointerException. Every wrapper class
                // below follows this same pattern.
                return Preconditions.checkNotNullFromComponent(dependencies.getClientToken());
            }
        }

        /**
         * Logger wrapper shared by most view models, including Main, MyDetails, Account, Space,
         * BookingDetails, MppCheckout and ReportSpaceProblem.
         */
        public static final class AppLoggerProvider implements Provider<AppLogger> {
            public final AppComponentDependencies dependencies;

            public AppLoggerProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AppLogger get() {
                return Preconditions.checkNotNullFromComponent(dependencies.appLogger());
            }
        }

        /**
         * Current user use case wrapper. More view models read it than any other wrapper, from
         * MainViewModel through EditBooking and ReportSpaceProblem.
         */
        public static final class GetUserProvider implements Provider<GetUser> {
            public final AppComponentDependencies dependencies;

            public GetUserProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetUser get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getUser());
            }
        }

        /**
         * Space details wrapper read by Main, Park, Search, Space, BookingDetails and LocationId
         * view models.
         */
        public static final class GetSpaceDetailsProvider implements Provider<GetSpaceDetails> {
            public final AppComponentDependencies dependencies;

            public GetSpaceDetailsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetSpaceDetails get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSpaceDetails());
            }
        }

        /**
         * Retrofit wrapper whose only consumer is SearchApi_Factory, so Retrofit is read only when
         * a SearchApi is built.
         */
        public static final class RetrofitProvider implements Provider<Retrofit> {
            public final AppComponentDependencies dependencies;

            public RetrofitProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(dependencies.retrofit());
            }
        }

        /**
         * IO dispatcher wrapper. It is passed to every booking API and search use case built here,
         * and to a few view models that also take the main dispatcher.
         */
        public static final class IoDispatcherProvider implements Provider<CoroutineDispatcher> {
            public final AppComponentDependencies dependencies;

            public IoDispatcherProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public CoroutineDispatcher get() {
                return Preconditions.checkNotNullFromComponent(dependencies.ioDispatcher());
            }
        }

        /**
         * Analytics wrapper for view models. Fragments and MainActivity bypass it and call the
         * dependencies object directly.
         */
        public static final class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
            public final AppComponentDependencies dependencies;

            public AnalyticsManagerProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.analyticsManager());
            }
        }

        /**
         * Booking repository wrapper read by the expiry scheduler and by Main, Bookings,
         * BookingsList, MppCheckout, MppExtendSession and EditBooking view models.
         */
        public static final class BookingRepositoryProvider implements Provider<BookingRepository> {
            public final AppComponentDependencies dependencies;

            public BookingRepositoryProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public BookingRepository get() {
                return Preconditions.checkNotNullFromComponent(dependencies.bookingRepository());
            }
        }

        /**
         * Referral code addition wrapper shared by MainViewModel and MyReferralCodesViewModel.
         */
        public static final class AddReferralCodeProvider implements Provider<AddReferralCode> {
            public final AppComponentDependencies dependencies;

            public AddReferralCodeProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AddReferralCode get() {
                return Preconditions.checkNotNullFromComponent(dependencies.addReferralCode());
            }
        }

        /**
         * Booking details lookup wrapper read by Main, BookingDetails and CancelBooking view
         * models.
         */
        public static final class GetBookingDetailsProvider implements Provider<GetBookingDetails> {
            public final AppComponentDependencies dependencies;

            public GetBookingDetailsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetBookingDetails get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getBookingDetails());
            }
        }

        /**
         * Booking API wrapper feeding seven use-case implementations. Each of them is
         * DoubleCheck-scoped, so the API is read once per implementation.
         */
        public static final class BookingApiProvider implements Provider<BookingApi> {
            public final AppComponentDependencies dependencies;

            public BookingApiProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public BookingApi get() {
                return Preconditions.checkNotNullFromComponent(dependencies.bookingApi());
            }
        }

        /**
         * Booking DAO wrapper read by Main, BookingDetails and CancelBooking view models.
         */
        public static final class UserBookingDaoProvider implements Provider<UserBookingDao> {
            public final AppComponentDependencies dependencies;

            public UserBookingDaoProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public UserBookingDao get() {
                return Preconditions.checkNotNullFromComponent(dependencies.userBookingDao());
            }
        }

        /**
         * Context wrapper consumed only by the booking expiry scheduler. debugAlarmHelper reads
         * the context directly instead.
         */
        public static final class ContextProvider implements Provider<Context> {
            public final AppComponentDependencies dependencies;

            public ContextProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(dependencies.context());
            }
        }

        /**
         * Config manager wrapper given to most view models and to the expiry scheduler. Several
         * fragments read the config manager directly.
         */
        public static final class ConfigManagerProvider implements Provider<ConfigManager> {
            public final AppComponentDependencies dependencies;

            public ConfigManagerProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ConfigManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.configManager());
            }
        }

        /**
         * Alarm DAO wrapper shared by the expiry scheduler and DebugMenuViewModel.
         */
        public static final class BookingExpiryAlarmDaoProvider implements Provider<BookingExpiryAlarmDao> {
            public final AppComponentDependencies dependencies;

            public BookingExpiryAlarmDaoProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public BookingExpiryAlarmDao get() {
                return Preconditions.checkNotNullFromComponent(dependencies.bookingExpiryAlarmDao());
            }
        }

        /**
         * Preferences data source wrapper. Its only consumer is UserPreferencesRepository_Factory.
         */
        public static final class UserPreferencesDataSourceProvider implements Provider<UserPreferencesDataSource> {
            public final AppComponentDependencies dependencies;

            public UserPreferencesDataSourceProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public UserPreferencesDataSource get() {
                return Preconditions.checkNotNullFromComponent(dependencies.userPreferencesDataSource());
            }
        }

        /**
         * Deep link router wrapper; MainViewModel is its only consumer.
         */
        public static final class AppDeepLinkRouterProvider implements Provider<AppDeepLinkRouter> {
            public final AppComponentDependencies dependencies;

            public AppDeepLinkRouterProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AppDeepLinkRouter get() {
                return Preconditions.checkNotNullFromComponent(dependencies.appDeepLinkRouter());
            }
        }

        /**
         * Tooltip manager wrapper for Main, Park, Space and Bookings view models. Map, debug menu
         * and other fragments take it directly.
         */
        public static final class TooltipManagerProvider implements Provider<TooltipManager> {
            public final AppComponentDependencies dependencies;

            public TooltipManagerProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public TooltipManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.tooltipManager());
            }
        }

        /**
         * Debug settings store wrapper shared by MainViewModel and DebugMenuViewModel.
         */
        public static final class DebugSettingsStoreProvider implements Provider<DebugSettingsStore> {
            public final AppComponentDependencies dependencies;

            public DebugSettingsStoreProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public DebugSettingsStore get() {
                return Preconditions.checkNotNullFromComponent(dependencies.debugSettingsStore());
            }
        }

        /**
         * Main dispatcher wrapper passed to every view model factory in the map except
         * AppMapViewModel's.
         */
        public static final class MainDispatcherProvider implements Provider<CoroutineDispatcher> {
            public final AppComponentDependencies dependencies;

            public MainDispatcherProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public CoroutineDispatcher get() {
                return Preconditions.checkNotNullFromComponent(dependencies.mainDispatcher());
            }
        }

        /**
         * Session repository wrapper, read only by SplashViewModel through the map entry;
         * splashViewModel() calls the dependency directly.
         */
        public static final class SessionRepositoryProvider implements Provider<SessionRepository> {
            public final AppComponentDependencies dependencies;

            public SessionRepositoryProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public SessionRepository get() {
                return Preconditions.checkNotNullFromComponent(dependencies.sessionRepository());
            }
        }

        /**
         * Recent location wrapper shared by Splash, Park and Charge view models.
         */
        public static final class GetRecentUserLocationProvider implements Provider<GetRecentUserLocation> {
            public final AppComponentDependencies dependencies;

            public GetRecentUserLocationProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetRecentUserLocation get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getRecentUserLocation());
            }
        }

        /**
         * User update wrapper; MyDetailsViewModel is its only consumer.
         */
        public static final class UpdateUserProvider implements Provider<UpdateUser> {
            public final AppComponentDependencies dependencies;

            public UpdateUserProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public UpdateUser get() {
                return Preconditions.checkNotNullFromComponent(dependencies.updateUser());
            }
        }

        /**
         * Logout wrapper read by Account, SpaceOwner and DriverAccount view models.
         */
        public static final class LogoutProvider implements Provider<Logout> {
            public final AppComponentDependencies dependencies;

            public LogoutProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Logout get() {
                return Preconditions.checkNotNullFromComponent(dependencies.logout());
            }
        }

        /**
         * Feature flag wrapper; its only consumer is AccountViewModel.
         */
        public static final class GetFeatureEnabledProvider implements Provider<GetFeatureEnabled> {
            public final AppComponentDependencies dependencies;

            public GetFeatureEnabledProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetFeatureEnabled get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getFeatureEnabled());
            }
        }

        /**
         * App version string wrapper for AppFeedbackViewModel. A null version string fails
         * AppFeedbackViewModel creation with NullPointerException.
         */
        public static final class AppVersionProvider implements Provider<String> {
            public final AppComponentDependencies dependencies;

            public AppVersionProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public String get() {
                return Preconditions.checkNotNullFromComponent(dependencies.appVersion());
            }
        }

        /**
         * Feedback submission wrapper; AppFeedbackViewModel is its only consumer.
         */
        public static final class SubmitAppFeedbackProvider implements Provider<SubmitAppFeedback> {
            public final AppComponentDependencies dependencies;

            public SubmitAppFeedbackProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public SubmitAppFeedback get() {
                return Preconditions.checkNotNullFromComponent(dependencies.submitAppFeedback());
            }
        }

        /**
         * Payment card listing wrapper shared by PaymentPreferences, ConfirmAndPayExtras,
         * MppCheckout, MppExtendSession and EditBooking view models.
         */
        public static final class GetPaymentCardsProvider implements Provider<GetPaymentCards> {
            public final AppComponentDependencies dependencies;

            public GetPaymentCardsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetPaymentCards get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getPaymentCards());
            }
        }

        /**
         * Card deletion wrapper; only PaymentPreferencesViewModel reads it.
         */
        public static final class DeletePaymentCardProvider implements Provider<DeletePaymentCard> {
            public final AppComponentDependencies dependencies;

            public DeletePaymentCardProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public DeletePaymentCard get() {
                return Preconditions.checkNotNullFromComponent(dependencies.deletePaymentCard());
            }
        }

        /**
         * MPP space details wrapper read by Park, Search and BookingDetails view models.
         */
        public static final class GetMppSpaceDetailsProvider implements Provider<GetMppSpaceDetails> {
            public final AppComponentDependencies dependencies;

            public GetMppSpaceDetailsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetMppSpaceDetails get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getMppSpaceDetails());
            }
        }

        /**
         * Uber area check wrapper; ParkViewModel is its only consumer.
         */
        public static final class IsUberSupportedAreaProvider implements Provider<IsUberSupportedArea> {
            public final AppComponentDependencies dependencies;

            public IsUberSupportedAreaProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public IsUberSupportedArea get() {
                return Preconditions.checkNotNullFromComponent(dependencies.isUberSupportedArea());
            }
        }

        /**
         * Quote use case wrapper; ParkViewModel is its only consumer.
         */
        public static final class GetQuoteUseCaseProvider implements Provider<GetQuoteUseCase> {
            public final AppComponentDependencies dependencies;

            public GetQuoteUseCaseProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetQuoteUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getQuoteUseCase());
            }
        }

        /**
         * Current location wrapper used by SearchViewModel. Fragments that need location take it
         * straight from the dependencies object.
         */
        public static final class CurrentLocationProviderProvider implements Provider<CurrentLocationProvider> {
            public final AppComponentDependencies dependencies;

            public CurrentLocationProviderProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public CurrentLocationProvider get() {
                return Preconditions.checkNotNullFromComponent(dependencies.currentLocationProvider());
            }
        }

        /**
         * Long-term quote wrapper; only SpaceViewModel reads it.
         */
        public static final class GetLongTermQuoteProvider implements Provider<GetLongTermQuote> {
            public final AppComponentDependencies dependencies;

            public GetLongTermQuoteProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetLongTermQuote get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getLongTermQuote());
            }
        }

        /**
         * Short-term quote wrapper; only SpaceViewModel reads it.
         */
        public static final class GetShortTermQuoteProvider implements Provider<GetShortTermQuote> {
            public final AppComponentDependencies dependencies;

            public GetShortTermQuoteProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetShortTermQuote get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getShortTermQuote());
            }
        }

        /**
         * All-day upsell quote wrapper; only SpaceViewModel reads it.
         */
        public static final class GetAllDayUpsellQuoteProvider implements Provider<GetAllDayUpsellQuote> {
            public final AppComponentDependencies dependencies;

            public GetAllDayUpsellQuoteProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetAllDayUpsellQuote get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getAllDayUpsellQuote());
            }
        }

        /**
         * Product search wrapper, read by SpaceViewModel and by the scoped
         * FetchAvailableProductsForStandardSpace implementation.
         */
        public static final class SearchForProductsProvider implements Provider<SearchForProducts> {
            public final AppComponentDependencies dependencies;

            public SearchForProductsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public SearchForProducts get() {
                return Preconditions.checkNotNullFromComponent(dependencies.searchForProducts());
            }
        }

        /**
         * Ad placement wrapper shared by Space, BookingsList and BookingDetails view models.
         */
        public static final class AdPlacementProviderProvider implements Provider<AdPlacementProvider> {
            public final AppComponentDependencies dependencies;

            public AdPlacementProviderProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AdPlacementProvider get() {
                return Preconditions.checkNotNullFromComponent(dependencies.adPlacementProvider());
            }
        }

        /**
         * Abandoned cart wrapper for SpaceViewModel. MainActivity and BookingsListFragment read
         * the manager directly.
         */
        public static final class AbandonedCartManagerProvider implements Provider<AbandonedCartManager> {
            public final AppComponentDependencies dependencies;

            public AbandonedCartManagerProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AbandonedCartManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.abandonedCartManager());
            }
        }

        /**
         * Reviews lookup wrapper; only SpaceReviewsViewModel reads it.
         */
        public static final class GetSpaceReviewsProvider implements Provider<GetSpaceReviews> {
            public final AppComponentDependencies dependencies;

            public GetSpaceReviewsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetSpaceReviews get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSpaceReviews());
            }
        }

        /**
         * Geocoder wrapper read only when the scoped GetBookingProductsImpl is first built.
         */
        public static final class GeocoderProvider implements Provider<Geocoder> {
            public final AppComponentDependencies dependencies;

            public GeocoderProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Geocoder get() {
                return Preconditions.checkNotNullFromComponent(dependencies.geocoder());
            }
        }

        /**
         * Vehicle list wrapper read by BookingDetails, Drive, MppCheckout and EditBooking view
         * models.
         */
        public static final class GetUserVehiclesProvider implements Provider<GetUserVehicles> {
            public final AppComponentDependencies dependencies;

            public GetUserVehiclesProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetUserVehicles get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getUserVehicles());
            }
        }

        /**
         * Space access info wrapper; only BookingDetailsViewModel reads it.
         */
        public static final class GetSpaceAccessInfoProvider implements Provider<GetSpaceAccessInfo> {
            public final AppComponentDependencies dependencies;

            public GetSpaceAccessInfoProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetSpaceAccessInfo get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSpaceAccessInfo());
            }
        }

        /**
         * Booking update wrapper shared by BookingDetails and EditBooking view models.
         */
        public static final class UpdateBookingProvider implements Provider<UpdateBooking> {
            public final AppComponentDependencies dependencies;

            public UpdateBookingProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public UpdateBooking get() {
                return Preconditions.checkNotNullFromComponent(dependencies.updateBooking());
            }
        }

        /**
         * MPP tariff wrapper read by BookingDetails and MppCheckout view models.
         */
        public static final class GetMppTariffProvider implements Provider<GetMppTariff> {
            public final AppComponentDependencies dependencies;

            public GetMppTariffProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetMppTariff get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getMppTariff());
            }
        }

        /**
         * Post-booking quotes wrapper. The scoped FetchAvailableProductsForStandardSpace
         * implementation is its only consumer.
         */
        public static final class GetPostBookingProductQuotesProvider implements Provider<GetPostBookingProductQuotes> {
            public final AppComponentDependencies dependencies;

            public GetPostBookingProductQuotesProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetPostBookingProductQuotes get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getPostBookingProductQuotes());
            }
        }

        /**
         * Auth manager wrapper read by BookingDetails, HowCanWeHelp, SpaceOwner and DriverAccount
         * view models.
         */
        public static final class AuthManagerProvider implements Provider<AuthManager> {
            public final AppComponentDependencies dependencies;

            public AuthManagerProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AuthManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.authManager());
            }
        }

        /**
         * Vehicle refresh wrapper shared by BookingDetails, Drive and EditBooking view models.
         */
        public static final class RefreshVehicleDataProvider implements Provider<RefreshVehicleData> {
            public final AppComponentDependencies dependencies;

            public RefreshVehicleDataProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public RefreshVehicleData get() {
                return Preconditions.checkNotNullFromComponent(dependencies.refreshVehicleData());
            }
        }

        /**
         * Google Pay manager wrapper read by ConfirmAndPayExtras, MppCheckout, MppExtendSession
         * and EditBooking view models.
         */
        public static final class GooglePayManagerProvider implements Provider<GooglePayManager> {
            public final AppComponentDependencies dependencies;

            public GooglePayManagerProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GooglePayManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.googlePayManager());
            }
        }

        /**
         * Braintree authorization string wrapper. It is read each time BraintreeConfig_Factory
         * builds a config.
         */
        public static final class BraintreeAuthorizationProvider implements Provider<String> {
            public final AppComponentDependencies dependencies;

            public BraintreeAuthorizationProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public String get() {
                return Preconditions.checkNotNullFromComponent(dependencies.braintreeAuthorization());
            }
        }

        /**
         * Braintree token wrapper shared by ConfirmAndPayExtras and EditBooking view models.
         */
        public static final class GetBraintreeTokenProvider implements Provider<GetBraintreeToken> {
            public final AppComponentDependencies dependencies;

            public GetBraintreeTokenProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetBraintreeToken get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getBraintreeToken());
            }
        }

        /**
         * Stripe manager wrapper read by ConfirmAndPayExtras and MppCheckout view models.
         */
        public static final class StripeManagerProvider implements Provider<StripeManager> {
            public final AppComponentDependencies dependencies;

            public StripeManagerProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public StripeManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.stripeManager());
            }
        }

        /**
         * Extras purchase wrapper; only ConfirmAndPayExtrasViewModel reads it.
         */
        public static final class PurchaseBookingExtrasProvider implements Provider<PurchaseBookingExtras> {
            public final AppComponentDependencies dependencies;

            public PurchaseBookingExtrasProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public PurchaseBookingExtras get() {
                return Preconditions.checkNotNullFromComponent(dependencies.purchaseBookingExtras());
            }
        }

        /**
         * Charge point details wrapper; only ChargePointViewModel reads it.
         */
        public static final class GetChargePointDetailsProvider implements Provider<GetChargePointDetails> {
            public final AppComponentDependencies dependencies;

            public GetChargePointDetailsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetChargePointDetails get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getChargePointDetails());
            }
        }

        /**
         * Notification settings read wrapper for MyNotificationsViewModel.
         */
        public static final class GetNotificationSettingsProvider implements Provider<GetNotificationSettings> {
            public final AppComponentDependencies dependencies;

            public GetNotificationSettingsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetNotificationSettings get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getNotificationSettings());
            }
        }

        /**
         * Notification settings write wrapper, paired with the read wrapper in
         * MyNotificationsViewModel.
         */
        public static final class SetNotificationSettingsProvider implements Provider<SetNotificationSettings> {
            public final AppComponentDependencies dependencies;

            public SetNotificationSettingsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public SetNotificationSettings get() {
                return Preconditions.checkNotNullFromComponent(dependencies.setNotificationSettings());
            }
        }

        /**
         * Voucher list wrapper; MyReferralCodesViewModel is its only consumer.
         */
        public static final class GetUserVouchersProvider implements Provider<GetUserVouchers> {
            public final AppComponentDependencies dependencies;

            public GetUserVouchersProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetUserVouchers get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getUserVouchers());
            }
        }

        /**
         * Referral code ordering wrapper; MyReferralCodesViewModel is its only consumer.
         */
        public static final class OrderReferralCodesProvider implements Provider<OrderReferralCodes> {
            public final AppComponentDependencies dependencies;

            public OrderReferralCodesProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public OrderReferralCodes get() {
                return Preconditions.checkNotNullFromComponent(dependencies.orderReferralCodes());
            }
        }

        /**
         * Vehicle information wrapper read by Drive, MppCheckout and EditBooking view models.
         */
        public static final class GetVehicleInformationProvider implements Provider<GetVehicleInformation> {
            public final AppComponentDependencies dependencies;

            public GetVehicleInformationProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetVehicleInformation get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getVehicleInformation());
            }
        }

        /**
         * Vehicle make thumbnail wrapper shared by Drive and ExistingDriveVehicleDetails view
         * models.
         */
        public static final class GetVehicleMakeThumbnailProvider implements Provider<GetVehicleMakeThumbnail> {
            public final AppComponentDependencies dependencies;

            public GetVehicleMakeThumbnailProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetVehicleMakeThumbnail get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getVehicleMakeThumbnail());
            }
        }

        /**
         * Default vehicle update wrapper; only DriveViewModel reads it.
         */
        public static final class UpdateVehicleDefaultProvider implements Provider<UpdateVehicleDefault> {
            public final AppComponentDependencies dependencies;

            public UpdateVehicleDefaultProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public UpdateVehicleDefault get() {
                return Preconditions.checkNotNullFromComponent(dependencies.updateVehicleDefault());
            }
        }

        /**
         * Vehicle deletion wrapper; only DriveViewModel reads it.
         */
        public static final class DeleteVehicleProvider implements Provider<DeleteVehicle> {
            public final AppComponentDependencies dependencies;

            public DeleteVehicleProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public DeleteVehicle get() {
                return Preconditions.checkNotNullFromComponent(dependencies.deleteVehicle());
            }
        }

        /**
         * Vehicle details update wrapper; only ExistingDriveVehicleDetailsViewModel reads it.
         */
        public static final class UpdateVehicleDetailsProvider implements Provider<UpdateVehicleDetails> {
            public final AppComponentDependencies dependencies;

            public UpdateVehicleDetailsProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public UpdateVehicleDetails get() {
                return Preconditions.checkNotNullFromComponent(dependencies.updateVehicleDetails());
            }
        }

        /**
         * Review creation wrapper; only LeaveReviewViewModel reads it.
         */
        public static final class CreateSpaceReviewProvider implements Provider<CreateSpaceReview> {
            public final AppComponentDependencies dependencies;

            public CreateSpaceReviewProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public CreateSpaceReview get() {
                return Preconditions.checkNotNullFromComponent(dependencies.createSpaceReview());
            }
        }

        /**
         * MPP quote wrapper; only MppCheckoutViewModel reads it.
         */
        public static final class GetMppQuoteProvider implements Provider<GetMppQuote> {
            public final AppComponentDependencies dependencies;

            public GetMppQuoteProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetMppQuote get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getMppQuote());
            }
        }

        /**
         * Card token wrapper; only MppCheckoutViewModel reads it.
         */
        public static final class GetCardTokenProvider implements Provider<GetCardToken> {
            public final AppComponentDependencies dependencies;

            public GetCardTokenProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetCardToken get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getCardToken());
            }
        }

        /**
         * MPP space purchase wrapper; only MppCheckoutViewModel reads it.
         */
        public static final class PurchaseMppSpaceProvider implements Provider<PurchaseMppSpace> {
            public final AppComponentDependencies dependencies;

            public PurchaseMppSpaceProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public PurchaseMppSpace get() {
                return Preconditions.checkNotNullFromComponent(dependencies.purchaseMppSpace());
            }
        }

        /**
         * MPP extension quote wrapper; only MppExtendSessionViewModel reads it.
         */
        public static final class GetMppExtensionQuoteProvider implements Provider<GetMppExtensionQuote> {
            public final AppComponentDependencies dependencies;

            public GetMppExtensionQuoteProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetMppExtensionQuote get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getMppExtensionQuote());
            }
        }

        /**
         * MPP purchase update wrapper; only MppExtendSessionViewModel reads it.
         */
        public static final class UpdateMppPurchaseProvider implements Provider<UpdateMppPurchase> {
            public final AppComponentDependencies dependencies;

            public UpdateMppPurchaseProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public UpdateMppPurchase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.updateMppPurchase());
            }
        }

        /**
         * Edit booking quote wrapper; only EditBookingViewModel reads it.
         */
        public static final class GetEditBookingQuoteProvider implements Provider<GetEditBookingQuote> {
            public final AppComponentDependencies dependencies;

            public GetEditBookingQuoteProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetEditBookingQuote get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getEditBookingQuote());
            }
        }

        /**
         * API environment store wrapper for DebugMenuViewModel. HowCanWeHelpBottomSheetFragment
         * reads the store directly in its inject method.
         */
        public static final class ApiEnvironmentStoreProvider implements Provider<ApiEnvironmentStore> {
            public final AppComponentDependencies dependencies;

            public ApiEnvironmentStoreProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ApiEnvironmentStore get() {
                return Preconditions.checkNotNullFromComponent(dependencies.apiEnvironmentStore());
            }
        }

        /**
         * Problem report wrapper; only ReportSpaceProblemViewModel reads it.
         */
        public static final class ReportSpaceProblemProvider implements Provider<ReportSpaceProblem> {
            public final AppComponentDependencies dependencies;

            public ReportSpaceProblemProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ReportSpaceProblem get() {
                return Preconditions.checkNotNullFromComponent(dependencies.reportSpaceProblem());
            }
        }

        /**
         * Products API wrapper, read only when the scoped UpdateFastTrackBookingImpl is first
         * built.
         */
        public static final class ProductsApiProvider implements Provider<ProductsApi> {
            public final AppComponentDependencies dependencies;

            public ProductsApiProvider(AppComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ProductsApi get() {
                return Preconditions.checkNotNullFromComponent(dependencies.productsApi());
            }
        }
    }
}
