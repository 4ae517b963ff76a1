/*
 * Supplies SelectParkingViewModel instances to Dagger through nineteen providers, one for each
 * constructor argument of the view model. get() resolves every provider and passes the results
 * through newInstance, so each call builds a new view model; create is a static alternative to the
 * constructor. The constructor, create, get and newInstance all list the dependencies in one fixed
 * order, which must be kept when a dependency is added or removed.
 */
package unnamed;

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope and qualifier annotations carry no values, so no scope or qualifier is declared for
 * this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectParkingViewModelFactory implements Factory<SelectParkingViewModel> {
  /**
   * Holds the AppState provider, which fills the view model's first argument.
   */
  public final Provider<AppState> repository;

  /**
   * This field and the providers through productSearchUseCase each supply one use case, in the
   * order the view model constructor takes them.
   */
  public final Provider<GetUser> userUseCase;

  public final Provider<GetUserVehicles> vehiclesUseCase;

  public final Provider<GetUserVouchers> vouchersUseCase;

  public final Provider<GetSpaceDetails> spaceDetailsUseCase;

  public final Provider<GetReferralQuote> referralQuoteUseCase;

  public final Provider<GetAnprSession> anprSessionUseCase;

  public final Provider<GetShortTermQuote> shortTermQuoteUseCase;

  public final Provider<GetAllDayUpsellQuote> allDayUpsellUseCase;

  public final Provider<GetMultiQuote> multiQuoteUseCase;

  public final Provider<GetLongTermQuote> longTermQuoteUseCase;

  public final Provider<AddReferralCode> addReferralCodeUseCase;

  public final Provider<GetVehicleInformation> vehicleInfoUseCase;

  public final Provider<SearchForProducts> productSearchUseCase;

  /**
   * Holds the AnalyticsManager provider, placed between the product search and vehicle refresh use
   * cases in the argument order.
   */
  public final Provider<AnalyticsManager> telemetry;

  public final Provider<RefreshVehicleData> refreshVehicleUseCase;

  public final Provider<ConfigManager> configManager;

  /**
   * Holds the TooltipController provider, not the AppState one, which is in repository; match
   * providers by type, not by field name.
   */
  public final Provider<TooltipController> appState;

  /**
   * Supplies the CoroutineDispatcher passed as the view model's last argument.
   */
  public final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Only stores the providers; none of them is called until get() runs.
   */
  public SelectParkingViewModelFactory(Provider<AppState> repository,
      Provider<GetUser> userUseCase, Provider<GetUserVehicles> vehiclesUseCase,
      Provider<GetUserVouchers> vouchersUseCase, Provider<GetSpaceDetails> spaceDetailsUseCase,
      Provider<GetReferralQuote> referralQuoteUseCase, Provider<GetAnprSession> anprSessionUseCase,
      Provider<GetShortTermQuote> shortTermQuoteUseCase,
      Provider<GetAllDayUpsellQuote> allDayUpsellUseCase, Provider<GetMultiQuote> multiQuoteUseCase,
      Provider<GetLongTermQuote> longTermQuoteUseCase,
      Provider<AddReferralCode> addReferralCodeUseCase,
      Provider<GetVehicleInformation> vehicleInfoUseCase,
      Provider<SearchForProducts> productSearchUseCase, Provider<AnalyticsManager> telemetry,
      Provider<RefreshVehicleData> refreshVehicleUseCase, Provider<ConfigManager> configManager,
      Provider<TooltipController> appState, Provider<CoroutineDispatcher> dispatcher) {
    this.repository = repository;
    this.userUseCase = userUseCase;
    this.vehiclesUseCase = vehiclesUseCase;
    this.vouchersUseCase = vouchersUseCase;
    this.spaceDetailsUseCase = spaceDetailsUseCase;
    this.referralQuoteUseCase = referralQuoteUseCase;
    this.anprSessionUseCase = anprSessionUseCase;
    this.shortTermQuoteUseCase = shortTermQuoteUseCase;
    this.allDayUpsellUseCase = allDayUpsellUseCase;
    this.multiQuoteUseCase = multiQuoteUseCase;
    this.longTermQuoteUseCase = longTermQuoteUseCase;
    this.addReferralCodeUseCase = addReferralCodeUseCase;
    this.vehicleInfoUseCase = vehicleInfoUseCase;
    this.productSearchUseCase = productSearchUseCase;
    this.telemetry = telemetry;
    this.refreshVehicleUseCase = refreshVehicleUseCase;
    this.configManager = configManager;
    this.appState = appState;
    this.dispatcher = dispatcher;
  }

  @Override
  public SelectParkingViewModel get() {
    // Calls every provider's get() on each invocation, in field order, so each view model receives
    // whatever its providers return at that moment; whether those objects are shared or new
    // depends on the providers' own bindings.
    return newInstance(repository.get(), userUseCase.get(), vehiclesUseCase.get(), vouchersUseCase.get(), spaceDetailsUseCase.get(), referralQuoteUseCase.get(), anprSessionUseCase.get(), shortTermQuoteUseCase.get(), allDayUpsellUseCase.get(), multiQuoteUseCase.get(), longTermQuoteUseCase.get(), addReferralCodeUseCase.get(), vehicleInfoUseCase.get(), productSearchUseCase.get(), telemetry.get(), refreshVehicleUseCase.get(), configManager.get(), appState.get(), dispatcher.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nineteen providers in the same order.
   */
  public static SelectParkingViewModelFactory create(Provider<AppState> repository,
      Provider<GetUser> userUseCase, Provider<GetUserVehicles> vehiclesUseCase,
      Provider<GetUserVouchers> vouchersUseCase, Provider<GetSpaceDetails> spaceDetailsUseCase,
      Provider<GetReferralQuote> referralQuoteUseCase, Provider<GetAnprSession> anprSessionUseCase,
      Provider<GetShortTermQuote> shortTermQuoteUseCase,
      Provider<GetAllDayUpsellQuote> allDayUpsellUseCase, Provider<GetMultiQuote> multiQuoteUseCase,
      Provider<GetLongTermQuote> longTermQuoteUseCase,
      Provider<AddReferralCode> addReferralCodeUseCase,
      Provider<GetVehicleInformation> vehicleInfoUseCase,
      Provider<SearchForProducts> productSearchUseCase, Provider<AnalyticsManager> telemetry,
      Provider<RefreshVehicleData> refreshVehicleUseCase, Provider<ConfigManager> configManager,
      Provider<TooltipController> appState, Provider<CoroutineDispatcher> dispatcher) {
    return new SelectParkingViewModelFactory(repository, userUseCase, vehiclesUseCase, vouchersUseCase, spaceDetailsUseCase, referralQuoteUseCase, anprSessionUseCase, shortTermQuoteUseCase, allDayUpsellUseCase, multiQuoteUseCase, longTermQuoteUseCase, addReferralCodeUseCase, vehicleInfoUseCase, productSearchUseCase, telemetry, refreshVehicleUseCase, configManager, appState, dispatcher);
  }

  /**
   * Builds the view model directly from resolved dependencies without touching any provider; get()
   * delegates here, so this is the only place the view model's constructor is called.
   */
  public static SelectParkingViewModel newInstance(AppState repository, GetUser userUseCase,
      GetUserVehicles vehiclesUseCase, GetUserVouchers vouchersUseCase,
      GetSpaceDetails spaceDetailsUseCase, GetReferralQuote referralQuoteUseCase,
      GetAnprSession anprSessionUseCase, GetShortTermQuote shortTermQuoteUseCase,
      GetAllDayUpsellQuote allDayUpsellUseCase, GetMultiQuote multiQuoteUseCase,
      GetLongTermQuote longTermQuoteUseCase, AddReferralCode addReferralCodeUseCase,
      GetVehicleInformation vehicleInfoUseCase, SearchForProducts productSearchUseCase,
      AnalyticsManager telemetry, RefreshVehicleData refreshVehicleUseCase,
      ConfigManager configManager, TooltipController appState, CoroutineDispatcher dispatcher) {
    // Arguments reach the SelectParkingViewModel constructor by position, in the same order as the
    // parameters above.
    return new SelectParkingViewModel(repository, userUseCase, vehiclesUseCase, vouchersUseCase, spaceDetailsUseCase, referralQuoteUseCase, anprSessionUseCase, shortTermQuoteUseCase, allDayUpsellUseCase, multiQuoteUseCase, longTermQuoteUseCase, addReferralCodeUseCase, vehicleInfoUseCase, productSearchUseCase, telemetry, refreshVehicleUseCase, configManager, appState, dispatcher);
  }
}
