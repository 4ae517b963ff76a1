/*
 * Builds the app's Dagger object graph and serves it through the CoreComponent methods. The
 * constructor turns seven module instances into a network of providers. initialize wires them in
 * dependency order: context, dispatchers and token stores first, then interceptors and the five
 * Retrofit clients, then APIs, use cases and the fifteen view models. initialize2 wraps the
 * view-model map into one ViewModelProvider.Factory. Providers wrapped in DoubleCheck or
 * SingleCheck keep one instance for the component's life, so every caller shares the token stores,
 * Retrofit clients, cache and analytics. Bare factories, and accessors that call constructors
 * directly, make a new object on every call.
 */
package com.welrivex.yourparkingspace.di;

import android.content.Context;
import android.location.Geocoder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.App;
import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.app.presentation.AppStateImpl;
import com.welrivex.yourparkingspace.app.presentation.AppStateImpl_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment;
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog;
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleFragment;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsViewModel_Factory;
import com.welrivex.yourparkingspace.auth.data.api.AuthApi;
import com.welrivex.yourparkingspace.auth.data.api.ClientTokenApi;
import com.welrivex.yourparkingspace.auth.data.api.UserApiImpl;
import com.welrivex.yourparkingspace.auth.data.api.UserApiImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_AuthApiFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ClientAuthenticatedRetrofitFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ClientTokenApiFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ClientTokenInterceptorFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_CommonHeadersInterceptorFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_HybridRetrofitFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_HybridTokenInterceptorFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_NoAuthRetrofitFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ProvideMoshiFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ProvideOkHttpClientBuilderFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ProvideRetrofitBuilderFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ProvidesLoggingInterceptorFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_RetrofitFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_UserTokenInterceptorFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ZendeskRetrofitFactory;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.AuthTokenInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.CommonHeadersInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.HybridAuthInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.RefreshUserTokenInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.RefreshUserTokenInterceptor_Factory;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.UpdateClientTokenInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.UpdateClientTokenInterceptor_Factory;
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper;
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper_Factory;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.data.store.di.AuthStoreModule;
import com.welrivex.yourparkingspace.auth.data.store.di.AuthStoreModule_ClientTokenStoreFactory;
import com.welrivex.yourparkingspace.auth.data.store.di.AuthStoreModule_UserTokenFactory;
import com.welrivex.yourparkingspace.auth.data.usecase.CheckSocialIsConnectedImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.CheckSocialIsConnectedImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.ClearUserAuthTokenImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.ClearUserAuthTokenImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.ForgotPasswordImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.ForgotPasswordImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.GetClientTokenImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.GetClientTokenImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.LoginWithEmailImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.LoginWithEmailImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.LoginWithSocialImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.LoginWithSocialImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.LogoutImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.LogoutImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.RefreshUserTokenImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.RefreshUserTokenImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.SignUpWithEmailImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.SignUpWithEmailImpl_Factory;
import com.welrivex.yourparkingspace.auth.data.usecase.UpdateUserImpl;
import com.welrivex.yourparkingspace.auth.data.usecase.UpdateUserImpl_Factory;
import com.welrivex.yourparkingspace.auth.di.AuthComponent;
import com.welrivex.yourparkingspace.auth.domain.TimeProvider;
import com.welrivex.yourparkingspace.auth.domain.usecase.ForgotPassword;
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken;
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail;
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial;
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.di.SocialAuthModule_Companion_GoogleAuthProviderFactory;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProviders;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook.FacebookAuthClient;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook.FacebookAuthClientImpl;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook.FacebookAuthClientImpl_Factory;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook.FacebookAuthProvider;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook.FacebookAuthProvider_Factory;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google.GoogleAuthClient;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google.GoogleAuthClientImpl;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google.GoogleAuthClientImpl_Factory;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailFragment;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailFragment_MembersInjector;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailViewModel;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailViewModel_Factory;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginFragment;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginFragment_MembersInjector;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginViewModel;
import com.welrivex.yourparkingspace.auth.presentation.login.LoginViewModel_Factory;
import com.welrivex.yourparkingspace.auth.presentation.login.passwordReset.PasswordResetFragment;
import com.welrivex.yourparkingspace.auth.presentation.login.passwordReset.PasswordResetFragment_MembersInjector;
import com.welrivex.yourparkingspace.auth.presentation.login.passwordReset.PasswordResetViewModel;
import com.welrivex.yourparkingspace.auth.presentation.login.passwordReset.PasswordResetViewModel_Factory;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailFragment;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailFragment_MembersInjector;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailViewModel;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailViewModel_Factory;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialFragment;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialFragment_MembersInjector;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialViewModel;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialViewModel_Factory;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager_Factory;
import com.welrivex.yourparkingspace.common.analytics.FirebaseTracker;
import com.welrivex.yourparkingspace.common.analytics.FirebaseTracker_Factory;
import com.welrivex.yourparkingspace.common.local.MemoryCache;
import com.welrivex.yourparkingspace.common.local.MemoryCache_Factory;
import com.welrivex.yourparkingspace.common.viewmodel.di.DaggerViewModelFactory;
import com.welrivex.yourparkingspace.common.viewmodel.di.DaggerViewModelFactory_Factory;
import com.welrivex.yourparkingspace.data.account.api.AccountApi;
import com.welrivex.yourparkingspace.data.account.api.AccountApiImpl;
import com.welrivex.yourparkingspace.data.account.api.AccountApiImpl_Factory;
import com.welrivex.yourparkingspace.data.account.di.AccountModule_Companion_StripeKeyFactory;
import com.welrivex.yourparkingspace.data.account.di.AccountModule_Companion_StripeManagerFactory;
import com.welrivex.yourparkingspace.data.account.usecase.AddPaymentMethodImpl;
import com.welrivex.yourparkingspace.data.account.usecase.AddPaymentMethodImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.AddReferralCodeImpl;
import com.welrivex.yourparkingspace.data.account.usecase.AddReferralCodeImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.AddVehicleImpl;
import com.welrivex.yourparkingspace.data.account.usecase.AddVehicleImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.DeletePaymentCardImpl;
import com.welrivex.yourparkingspace.data.account.usecase.DeleteVehicleImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetFeatureEnabledImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetNotificationSettingsImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetPaymentCardsImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetPaymentCardsImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.GetUserImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetUserImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.GetUserVehiclesImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetUserVehiclesImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.GetUserVouchersImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetUserVouchersImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleInformationImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleInformationImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleMakeThumbnailImpl;
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleMakeThumbnailImpl_Factory;
import com.welrivex.yourparkingspace.data.account.usecase.OrderReferralCodesImpl;
import com.welrivex.yourparkingspace.data.account.usecase.SetNotificationSettingsImpl;
import com.welrivex.yourparkingspace.data.account.usecase.SubmitAppFeedbackImpl;
import com.welrivex.yourparkingspace.data.account.usecase.UpdateVehicleDefaultImpl;
import com.welrivex.yourparkingspace.data.account.usecase.UpdateVehicleDetailsImpl;
import com.welrivex.yourparkingspace.data.account.usecase.UpdateVehicleDetailsImpl_Factory;
import com.welrivex.yourparkingspace.data.chargePoint.api.ChargePointApiImpl;
import com.welrivex.yourparkingspace.data.chargePoint.usecase.GetChargePointDetailsImpl;
import com.welrivex.yourparkingspace.data.database.AppDatabase;
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao;
import com.welrivex.yourparkingspace.data.database.di.DbModule;
import com.welrivex.yourparkingspace.data.database.di.DbModule_ProvideAppDatabaseFactory;
import com.welrivex.yourparkingspace.data.database.di.DbModule_ProvideBookingExpiryAlarmDaoFactory;
import com.welrivex.yourparkingspace.data.database.di.DbModule_ProvideUserBookingDaoFactory;
import com.welrivex.yourparkingspace.data.express.GetCardTokenImpl;
import com.welrivex.yourparkingspace.data.express.GetCardTokenImpl_Factory;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider_Factory;
import com.welrivex.yourparkingspace.data.location.GetRecentUserLocationImpl;
import com.welrivex.yourparkingspace.data.payments.StripeManager;
import com.welrivex.yourparkingspace.data.payments.api.PaymentsApiImpl;
import com.welrivex.yourparkingspace.data.payments.api.PaymentsApiImpl_Factory;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider_Factory;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayModule;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayModule_GooglePayPaymentsClientFactory;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayModule_GooglePayProviderFactory;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.data.payments.usecase.GetBraintreeTokenImpl;
import com.welrivex.yourparkingspace.data.payments.usecase.GetBraintreeTokenImpl_Factory;
import com.welrivex.yourparkingspace.data.payments.usecase.PurchaseSpaceImpl;
import com.welrivex.yourparkingspace.data.payments.usecase.PurchaseSpaceImpl_Factory;
import com.welrivex.yourparkingspace.data.preferences.AppPreferences;
import com.welrivex.yourparkingspace.data.preferences.AppPreferencesImpl;
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApiImpl;
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApiImpl_Factory;
import com.welrivex.yourparkingspace.data.space.api.ProductsApiImpl;
import com.welrivex.yourparkingspace.app.domain.usecase.ancillaries.UpdateFastTrackBookingImpl;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackBooking;
import com.welrivex.yourparkingspace.data.space.api.ProductsApiImpl_Factory;
import com.welrivex.yourparkingspace.data.space.api.SpaceApiImpl;
import com.welrivex.yourparkingspace.data.space.api.SpaceApiImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.CreateSpaceReviewImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetAnprSessionImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetAnprSessionImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.GetBookingDetailsImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetEditBookingQuoteImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetLongTermQuoteImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetLongTermQuoteImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.GetMppExtensionQuoteImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetMppQuoteImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetMppSpaceDetailsImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetMultiQuoteImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetMultiQuoteImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.GetQuoteUseCaseImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetReferralQuoteImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetReferralQuoteImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.GetShortTermQuoteImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetShortTermQuoteImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.GetSpaceAccessInfoImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetSpaceDetailsImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetSpaceDetailsImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.GetSpaceReviewsImpl;
import com.welrivex.yourparkingspace.data.space.usecase.PurchaseMppSpaceImpl;
import com.welrivex.yourparkingspace.data.space.usecase.PurchaseSpacesImpl;
import com.welrivex.yourparkingspace.data.space.usecase.PurchaseSpacesImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.ReserveSpaceImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ReserveSpaceImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.UpdateBookingImpl;
import com.welrivex.yourparkingspace.data.space.usecase.UpdateMppPurchaseImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.GetPostBookingProductQuotesImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.CheckLoungeDateChangeImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.GetFastTrackQuotesImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.UpdateAirportLoungeBookingImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.GetUberRideQuotesImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.GetUberRideQuotesImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.IsUberSupportedAreaImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.PurchaseBookingExtrasImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.SearchForProductsImpl;
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.SearchForProductsImpl_Factory;
import com.welrivex.yourparkingspace.data.space.usecase.mpp.GetMppTariffImpl;
import com.welrivex.yourparkingspace.data.zendesk.api.ZendeskApi;
import com.welrivex.yourparkingspace.data.zendesk.api.ZendeskApiImpl;
import com.welrivex.yourparkingspace.data.zendesk.api.ZendeskApiImpl_Factory;
import com.welrivex.yourparkingspace.data.zendesk.usecase.ReportSpaceProblemToZenDesk;
import com.welrivex.yourparkingspace.data.zendesk.usecase.ReportSpaceProblemToZenDeskImpl;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle;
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
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation;
import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview;
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession;
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppExtensionQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces;
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback;
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking;
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.CheckLoungeDateChange;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetAirportLoungeQuotes;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.UpdateAirportLoungeBooking;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetFastTrackQuotes;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetUberRideQuotes;
import unnamed.GetAirportLoungeQuotesImpl;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.IsUberSupportedArea;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff;
import com.welrivex.yourparkingspace.utils.AppReviewRequester;
import com.welrivex.yourparkingspace.utils.AppReviewRequesterImpl;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;
import unnamed.AbandonedCartManager;
import unnamed.ApiRequestInterceptor;
import unnamed.ApiRequestListener;
import unnamed.EnabledToggle;
import unnamed.TooltipController;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ApiRequestInterceptorFactory;
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule_ApiRequestListenerFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import dagger.internal.InstanceFactory;
import com.welrivex.yourparkingspace.data.space.usecase.GetAllDayUpsellQuoteImpl;
import com.welrivex.yourparkingspace.data.space.usecase.GetAllDayUpsellQuoteImpl_Factory;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProviders_Factory;

/**
 * The unchecked and rawtypes suppressions cover the raw (Provider) casts used throughout. Each one
 * hands an implementation's provider to a slot that expects its interface type, for example
 * facebookAuthClientImplProvider wrapped by SingleCheck as a FacebookAuthClient provider. Because
 * of these casts the compiler cannot catch a provider passed in the wrong position.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCoreComponent implements CoreComponent {
  // Self-reference handed to AuthComponentFactory by authComponent(). The auth subcomponent reads
  // this component's provider fields through it instead of building providers of its own.
  private final DaggerCoreComponent coreComponent = this;

  // Kept after construction because remoteConfig(), appReviewRequester() and the two
  // review-requester injections call the module's static remoteConfig method on each use. No
  // cached provider holds the FirebaseRemoteConfig.
  private final FirebaseRemoteConfigModule firebaseRemoteConfigModule;

  // The user-session token store. AuthTokenStore is bound twice, here and in
  // clientTokenStoreProvider, and only the field names tell them apart. authTokenStore() and
  // AppStateImpl both receive this one.
  private Provider<AuthTokenStore> userTokenProvider;

  // Wrapped in DoubleCheck, so CoreModule's context method runs once. The token stores, auth
  // clients, location, Google Pay, the database-backed services, preferences and the Zendesk
  // report all reuse that object.
  private Provider<Context> contextProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider;

  // One of two String bindings; merchantNameProvider is the other. The field a factory receives
  // decides which string it gets. This one feeds the common-headers interceptor and versionName().
  private Provider<String> versionNameProvider;

  private Provider<HttpLoggingInterceptor> providesLoggingInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  // Built from the shared Retrofit and OkHttp builders only, with none of the token interceptors
  // passed in. clientTokenApiProvider calls through it, so fetching a client token does not depend
  // on already holding one. UserApiImpl also receives it.
  private Provider<Retrofit> noAuthRetrofitProvider;

  private Provider<AuthApi> authApiProvider;

  // The user-authenticated client returned by userAuthenticatedRetrofit(). It is built with the
  // update-client-token, refresh-user-token and user-token interceptors. AccountApi, UserApi,
  // SpaceApi and PaymentsApi all call through it.
  private Provider<Retrofit> retrofitProvider;

  private Provider<GoogleAuthClientImpl> googleAuthClientImplProvider;

  private Provider<GoogleAuthClient> googleAuthClientProvider;

  // Built, like noAuthRetrofitProvider, from the shared builders alone. Only the Zendesk API and
  // zendeskAuthProvider() use it.
  private Provider<Retrofit> zendeskRetrofitProvider;

  // A single application-wide CoroutineScope, since DoubleCheck keeps the first instance. It is
  // given only to AppStateImpl.
  private Provider<CoroutineScope> applicationScopeProvider;

  // DoubleCheck makes this the one AppState for the component. appState() returns it and
  // SelectParkingViewModel receives it through a raw cast, so both see the same state object.
  private Provider<AppStateImpl> appStateImplProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<FirebaseTracker> firebaseTrackerProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<AccountApiImpl> accountApiImplProvider;

  // accountApiImplProvider makes a new AccountApiImpl on every get(). Wrapping it here in
  // SingleCheck gives all the account use cases and the accessor methods one shared AccountApi
  // over the user-authenticated Retrofit.
  private Provider<AccountApi> accountApiProvider;

  // A Provider whose value is itself the CurrentLocationProvider class. DoubleCheck makes
  // locationProvider() and every GetRecentUserLocationImpl share one location source.
  private Provider<CurrentLocationProvider> currentLocationProvider;

  private Provider<Geocoder> provideGeocoderProvider;

  // Shared by GooglePayProvider and BraintreeProvider, so both payment paths report the same
  // merchant name from CoreModule.
  private Provider<String> merchantNameProvider;

  private Provider<PaymentsClient> googlePayPaymentsClientProvider;

  private Provider<GooglePayProvider> googlePayProvider;

  // One database per component. Both DAOs, the tooltip manager and each RecentSearchRepository
  // built by recentSearchRepository() draw from this instance.
  private Provider<AppDatabase> provideAppDatabaseProvider;

  // Kept, along with appServicesModule below, because apiRequestListener() and
  // recentSearchRepository() call the modules' static factory methods at request time rather than
  // through a stored provider.
  private final AuthApiModule authApiModule;

  private final AppServicesModule appServicesModule;

  private Provider<ApiRequestInterceptor> apiRequestInterceptorProvider;

  private Provider<ConfigManager> configManagerProvider;

  // The debug-settings store is typed as EnabledToggle. DoubleCheck keeps a single instance that
  // debugSettingsStore() returns.
  private Provider<EnabledToggle> debugSettingsStoreProvider;

  private Provider<AbandonedCartManager> abandonedCartManagerProvider;

  private Provider<TooltipController> tooltipManagerProvider;

  private Provider<CoroutineDispatcher> mainDispatcherProvider;

  private Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Not cached, so each get() builds a new upsell use case. It takes the book-spaces API and the
  // IO dispatcher and is passed only into SelectParkingViewModel.
  private Provider<GetAllDayUpsellQuoteImpl> getAllDayUpsellQuoteImplProvider;

  // Not wrapped in DoubleCheck or SingleCheck, so each get(), including every refreshVehicleData()
  // call, runs AppServicesModule's method again with the shared AccountApi.
  private Provider<RefreshVehicleData> refreshVehicleDataProvider;

  // Feeds only SignupSocialViewModel. AuthComponentImpl builds its own SocialAuthProviders for
  // fragment injection instead of reading this field.
  private Provider<SocialAuthProviders> socialAuthProvidersProvider;

  // The client (app-level) token store, kept apart from the user store in userTokenProvider. The
  // client-token interceptor, the hybrid interceptor and GetClientTokenImpl read it.
  private Provider<AuthTokenStore> clientTokenStoreProvider;

  private Provider<ClientTokenApi> clientTokenApiProvider;

  // One shared clock. The token mapper, GetClientTokenImpl and RefreshUserTokenImpl all take their
  // time from it, and timeProvider() returns the same object.
  private Provider<TimeProvider> timeProvider;

  private Provider<ZendeskApiImpl> zendeskApiImplProvider;

  private Provider<ZendeskApi> zendeskApiProvider;

  // DoubleCheck gives one cache for the app. GetUserImpl, LogoutImpl and UpdateUserImpl all
  // receive this same MemoryCache, as does memoryCache().
  private Provider<MemoryCache> memoryCacheProvider;

  private Provider<GetUserImpl> getUserImplProvider;

  private Provider<GetUserVehiclesImpl> getUserVehiclesImplProvider;

  private Provider<GetUserVouchersImpl> getUserVouchersImplProvider;

  // Like every view-model provider field, this one is a bare factory. Each get() builds a new view
  // model, which is why they are handed out through the map rather than cached.
  private Provider<ConfigureUberRideViewModel> configureUberRideViewModelProvider;

  private Provider<SpaceApiImpl> spaceApiImplProvider;

  private Provider<GetSpaceDetailsImpl> getSpaceDetailsImplProvider;

  private Provider<BookSpacesApiImpl> bookSpacesApiImplProvider;

  private Provider<GetReferralQuoteImpl> getReferralQuoteImplProvider;

  private Provider<GetAnprSessionImpl> getAnprSessionImplProvider;

  private Provider<GetShortTermQuoteImpl> getShortTermQuoteImplProvider;

  private Provider<GetMultiQuoteImpl> getMultiQuoteImplProvider;

  private Provider<GetLongTermQuoteImpl> getLongTermQuoteImplProvider;

  private Provider<AddReferralCodeImpl> addReferralCodeImplProvider;

  private Provider<GetVehicleInformationImpl> getVehicleInformationImplProvider;

  private Provider<ProductsApiImpl> productsApiImplProvider;

  private Provider<SearchForProductsImpl> searchForProductsImplProvider;

  private Provider<SelectParkingViewModel> selectParkingViewModelProvider;

  private Provider<GetPaymentCardsImpl> getPaymentCardsImplProvider;

  private Provider<ReserveSpaceImpl> reserveSpaceImplProvider;

  private Provider<PurchaseSpaceImpl> purchaseSpaceImplProvider;

  private Provider<PurchaseSpacesImpl> purchaseSpacesImplProvider;

  private Provider<BraintreeProvider> braintreeProvider;

  private Provider<PaymentsApiImpl> paymentsApiImplProvider;

  private Provider<GetBraintreeTokenImpl> getBraintreeTokenImplProvider;

  private Provider<ConfirmAndPayViewModel> confirmAndPayViewModelProvider;

  private Provider<AddPaymentMethodImpl> addPaymentMethodImplProvider;

  private Provider<GetCardTokenImpl> getCardTokenImplProvider;

  private Provider<AddPaymentMethodViewModel> addPaymentMethodViewModelProvider;

  private Provider<AddNewVehicleViewModel> addNewVehicleViewModelProvider;

  private Provider<AddVehicleImpl> addVehicleImplProvider;

  private Provider<GetVehicleMakeThumbnailImpl> getVehicleMakeThumbnailImplProvider;

  private Provider<NewVehicleDetailsViewModel> newVehicleDetailsViewModelProvider;

  private Provider<UpdateVehicleDetailsImpl> updateVehicleDetailsImplProvider;

  private Provider<ExistingVehicleDetailsViewModel> existingVehicleDetailsViewModelProvider;

  private Provider<BookingConfirmationViewModel> bookingConfirmationViewModelProvider;

  private Provider<AddExtrasViewModel> addExtrasViewModelProvider;

  private Provider<GetUberRideQuotesImpl> getUberRideQuotesImplProvider;

  private Provider<AuthTokenInterceptor> clientTokenInterceptorProvider;

  private Provider<AuthTokenMapper> authTokenMapperProvider;

  private Provider<GetClientTokenImpl> getClientTokenImplProvider;

  private Provider<FacebookAuthClientImpl> facebookAuthClientImplProvider;

  private Provider<FacebookAuthClient> facebookAuthClientProvider;

  private Provider<RefreshUserTokenImpl> refreshUserTokenImplProvider;

  private Provider<ClearUserAuthTokenImpl> clearUserAuthTokenImplProvider;

  private Provider<LogoutImpl> logoutImplProvider;

  private Provider<AuthTokenInterceptor> userTokenInterceptorProvider;

  // Unlike the client-only and user-only interceptors, this one receives both token stores. It
  // goes into hybridRetrofitProvider, the client the booking and product APIs use.
  private Provider<HybridAuthInterceptor> hybridTokenInterceptorProvider;

  // A bare factory. Each Retrofit provider that receives it builds its own interceptor when the
  // Retrofit is first created, so in practice there is one per Retrofit client.
  private Provider<RefreshUserTokenInterceptor> refreshUserTokenInterceptorProvider;

  // A bare factory around GetClientToken. The client-authenticated, user and hybrid Retrofit
  // providers each get their own interceptor when they first build.
  private Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider;

  private Provider<Retrofit> hybridRetrofitProvider;

  private Provider<StripeManager> stripeManagerProvider;

  private Provider<UserBookingDao> provideUserBookingDaoProvider;

  private Provider<BookingExpiryAlarmDao> provideBookingExpiryAlarmDaoProvider;

  // Carries the client token but no user token. authApiProvider, SpaceApiImpl, PaymentsApiImpl and
  // ChargePointApiImpl call through it, and clientAuthenticatedRetrofit() returns it.
  private Provider<Retrofit> clientAuthenticatedRetrofitProvider;

  private Provider<LoginWithSocialImpl> loginWithSocialImplProvider;

  private Provider<CheckSocialIsConnectedImpl> checkSocialIsConnectedImplProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<LoginWithEmailImpl> loginWithEmailImplProvider;

  private Provider<LoginEmailViewModel> loginEmailViewModelProvider;

  private Provider<ForgotPasswordImpl> forgotPasswordImplProvider;

  private Provider<PasswordResetViewModel> passwordResetViewModelProvider;

  private Provider<SignUpWithEmailImpl> signUpWithEmailImplProvider;

  private Provider<SignupEmailViewModel> signupEmailViewModelProvider;

  private Provider<UserApiImpl> userApiImplProvider;

  private Provider<UpdateUserImpl> updateUserImplProvider;

  private Provider<SignupSocialViewModel> signupSocialViewModelProvider;

  // Maps each view-model class to a provider that builds a new instance on demand.
  // DaggerViewModelFactory is built from this map in initialize2.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

  // SingleCheck wraps the bare DaggerViewModelFactory factory, so in normal use every fragment
  // injected here and in AuthComponentImpl receives the same factory object.
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private DaggerCoreComponent(CoreModule coreModuleParam, AuthApiModule authApiModuleParam,
      AuthStoreModule authStoreModuleParam,
      FirebaseRemoteConfigModule firebaseRemoteConfigModuleParam,
      GooglePayModule googlePayModuleParam, DbModule dbModuleParam,
      AppServicesModule appServicesModuleParam) {
    // Only these three modules are stored, because accessor methods still call into them after
    // construction. The others are used only while initialize wires the providers.
    this.firebaseRemoteConfigModule = firebaseRemoteConfigModuleParam;
    this.authApiModule = authApiModuleParam;
    this.appServicesModule = appServicesModuleParam;

    // initialize must run before initialize2, because initialize2 reads
    // mapOfClassOfAndProviderOfViewModelProvider, which initialize assigns. Reversing the calls
    // would hand DaggerViewModelFactory_Factory a null map provider.
    initialize(coreModuleParam, authApiModuleParam, authStoreModuleParam, firebaseRemoteConfigModuleParam, googlePayModuleParam, dbModuleParam, appServicesModuleParam);
    initialize2(coreModuleParam, authApiModuleParam, authStoreModuleParam, firebaseRemoteConfigModuleParam, googlePayModuleParam, dbModuleParam);

  }

  // The constructor is private, so this Builder is the only way to get a component.
  public static Builder builder() {
    return new Builder();
  }

  // Providers are handed on by reference, so each one is created before anything that depends on it.
  @SuppressWarnings("unchecked")
  private void initialize(final CoreModule coreModuleParam,
      final AuthApiModule authApiModuleParam, final AuthStoreModule authStoreModuleParam,
      final FirebaseRemoteConfigModule firebaseRemoteConfigModuleParam,
      final GooglePayModule googlePayModuleParam, final DbModule dbModuleParam,
      final AppServicesModule appServicesModuleParam) {
    // Context comes first because the token stores, auth clients, location, Google Pay and service
    // providers below all take contextProvider as an input.
    this.contextProvider = DoubleCheck.provider(CoreModule_ContextFactory.create(coreModuleParam));
    // The view models run on the main dispatcher and hand blocking work to the IO one.
    this.mainDispatcherProvider = InstanceFactory.create(Dispatchers.getMain());
    // InstanceFactory wraps an object that already exists. Dispatchers.getMain() and getIO() are
    // therefore read once here, during construction, and the same two dispatcher objects come back
    // on every get().
    this.ioDispatcherProvider = InstanceFactory.create(Dispatchers.getIO());
    // SingleCheck caches the store after the first get(). SingleCheck keeps one instance in
    // ordinary single-threaded use but may build a second if two threads hit the first get() at
    // once, unlike DoubleCheck.
    this.userTokenProvider = SingleCheck.provider(AuthStoreModule_UserTokenFactory.create(authStoreModuleParam, contextProvider));
    this.provideMoshiProvider = SingleCheck.provider(AuthApiModule_ProvideMoshiFactory.create(authApiModuleParam));
    // The Retrofit.Builder is cached and built from the shared Moshi. All five Retrofit factories
    // below receive this same builder provider.
    this.provideRetrofitBuilderProvider = SingleCheck.provider(AuthApiModule_ProvideRetrofitBuilderFactory.create(authApiModuleParam, provideMoshiProvider));
    this.versionNameProvider = DoubleCheck.provider(CoreModule_VersionNameFactory.create(coreModuleParam));
    // The common headers are built with the CoreModule version name, which is why
    // versionNameProvider is created just above.
    this.commonHeadersInterceptorProvider = SingleCheck.provider(AuthApiModule_CommonHeadersInterceptorFactory.create(authApiModuleParam, versionNameProvider));
    this.providesLoggingInterceptorProvider = SingleCheck.provider(AuthApiModule_ProvidesLoggingInterceptorFactory.create(authApiModuleParam));
    // This builder provider is SingleCheck, so in normal use every Retrofit below receives the
    // same OkHttpClient.Builder object rather than a fresh one each.
    // One interceptor for every client, so apiRequestListener() sees the failures of all of them.
    this.apiRequestInterceptorProvider = DoubleCheck.provider(AuthApiModule_ApiRequestInterceptorFactory.create(authApiModuleParam));
    // The shared OkHttp builder is assembled from three interceptors: common headers, logging, and
    // the single API-request interceptor created on the line before.
    this.provideOkHttpClientBuilderProvider = SingleCheck.provider(AuthApiModule_ProvideOkHttpClientBuilderFactory.create(authApiModuleParam, commonHeadersInterceptorProvider, providesLoggingInterceptorProvider, apiRequestInterceptorProvider));
    this.noAuthRetrofitProvider = SingleCheck.provider(AuthApiModule_NoAuthRetrofitFactory.create(authApiModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientBuilderProvider));
    this.timeProvider = DoubleCheck.provider(CoreModule_TimeProviderFactory.create(coreModuleParam));
    // A bare factory, so each holder builds its own mapper: clientTokenApiProvider and
    // authApiProvider when first created. Each mapper shares the one cached clock.
    this.authTokenMapperProvider = AuthTokenMapper_Factory.create(timeProvider);
    // The client-token API goes over the no-auth Retrofit and converts responses with the token
    // mapper.
    this.clientTokenApiProvider = SingleCheck.provider(AuthApiModule_ClientTokenApiFactory.create(authApiModuleParam, noAuthRetrofitProvider, authTokenMapperProvider));
    this.clientTokenStoreProvider = SingleCheck.provider(AuthStoreModule_ClientTokenStoreFactory.create(authStoreModuleParam, contextProvider));
    // A bare factory: each get() makes a new GetClientTokenImpl. Every instance shares the cached
    // client-token API, client token store and clock.
    this.getClientTokenImplProvider = GetClientTokenImpl_Factory.create(clientTokenApiProvider, clientTokenStoreProvider, timeProvider);
    // The raw cast passes the implementation's provider where the interceptor factory expects a
    // GetClientToken provider.
    this.updateClientTokenInterceptorProvider = UpdateClientTokenInterceptor_Factory.create((Provider) getClientTokenImplProvider);
    this.clientTokenInterceptorProvider = SingleCheck.provider(AuthApiModule_ClientTokenInterceptorFactory.create(authApiModuleParam, clientTokenStoreProvider));
    // Client-authenticated Retrofit: the shared builders plus the interceptor that updates the
    // client token and the one that applies it from the client token store. No user token is
    // involved.
    this.clientAuthenticatedRetrofitProvider = SingleCheck.provider(AuthApiModule_ClientAuthenticatedRetrofitFactory.create(authApiModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientBuilderProvider, updateClientTokenInterceptorProvider, clientTokenInterceptorProvider));
    // The auth API goes over the client-authenticated Retrofit, so login, sign-up and
    // password-reset calls carry the client token rather than a user token.
    this.authApiProvider = SingleCheck.provider(AuthApiModule_AuthApiFactory.create(authApiModuleParam, clientAuthenticatedRetrofitProvider, authTokenMapperProvider));
    // Refreshing a user token needs the user store, the auth API and the clock. All three are
    // cached providers, so every RefreshUserTokenImpl shares them.
    this.refreshUserTokenImplProvider = RefreshUserTokenImpl_Factory.create(userTokenProvider, authApiProvider, timeProvider);
    this.clearUserAuthTokenImplProvider = ClearUserAuthTokenImpl_Factory.create(userTokenProvider);
    this.memoryCacheProvider = DoubleCheck.provider(MemoryCache_Factory.create());
    // Logout combines clearing the user token with the shared memory cache. The refresh
    // interceptor below receives both the refresh and logout providers.
    this.logoutImplProvider = LogoutImpl_Factory.create((Provider) clearUserAuthTokenImplProvider, memoryCacheProvider);
    this.refreshUserTokenInterceptorProvider = RefreshUserTokenInterceptor_Factory.create((Provider) refreshUserTokenImplProvider, (Provider) logoutImplProvider);
    this.userTokenInterceptorProvider = SingleCheck.provider(AuthApiModule_UserTokenInterceptorFactory.create(authApiModuleParam, userTokenProvider));
    // User-authenticated Retrofit: the shared builders plus three interceptors passed in this
    // order: update client token, refresh user token, then apply the user token.
    this.retrofitProvider = SingleCheck.provider(AuthApiModule_RetrofitFactory.create(authApiModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientBuilderProvider, updateClientTokenInterceptorProvider, refreshUserTokenInterceptorProvider, userTokenInterceptorProvider));
    this.facebookAuthClientImplProvider = FacebookAuthClientImpl_Factory.create(contextProvider);
    // The raw cast lets SingleCheck hand out FacebookAuthClientImpl under the FacebookAuthClient
    // type. After the first get() the same client is reused by facebookAuthProvider() and
    // AuthComponentImpl. The Google client below follows the same pattern.
    this.facebookAuthClientProvider = SingleCheck.provider((Provider) facebookAuthClientImplProvider);
    this.googleAuthClientImplProvider = GoogleAuthClientImpl_Factory.create(contextProvider);
    this.googleAuthClientProvider = SingleCheck.provider((Provider) googleAuthClientImplProvider);
    this.zendeskRetrofitProvider = SingleCheck.provider(AuthApiModule_ZendeskRetrofitFactory.create(authApiModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientBuilderProvider));
    this.applicationScopeProvider = DoubleCheck.provider(CoreModule_ApplicationScopeFactory.create(coreModuleParam));
    // AppStateImpl gets the application scope and the user token store. DoubleCheck keeps one
    // instance.
    this.appStateImplProvider = DoubleCheck.provider(AppStateImpl_Factory.create(applicationScopeProvider, userTokenProvider));
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(CoreModule_ProvideFirebaseAnalyticsFactory.create(coreModuleParam));
    this.firebaseTrackerProvider = DoubleCheck.provider(FirebaseTracker_Factory.create(provideFirebaseAnalyticsProvider));
    // Analytics chain: FirebaseAnalytics feeds FirebaseTracker, which feeds AnalyticsManager, each
    // cached once. The view models and auth fragments all share the one manager.
    this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsManager_Factory.create(firebaseTrackerProvider));
    this.accountApiImplProvider = AccountApiImpl_Factory.create(retrofitProvider);
    this.accountApiProvider = SingleCheck.provider((Provider) accountApiImplProvider);
    this.currentLocationProvider = DoubleCheck.provider(CurrentLocationProvider_Factory.create(contextProvider));
    this.provideGeocoderProvider = DoubleCheck.provider(CoreModule_ProvideGeocoderFactory.create(coreModuleParam, contextProvider));
    this.merchantNameProvider = DoubleCheck.provider(CoreModule_MerchantNameFactory.create(coreModuleParam));
    // The Google Pay PaymentsClient is made from the context. GooglePayProvider combines it with
    // the merchant name, and both are cached.
    this.googlePayPaymentsClientProvider = DoubleCheck.provider(GooglePayModule_GooglePayPaymentsClientFactory.create(googlePayModuleParam, contextProvider));
    this.googlePayProvider = DoubleCheck.provider(GooglePayModule_GooglePayProviderFactory.create(googlePayModuleParam, googlePayPaymentsClientProvider, merchantNameProvider));
    this.hybridTokenInterceptorProvider = SingleCheck.provider(AuthApiModule_HybridTokenInterceptorFactory.create(authApiModuleParam, userTokenProvider, clientTokenStoreProvider));
    // Hybrid Retrofit has the same update-client and refresh-user interceptors as
    // retrofitProvider, but the hybrid interceptor takes the place of the user-token one.
    this.hybridRetrofitProvider = SingleCheck.provider(AuthApiModule_HybridRetrofitFactory.create(authApiModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientBuilderProvider, updateClientTokenInterceptorProvider, refreshUserTokenInterceptorProvider, hybridTokenInterceptorProvider));
    // StripeKeyFactory.create() is a bare factory, so the key is read when SingleCheck first
    // builds the StripeManager. The manager is then reused by purchases, payment-method adds and
    // card tokens.
    this.stripeManagerProvider = SingleCheck.provider(AccountModule_Companion_StripeManagerFactory.create(contextProvider, AccountModule_Companion_StripeKeyFactory.create()));
    this.provideAppDatabaseProvider = DoubleCheck.provider(DbModule_ProvideAppDatabaseFactory.create(dbModuleParam));
    // Both DAOs come from the one cached AppDatabase and are cached themselves. userBookingDao()
    // and ConfirmAndPayViewModel therefore share a DAO.
    this.provideUserBookingDaoProvider = DoubleCheck.provider(DbModule_ProvideUserBookingDaoFactory.create(dbModuleParam, provideAppDatabaseProvider));
    this.provideBookingExpiryAlarmDaoProvider = DoubleCheck.provider(DbModule_ProvideBookingExpiryAlarmDaoFactory.create(dbModuleParam, provideAppDatabaseProvider));
    this.configManagerProvider = DoubleCheck.provider(AppServicesModule_ConfigManagerFactory.create(appServicesModuleParam));
    this.debugSettingsStoreProvider = DoubleCheck.provider(AppServicesModule_DebugSettingsStoreFactory.create(appServicesModuleParam, contextProvider));
    // One cart tracker for the app: MainActivity and the checkout screens share it.
    this.abandonedCartManagerProvider = DoubleCheck.provider(AppServicesModule_AbandonedCartManagerFactory.create(appServicesModuleParam, configManagerProvider, contextProvider));
    // The tooltip manager takes the database, a remote-config provider and analytics. The
    // remote-config factory here is bare, so it runs the module method when the DoubleCheck first
    // builds the manager.
    this.tooltipManagerProvider = DoubleCheck.provider(AppServicesModule_TooltipManagerFactory.create(appServicesModuleParam, provideAppDatabaseProvider, FirebaseRemoteConfigModule_RemoteConfigFactory.create(firebaseRemoteConfigModuleParam), provideFirebaseAnalyticsProvider));
    this.zendeskApiImplProvider = ZendeskApiImpl_Factory.create(zendeskRetrofitProvider);
    // Like the account API, the Zendesk API implementation is cached under its interface type
    // through a raw cast.
    this.zendeskApiProvider = SingleCheck.provider((Provider) zendeskApiImplProvider);
    // The user, vehicle and voucher use cases are bare factories over the shared AccountApi.
    // GetUserImpl also reads the shared MemoryCache.
    this.getUserImplProvider = GetUserImpl_Factory.create(accountApiProvider, memoryCacheProvider);
    this.getUserVehiclesImplProvider = GetUserVehiclesImpl_Factory.create(accountApiProvider);
    this.getUserVouchersImplProvider = GetUserVouchersImpl_Factory.create(accountApiProvider);
    // SpaceApiImpl receives two clients, client-authenticated first and user-authenticated second.
    // Swapping these arguments would still compile, because both have the type Provider of
    // Retrofit.
    this.spaceApiImplProvider = SpaceApiImpl_Factory.create(clientAuthenticatedRetrofitProvider, retrofitProvider);
    this.getSpaceDetailsImplProvider = GetSpaceDetailsImpl_Factory.create((Provider) spaceApiImplProvider);
    // BookSpacesApiImpl is a bare factory over the hybrid Retrofit. Each quote and session use
    // case below gets its own API object through a raw cast, all sharing one Retrofit.
    this.bookSpacesApiImplProvider = BookSpacesApiImpl_Factory.create(hybridRetrofitProvider);
    this.getReferralQuoteImplProvider = GetReferralQuoteImpl_Factory.create((Provider) bookSpacesApiImplProvider);
    this.getAnprSessionImplProvider = GetAnprSessionImpl_Factory.create((Provider) bookSpacesApiImplProvider);
    this.getShortTermQuoteImplProvider = GetShortTermQuoteImpl_Factory.create((Provider) bookSpacesApiImplProvider);
    this.getMultiQuoteImplProvider = GetMultiQuoteImpl_Factory.create((Provider) bookSpacesApiImplProvider);
    this.getLongTermQuoteImplProvider = GetLongTermQuoteImpl_Factory.create((Provider) bookSpacesApiImplProvider);
    this.addReferralCodeImplProvider = AddReferralCodeImpl_Factory.create(accountApiProvider);
    this.getVehicleInformationImplProvider = GetVehicleInformationImpl_Factory.create(accountApiProvider);
    // Product search and ride quotes go through ProductsApiImpl, which is also a new object per
    // get() over the hybrid Retrofit.
    this.productsApiImplProvider = ProductsApiImpl_Factory.create(hybridRetrofitProvider);
    this.searchForProductsImplProvider = SearchForProductsImpl_Factory.create((Provider) productsApiImplProvider);
    this.getAllDayUpsellQuoteImplProvider = GetAllDayUpsellQuoteImpl_Factory.create((Provider) bookSpacesApiImplProvider, ioDispatcherProvider);
    this.refreshVehicleDataProvider = AppServicesModule_RefreshVehicleDataFactory.create(appServicesModuleParam, accountApiProvider);
    // SelectParkingViewModel takes 19 providers, matched by position to its factory's create
    // method. The casts are raw, so the compiler cannot catch two swapped quote use cases; keep
    // this order when adding or removing a dependency.
    this.selectParkingViewModelProvider = SelectParkingViewModel_Factory.create((Provider) appStateImplProvider, (Provider) getUserImplProvider, (Provider) getUserVehiclesImplProvider, (Provider) getUserVouchersImplProvider, (Provider) getSpaceDetailsImplProvider, (Provider) getReferralQuoteImplProvider, (Provider) getAnprSessionImplProvider, (Provider) getShortTermQuoteImplProvider, (Provider) getAllDayUpsellQuoteImplProvider, (Provider) getMultiQuoteImplProvider, (Provider) getLongTermQuoteImplProvider, (Provider) addReferralCodeImplProvider, (Provider) getVehicleInformationImplProvider, (Provider) searchForProductsImplProvider, analyticsManagerProvider, refreshVehicleDataProvider, configManagerProvider, tooltipManagerProvider, mainDispatcherProvider);
    this.getPaymentCardsImplProvider = GetPaymentCardsImpl_Factory.create(accountApiProvider);
    this.reserveSpaceImplProvider = ReserveSpaceImpl_Factory.create((Provider) bookSpacesApiImplProvider);
    this.purchaseSpaceImplProvider = PurchaseSpaceImpl_Factory.create((Provider) bookSpacesApiImplProvider);
    // Purchasing spaces combines the reserve step, the purchase step and the shared StripeManager.
    // Both steps are new objects over their own BookSpacesApiImpl.
    this.purchaseSpacesImplProvider = PurchaseSpacesImpl_Factory.create((Provider) reserveSpaceImplProvider, (Provider) purchaseSpaceImplProvider, stripeManagerProvider);
    this.braintreeProvider = BraintreeProvider_Factory.create(merchantNameProvider);
    // PaymentsApiImpl takes the client-authenticated and then the user-authenticated Retrofit, the
    // same pairing as SpaceApiImpl. It backs the Braintree token use case.
    this.paymentsApiImplProvider = PaymentsApiImpl_Factory.create(clientAuthenticatedRetrofitProvider, retrofitProvider);
    this.getBraintreeTokenImplProvider = GetBraintreeTokenImpl_Factory.create((Provider) paymentsApiImplProvider);
    this.getCardTokenImplProvider = GetCardTokenImpl_Factory.create(stripeManagerProvider);
    // ConfirmAndPayViewModel gets both dispatchers and the cached user-booking DAO, along with
    // card, Google Pay, Braintree and Stripe-token sources. All 12 arguments are positional.
    this.confirmAndPayViewModelProvider = ConfirmAndPayViewModel_Factory.create((Provider) getPaymentCardsImplProvider, googlePayProvider, (Provider) purchaseSpacesImplProvider, braintreeProvider, (Provider) getBraintreeTokenImplProvider, (Provider) getCardTokenImplProvider, analyticsManagerProvider, (Provider) getUserImplProvider, provideUserBookingDaoProvider, configManagerProvider, mainDispatcherProvider, ioDispatcherProvider);
    // Adding a payment method needs Stripe and the account API. The view model gets a new use case
    // from this bare factory each time it is built.
    this.addPaymentMethodImplProvider = AddPaymentMethodImpl_Factory.create(stripeManagerProvider, accountApiProvider);
    this.addPaymentMethodViewModelProvider = AddPaymentMethodViewModel_Factory.create((Provider) addPaymentMethodImplProvider, mainDispatcherProvider);
    this.addNewVehicleViewModelProvider = AddNewVehicleViewModel_Factory.create((Provider) getVehicleInformationImplProvider, mainDispatcherProvider);
    this.addVehicleImplProvider = AddVehicleImpl_Factory.create(accountApiProvider);
    this.getVehicleMakeThumbnailImplProvider = GetVehicleMakeThumbnailImpl_Factory.create(accountApiProvider);
    // New and existing vehicle details share the thumbnail use case type, but each view model gets
    // its own instance from the bare factory.
    this.newVehicleDetailsViewModelProvider = NewVehicleDetailsViewModel_Factory.create((Provider) addVehicleImplProvider, (Provider) getVehicleMakeThumbnailImplProvider, mainDispatcherProvider);
    this.updateVehicleDetailsImplProvider = UpdateVehicleDetailsImpl_Factory.create(accountApiProvider);
    this.existingVehicleDetailsViewModelProvider = ExistingVehicleDetailsViewModel_Factory.create((Provider) updateVehicleDetailsImplProvider, (Provider) getVehicleMakeThumbnailImplProvider, mainDispatcherProvider);
    this.bookingConfirmationViewModelProvider = BookingConfirmationViewModel_Factory.create((Provider) getVehicleMakeThumbnailImplProvider, (Provider) getUserImplProvider, configManagerProvider, mainDispatcherProvider);
    this.addExtrasViewModelProvider = AddExtrasViewModel_Factory.create(analyticsManagerProvider, mainDispatcherProvider);
    this.getUberRideQuotesImplProvider = GetUberRideQuotesImpl_Factory.create((Provider) productsApiImplProvider);
    // Uber ride quotes come from the products API. The view model also reads analytics and the
    // config manager.
    this.configureUberRideViewModelProvider = ConfigureUberRideViewModel_Factory.create((Provider) getUberRideQuotesImplProvider, analyticsManagerProvider, configManagerProvider, mainDispatcherProvider);
    // Social login needs a client token first, then saves to the user store through the auth API.
    // Its factory takes the arguments in that order, which differs from the email-login order just
    // below.
    this.loginWithSocialImplProvider = LoginWithSocialImpl_Factory.create((Provider) getClientTokenImplProvider, userTokenProvider, authApiProvider);
    this.checkSocialIsConnectedImplProvider = CheckSocialIsConnectedImpl_Factory.create(authApiProvider);
    this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) loginWithSocialImplProvider, (Provider) checkSocialIsConnectedImplProvider, mainDispatcherProvider);
    this.loginWithEmailImplProvider = LoginWithEmailImpl_Factory.create(authApiProvider, userTokenProvider, (Provider) getClientTokenImplProvider);
    this.loginEmailViewModelProvider = LoginEmailViewModel_Factory.create((Provider) loginWithEmailImplProvider);
    this.forgotPasswordImplProvider = ForgotPasswordImpl_Factory.create(authApiProvider);
    this.passwordResetViewModelProvider = PasswordResetViewModel_Factory.create((Provider) forgotPasswordImplProvider);
    // Sign-up receives the email-login use case as a dependency alongside the auth API.
    this.signUpWithEmailImplProvider = SignUpWithEmailImpl_Factory.create(authApiProvider, (Provider) loginWithEmailImplProvider);
    this.signupEmailViewModelProvider = SignupEmailViewModel_Factory.create((Provider) signUpWithEmailImplProvider);
    // UserApiImpl takes the user-authenticated Retrofit and the no-auth one, in that order.
    this.userApiImplProvider = UserApiImpl_Factory.create(retrofitProvider, noAuthRetrofitProvider);
    // Google first, then Facebook: the order SocialAuthProviders takes them in.
    this.socialAuthProvidersProvider = SocialAuthProviders_Factory.create(SocialAuthModule_Companion_GoogleAuthProviderFactory.create(googleAuthClientProvider), (Provider) FacebookAuthProvider_Factory.create(facebookAuthClientProvider));
    // UpdateUser writes through the user API and receives the shared memory cache and user token
    // store.
    this.updateUserImplProvider = UpdateUserImpl_Factory.create((Provider) userApiImplProvider, memoryCacheProvider, userTokenProvider);
    this.signupSocialViewModelProvider = SignupSocialViewModel_Factory.create((Provider) loginWithSocialImplProvider, (Provider) updateUserImplProvider, mainDispatcherProvider, socialAuthProvidersProvider);
    // The 15 passed to builder sizes the map and equals the number of put calls below. A new view
    // model needs both a put here and a provider field assigned above.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(15)
        .put(SelectParkingViewModel.class, (Provider) selectParkingViewModelProvider)
        .put(ConfirmAndPayViewModel.class, (Provider) confirmAndPayViewModelProvider)
        .put(SelectOptionViewModel.class, (Provider) SelectOptionViewModel_Factory.create())
        .put(AddPaymentMethodViewModel.class, (Provider) addPaymentMethodViewModelProvider)
        .put(AddNewVehicleViewModel.class, (Provider) addNewVehicleViewModelProvider)
        .put(NewVehicleDetailsViewModel.class, (Provider) newVehicleDetailsViewModelProvider)
        .put(ExistingVehicleDetailsViewModel.class, (Provider) existingVehicleDetailsViewModelProvider)
        .put(BookingConfirmationViewModel.class, (Provider) bookingConfirmationViewModelProvider)
        .put(AddExtrasViewModel.class, (Provider) addExtrasViewModelProvider)
        .put(ConfigureUberRideViewModel.class, (Provider) configureUberRideViewModelProvider)
        .put(LoginViewModel.class, (Provider) loginViewModelProvider)
        .put(LoginEmailViewModel.class, (Provider) loginEmailViewModelProvider)
        .put(PasswordResetViewModel.class, (Provider) passwordResetViewModelProvider)
        .put(SignupEmailViewModel.class, (Provider) signupEmailViewModelProvider)
        .put(SignupSocialViewModel.class, (Provider) signupSocialViewModelProvider)
        .build();
  }

  @SuppressWarnings("unchecked")
  private void initialize2(final CoreModule coreModuleParam,
      final AuthApiModule authApiModuleParam,
      final AuthStoreModule authStoreModuleParam,
      final FirebaseRemoteConfigModule firebaseRemoteConfigModuleParam,
      final GooglePayModule googlePayModuleParam, final DbModule dbModuleParam) {
    // DaggerViewModelFactory is built from the finished map. This is the only step that reads a
    // field set in initialize.
    this.daggerViewModelFactoryProvider = DaggerViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
    this.viewModelFactoryProvider = SingleCheck.provider((Provider) daggerViewModelFactoryProvider);
  }

  @Override
  public void inject(App app) {
  }

  @Override
  public AuthTokenStore authTokenStore() {
    // Returns the user token store. The client token store is not reachable through any accessor.
    return userTokenProvider.get();
  }

  @Override
  public GetClientToken getClientToken() {
    // Builds a new GetClientTokenImpl on every call instead of using getClientTokenImplProvider.
    // It shares that provider's cached API, store and clock.
    return new GetClientTokenImpl(clientTokenApiProvider.get(), clientTokenStoreProvider.get(), timeProvider.get());
  }

  @Override
  public UpdateUser updateUser() {
    // A new UserApiImpl and UpdateUserImpl on every call, both over the shared Retrofit clients,
    // cache and user store.
    return new UpdateUserImpl(new UserApiImpl(retrofitProvider.get(), noAuthRetrofitProvider.get()), memoryCacheProvider.get(), userTokenProvider.get());
  }

  @Override
  public LoginWithEmail loginWithEmail() {
    // Assembles its own GetClientTokenImpl, so the returned login object never shares a
    // client-token use case with other callers, though the stores behind them are shared.
    return new LoginWithEmailImpl(authApiProvider.get(), userTokenProvider.get(), new GetClientTokenImpl(clientTokenApiProvider.get(), clientTokenStoreProvider.get(), timeProvider.get()));
  }

  @Override
  public LoginWithSocial loginWithSocial() {
    // Argument order differs from loginWithEmail(): the client-token use case comes first, then
    // the user store, then the auth API.
    return new LoginWithSocialImpl(new GetClientTokenImpl(clientTokenApiProvider.get(), clientTokenStoreProvider.get(), timeProvider.get()), userTokenProvider.get(), authApiProvider.get());
  }

  @Override
  public ForgotPassword forgotPassword() {
    return new ForgotPasswordImpl(authApiProvider.get());
  }

  @Override
  public Retrofit clientAuthenticatedRetrofit() {
    return clientAuthenticatedRetrofitProvider.get();
  }

  @Override
  public Retrofit userAuthenticatedRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public SocialAuthProvider facebookAuthProvider() {
    // A new FacebookAuthProvider per call around the one cached Facebook client.
    return new FacebookAuthProvider(facebookAuthClientProvider.get());
  }

  @Override
  public SocialAuthProvider googleAuthProvider() {
    // Goes through the module's static companion method with the cached Google client, the same
    // call AuthComponentImpl makes.
    return SocialAuthModule_Companion_GoogleAuthProviderFactory.googleAuthProvider(googleAuthClientProvider.get());
  }

  @Override
  public Retrofit zendeskAuthProvider() {
    // Returns the cached Zendesk Retrofit, the same one behind ZendeskApiImpl.
    return zendeskRetrofitProvider.get();
  }

  @Override
  public Context appContext() {
    return contextProvider.get();
  }

  @Override
  public AppState appState() {
    return appStateImplProvider.get();
  }

  @Override
  public TimeProvider timeProvider() {
    return timeProvider.get();
  }

  @Override
  public AnalyticsManager analyticsManager() {
    return analyticsManagerProvider.get();
  }

  @Override
  public FirebaseRemoteConfig remoteConfig() {
    // Calls the module's static method on each request; no provider here caches the result.
    return FirebaseRemoteConfigModule_RemoteConfigFactory.remoteConfig(firebaseRemoteConfigModule);
  }

  @Override
  public MemoryCache memoryCache() {
    return memoryCacheProvider.get();
  }

  @Override
  public AppPreferences appPreferences() {
    // A new AppPreferencesImpl per call, each over the shared application context.
    return new AppPreferencesImpl(contextProvider.get());
  }

  @Override
  public AppReviewRequester appReviewRequester() {
    // Each call builds a review requester with its own fresh preferences object and remote config
    // from the module. The two fragment injections below repeat this construction.
    return new AppReviewRequesterImpl(new AppPreferencesImpl(contextProvider.get()), FirebaseRemoteConfigModule_RemoteConfigFactory.remoteConfig(firebaseRemoteConfigModule));
  }

  @Override
  public GetUser getUser() {
    // A new GetUserImpl each call, but the AccountApi and MemoryCache are the shared ones, so
    // cached user data is visible across instances.
    return new GetUserImpl(accountApiProvider.get(), memoryCacheProvider.get());
  }

  @Override
  public Logout logout() {
    // Builds logout from a fresh token-clearing step over the user store plus the shared cache.
    return new LogoutImpl(new ClearUserAuthTokenImpl(userTokenProvider.get()), memoryCacheProvider.get());
  }

  @Override
  public GetRecentUserLocation getRecentUserLocation() {
    // Each GetRecentUserLocationImpl wraps the single cached CurrentLocationProvider.
    return new GetRecentUserLocationImpl(currentLocationProvider.get());
  }

  @Override
  public CurrentLocationProvider locationProvider() {
    return currentLocationProvider.get();
  }

  @Override
  public Geocoder geocoder() {
    return provideGeocoderProvider.get();
  }

  @Override
  public String versionName() {
    return versionNameProvider.get();
  }

  @Override
  public String merchantName() {
    return merchantNameProvider.get();
  }

  @Override
  public GooglePayProvider googlePayProvider() {
    return googlePayProvider.get();
  }

  @Override
  public GetBraintreeToken getBraintreeToken() {
    // Builds a new PaymentsApiImpl with the client-authenticated and user-authenticated Retrofit
    // clients, in that order, for each Braintree token request object.
    return new GetBraintreeTokenImpl(new PaymentsApiImpl(clientAuthenticatedRetrofitProvider.get(), retrofitProvider.get()));
  }

  @Override
  public GetPaymentCards getPaymentCards() {
    return new GetPaymentCardsImpl(accountApiProvider.get());
  }

  @Override
  public DeletePaymentCard deletePaymentCard() {
    return new DeletePaymentCardImpl(accountApiProvider.get());
  }

  @Override
  public GetShortTermQuote getShortTermQuote() {
    // Short-term, long-term, MPP, edit and ANPR quote use cases each get a new BookSpacesApiImpl
    // over the shared hybrid Retrofit.
    return new GetShortTermQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public GetLongTermQuote getLongTermQuote() {
    return new GetLongTermQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public GetQuoteUseCase getQuote() {
    // Builds the combined quote use case from a short-term and a long-term quote. Each has its own
    // BookSpacesApiImpl, both over the same hybrid client.
    return new GetQuoteUseCaseImpl(new GetShortTermQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get())), new GetLongTermQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get())));
  }

  @Override
  public UpdateBooking updateBooking() {
    // UpdateBookingImpl gets one BookSpacesApiImpl for updates and another inside
    // GetBookingDetailsImpl, plus the shared StripeManager.
    return new UpdateBookingImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()), new GetBookingDetailsImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get())), stripeManagerProvider.get());
  }

  @Override
  public PurchaseBookingExtras purchaseBookingExtras() {
    // Paying for extras uses the products API over the hybrid Retrofit plus the shared
    // StripeManager.
    return new PurchaseBookingExtrasImpl(new ProductsApiImpl(hybridRetrofitProvider.get()), stripeManagerProvider.get());
  }

  @Override
  public GetNotificationSettings getNotificationSettings() {
    // Each account-side use case from here to deleteVehicle() wraps the one cached AccountApi in a
    // new object per call, so they all call through the user-authenticated Retrofit.
    return new GetNotificationSettingsImpl(accountApiProvider.get());
  }

  @Override
  public SetNotificationSettings setNotificationSettings() {
    return new SetNotificationSettingsImpl(accountApiProvider.get());
  }

  @Override
  public GetUserVehicles getUserVehicle() {
    return new GetUserVehiclesImpl(accountApiProvider.get());
  }

  @Override
  public GetUserVouchers getUserVouchers() {
    return new GetUserVouchersImpl(accountApiProvider.get());
  }

  @Override
  public AddReferralCode addVoucher() {
    // The accessor is named addVoucher but builds the referral-code use case, the same one
    // SelectParkingViewModel gets as addReferralCodeImplProvider.
    return new AddReferralCodeImpl(accountApiProvider.get());
  }

  @Override
  public OrderReferralCodes orderReferralCodes() {
    return new OrderReferralCodesImpl(accountApiProvider.get());
  }

  @Override
  public GetVehicleInformation getVehicleInformation() {
    return new GetVehicleInformationImpl(accountApiProvider.get());
  }

  @Override
  public GetVehicleMakeThumbnail getVehicleMakeThumbnail() {
    return new GetVehicleMakeThumbnailImpl(accountApiProvider.get());
  }

  @Override
  public AddVehicle addVehicle() {
    return new AddVehicleImpl(accountApiProvider.get());
  }

  @Override
  public SubmitAppFeedback submitAppFeedback() {
    return new SubmitAppFeedbackImpl(accountApiProvider.get());
  }

  @Override
  public UpdateVehicleDefault updateVehicleDefault() {
    return new UpdateVehicleDefaultImpl(accountApiProvider.get());
  }

  @Override
  public UpdateVehicleDetails updateVehicleDetails() {
    return new UpdateVehicleDetailsImpl(accountApiProvider.get());
  }

  @Override
  public DeleteVehicle deleteVehicle() {
    return new DeleteVehicleImpl(accountApiProvider.get());
  }

  @Override
  public GetSpaceDetails getSpaceDetails() {
    // Space details, MPP details, access info, reviews, tariff and new reviews each get a fresh
    // SpaceApiImpl over both the client-authenticated and the user-authenticated Retrofit.
    return new GetSpaceDetailsImpl(new SpaceApiImpl(clientAuthenticatedRetrofitProvider.get(), retrofitProvider.get()));
  }

  @Override
  public GetMppSpaceDetails getMppSpaceDetails() {
    return new GetMppSpaceDetailsImpl(new SpaceApiImpl(clientAuthenticatedRetrofitProvider.get(), retrofitProvider.get()));
  }

  @Override
  public GetSpaceAccessInfo getSpaceAccessInfo() {
    return new GetSpaceAccessInfoImpl(new SpaceApiImpl(clientAuthenticatedRetrofitProvider.get(), retrofitProvider.get()));
  }

  @Override
  public GetSpaceReviews getSpaceReviews() {
    return new GetSpaceReviewsImpl(new SpaceApiImpl(clientAuthenticatedRetrofitProvider.get(), retrofitProvider.get()));
  }

  @Override
  public GetMppExtensionQuote getMppExtensionQuote() {
    return new GetMppExtensionQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public UpdateMppPurchase updateMppPurchase() {
    // MPP purchases and updates pair a new BookSpacesApiImpl with the shared StripeManager.
    return new UpdateMppPurchaseImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()), stripeManagerProvider.get());
  }

  @Override
  public GetMppTariff getMppTariff() {
    return new GetMppTariffImpl(new SpaceApiImpl(clientAuthenticatedRetrofitProvider.get(), retrofitProvider.get()));
  }

  @Override
  public GetMppQuote getMppQuote() {
    return new GetMppQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public PurchaseMppSpace purchaseMppSpace() {
    return new PurchaseMppSpaceImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()), stripeManagerProvider.get());
  }

  @Override
  public StripeManager stripeManager() {
    return stripeManagerProvider.get();
  }

  @Override
  public GetAnprSession getAnprSession() {
    return new GetAnprSessionImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public GetChargePointDetails getChargePointDetails() {
    // Charge-point details use only the client-authenticated Retrofit, with no user token.
    return new GetChargePointDetailsImpl(new ChargePointApiImpl(clientAuthenticatedRetrofitProvider.get()));
  }

  @Override
  public CreateSpaceReview createSpaceReview() {
    return new CreateSpaceReviewImpl(new SpaceApiImpl(clientAuthenticatedRetrofitProvider.get(), retrofitProvider.get()));
  }

  @Override
  public GetFeatureEnabled getFeatureEnabled() {
    return new GetFeatureEnabledImpl(accountApiProvider.get());
  }

  @Override
  public SearchForProducts searchForProducts() {
    return new SearchForProductsImpl(new ProductsApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public IsUberSupportedArea isUberArea() {
    // The Uber area check is built on a product search use case, which in turn wraps a new
    // ProductsApiImpl.
    return new IsUberSupportedAreaImpl(new SearchForProductsImpl(new ProductsApiImpl(hybridRetrofitProvider.get())));
  }

  @Override
  public GetUberRideQuotes getUberRideQuotes() {
    return new GetUberRideQuotesImpl(new ProductsApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public GetFastTrackQuotes getFastTrackQuotes() {
    return new GetFastTrackQuotesImpl(new ProductsApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public GetAirportLoungeQuotes getAirportLoungeQuotes() {
    // Lounge quotes and fast-track updates also receive the IO dispatcher captured at
    // construction.
    return new GetAirportLoungeQuotesImpl(new ProductsApiImpl(hybridRetrofitProvider.get()), ioDispatcherProvider.get());
  }

  @Override
  public CheckLoungeDateChange checkLoungeDateChange() {
    return new CheckLoungeDateChangeImpl(new ProductsApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public UpdateAirportLoungeBooking updateAirportLoungeBooking() {
    return new UpdateAirportLoungeBookingImpl(new ProductsApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public UpdateFastTrackBooking updateFastTrackBooking() {
    return new UpdateFastTrackBookingImpl(new ProductsApiImpl(hybridRetrofitProvider.get()), ioDispatcherProvider.get());
  }

  @Override
  public UserBookingDao userBookingDao() {
    // Both DAO accessors return the cached instances from the single AppDatabase.
    return provideUserBookingDaoProvider.get();
  }

  @Override
  public BookingExpiryAlarmDao bookingExpiryAlarmDao() {
    return provideBookingExpiryAlarmDaoProvider.get();
  }

  @Override
  public GetEditBookingQuote editBookingQuote() {
    return new GetEditBookingQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public GetMultiQuote getMultiQuote() {
    return new GetMultiQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public GetReferralQuote getReferralQuote() {
    return new GetReferralQuoteImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public PurchaseSpaces purchaseSpaces() {
    // Builds the same composition as purchaseSpacesImplProvider, but by direct construction, with
    // separate BookSpacesApiImpl objects for reserving and purchasing.
    return new PurchaseSpacesImpl(new ReserveSpaceImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get())), new PurchaseSpaceImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get())), stripeManagerProvider.get());
  }

  @Override
  public GetBookingDetails getBookingDetails() {
    return new GetBookingDetailsImpl(new BookSpacesApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public GetPostBookingProductQuotes getPostBookingProductQuotes() {
    return new GetPostBookingProductQuotesImpl(new ProductsApiImpl(hybridRetrofitProvider.get()));
  }

  @Override
  public ReportSpaceProblemToZenDesk reportSpaceProblemToZendesk() {
    // The Zendesk report takes the cached Zendesk API and the application context.
    return new ReportSpaceProblemToZenDeskImpl(zendeskApiProvider.get(), contextProvider.get());
  }

  @Override
  public void inject(SelectParkingFragment selectParkingFragment) {
    // Each fragment inject method delegates to a private helper that sets the fields or setters
    // that fragment needs.
    injectSelectParkingFragment(selectParkingFragment);
  }

  @Override
  public void inject(ConfirmAndPayFragment confirmAndPayFragment) {
    injectConfirmAndPayFragment(confirmAndPayFragment);
  }

  @Override
  public void inject(SelectOptionDialog selectOptionDialog) {
    injectSelectOptionDialog(selectOptionDialog);
  }

  @Override
  public void inject(AddPaymentMethodFragment addPaymentMethodFragment) {
    injectAddPaymentMethodFragment(addPaymentMethodFragment);
  }

  @Override
  public void inject(AddNewVehicleFragment addNewVehicleFragment) {
    injectAddNewVehicleFragment(addNewVehicleFragment);
  }

  @Override
  public void inject(NewVehicleDetailsFragment newVehicleDetailsFragment) {
    injectNewVehicleDetailsFragment(newVehicleDetailsFragment);
  }

  @Override
  public void inject(ExistingVehicleDetailsFragment existingVehicleDetailsFragment) {
    injectExistingVehicleDetailsFragment(existingVehicleDetailsFragment);
  }

  @Override
  public void inject(BookingConfirmationFragment bookingConfirmationFragment) {
    injectBookingConfirmationFragment(bookingConfirmationFragment);
  }

  @Override
  public void inject(AddExtrasFragment addExtrasFragment) {
    injectAddExtrasFragment(addExtrasFragment);
  }

  @Override
  public void inject(ConfigureUberRideFragment configureUberRideFragment) {
    injectConfigureUberRideFragment(configureUberRideFragment);
  }

  @Override
  public void inject(BasicBottomSheetFragment basicBottomSheetFragment) {
  }

  @Override
  public ConfigManager configManager() {
    return configManagerProvider.get();
  }

  @Override
  public RecentSearchRepository recentSearchRepository() {
    // Each call runs the module's static method with the shared database, so whether repositories
    // are shared depends on AppServicesModule.
    return AppServicesModule_RecentSearchRepositoryFactory.recentSearchRepository(appServicesModule, provideAppDatabaseProvider.get());
  }

  @Override
  public EnabledToggle debugSettingsStore() {
    return debugSettingsStoreProvider.get();
  }

  @Override
  public ApiRequestListener apiRequestListener() {
    // Runs the module method on each call, wrapping the single cached API-request interceptor.
    return AuthApiModule_ApiRequestListenerFactory.apiRequestListener(authApiModule, apiRequestInterceptorProvider.get());
  }

  @Override
  public AbandonedCartManager abandonedCartManager() {
    return abandonedCartManagerProvider.get();
  }

  @Override
  public TooltipController tooltipManager() {
    return tooltipManagerProvider.get();
  }

  @Override
  public RefreshVehicleData refreshVehicleData() {
    // refreshVehicleDataProvider is not cached, so each call builds afresh through
    // AppServicesModule.
    return refreshVehicleDataProvider.get();
  }

  @Override
  public AuthComponent.Factory authComponent() {
    // A new factory per call, bound to this component through the coreComponent self-reference.
    return new AuthComponentFactory(coreComponent);
  }

  private SelectParkingFragment injectSelectParkingFragment(SelectParkingFragment instance) {
    // The fragment gets the shared view-model factory plus a new review requester built exactly as
    // appReviewRequester() builds one.
    SelectParkingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    SelectParkingFragment_MembersInjector.injectReviewRequester(instance, new AppReviewRequesterImpl(new AppPreferencesImpl(contextProvider.get()), FirebaseRemoteConfigModule_RemoteConfigFactory.remoteConfig(firebaseRemoteConfigModule)));
    return instance;
  }

  private ConfirmAndPayFragment injectConfirmAndPayFragment(ConfirmAndPayFragment instance) {
    ConfirmAndPayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // ConfirmAndPayFragment gets the config manager and cart manager through setters rather than
    // members-injector calls. Both are the DoubleCheck-cached instances.
    instance.setConfigManager(configManagerProvider.get());
    instance.setAbandonedCartManager(abandonedCartManagerProvider.get());
    return instance;
  }

  private SelectOptionDialog injectSelectOptionDialog(SelectOptionDialog instance) {
    SelectOptionDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AddPaymentMethodFragment injectAddPaymentMethodFragment(AddPaymentMethodFragment instance) {
    AddPaymentMethodFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AddNewVehicleFragment injectAddNewVehicleFragment(AddNewVehicleFragment instance) {
    AddNewVehicleFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private NewVehicleDetailsFragment injectNewVehicleDetailsFragment(
      NewVehicleDetailsFragment instance) {
    NewVehicleDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ExistingVehicleDetailsFragment injectExistingVehicleDetailsFragment(
      ExistingVehicleDetailsFragment instance) {
    ExistingVehicleDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BookingConfirmationFragment injectBookingConfirmationFragment(
      BookingConfirmationFragment instance) {
    // The review requester is set before the view-model factory. Neither value depends on the
    // other.
    BookingConfirmationFragment_MembersInjector.injectReviewRequester(instance, new AppReviewRequesterImpl(new AppPreferencesImpl(contextProvider.get()), FirebaseRemoteConfigModule_RemoteConfigFactory.remoteConfig(firebaseRemoteConfigModule)));
    BookingConfirmationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AddExtrasFragment injectAddExtrasFragment(AddExtrasFragment instance) {
    AddExtrasFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // AddExtrasFragment gets the same cached cart manager as ConfirmAndPayFragment.
    instance.setAbandonedCartManager(abandonedCartManagerProvider.get());
    return instance;
  }

  private ConfigureUberRideFragment injectConfigureUberRideFragment(
      ConfigureUberRideFragment instance) {
    ConfigureUberRideFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  // Collects module instances before build(). Every setter rejects null with a
  // NullPointerException from Preconditions.checkNotNull. Calling a setter twice keeps the last
  // module.
  public static final class Builder {
    private CoreModule coreModule;

    private AuthApiModule authApiModule;

    private AuthStoreModule authStoreModule;

    private FirebaseRemoteConfigModule firebaseRemoteConfigModule;

    private GooglePayModule googlePayModule;

    private DbModule dbModule;

    private AppServicesModule appServicesModule;

    private Builder() {
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Deprecated
    public Builder subComponentModule(SubComponentModule subComponentModule) {
      Preconditions.checkNotNull(subComponentModule);
      return this;
    }

    public Builder authApiModule(AuthApiModule authApiModule) {
      this.authApiModule = Preconditions.checkNotNull(authApiModule);
      return this;
    }

    public Builder authStoreModule(AuthStoreModule authStoreModule) {
      this.authStoreModule = Preconditions.checkNotNull(authStoreModule);
      return this;
    }

    public Builder firebaseRemoteConfigModule(
        FirebaseRemoteConfigModule firebaseRemoteConfigModule) {
      this.firebaseRemoteConfigModule = Preconditions.checkNotNull(firebaseRemoteConfigModule);
      return this;
    }

    public Builder googlePayModule(GooglePayModule googlePayModule) {
      this.googlePayModule = Preconditions.checkNotNull(googlePayModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder appServicesModule(AppServicesModule appServicesModule) {
      this.appServicesModule = Preconditions.checkNotNull(appServicesModule);
      return this;
    }

    public CoreComponent build() {
      // coreModule and dbModule have no default, so build() throws IllegalStateException if either
      // was never set. The other five modules fall back to a new instance.
      Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      if (authApiModule == null) {
        this.authApiModule = new AuthApiModule();
      }
      if (authStoreModule == null) {
        this.authStoreModule = new AuthStoreModule();
      }
      if (firebaseRemoteConfigModule == null) {
        this.firebaseRemoteConfigModule = new FirebaseRemoteConfigModule();
      }
      if (googlePayModule == null) {
        this.googlePayModule = new GooglePayModule();
      }
      Preconditions.checkBuilderRequirement(dbModule, DbModule.class);
      if (appServicesModule == null) {
        this.appServicesModule = new AppServicesModule();
      }
      // Each build() makes a new component with its own cached instances. Calling it twice on one
      // Builder shares the module objects but not the singletons.
      return new DaggerCoreComponent(coreModule, authApiModule, authStoreModule, firebaseRemoteConfigModule, googlePayModule, dbModule, appServicesModule);
    }
  }

  // create() returns a new AuthComponentImpl each time. All of them read the same parent
  // providers, so the auth screens share the parent's singletons.
  public static final class AuthComponentFactory implements AuthComponent.Factory {
    private final DaggerCoreComponent coreComponent;

    private AuthComponentFactory(DaggerCoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AuthComponent create() {
      return new AuthComponentImpl(coreComponent);
    }
  }

  // Holds no providers of its own. As a nested class it reads the parent's private provider
  // fields, such as viewModelFactoryProvider, directly through coreComponent.
  public static final class AuthComponentImpl implements AuthComponent {
    private final DaggerCoreComponent coreComponent;

    private final AuthComponentImpl authComponentImpl = this;

    private AuthComponentImpl(DaggerCoreComponent coreComponent) {
      this.coreComponent = coreComponent;


    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(LoginEmailFragment loginEmailFragment) {
      injectLoginEmailFragment(loginEmailFragment);
    }

    @Override
    public void inject(PasswordResetFragment passwordResetFragment) {
      injectPasswordResetFragment(passwordResetFragment);
    }

    @Override
    public void inject(SignupEmailFragment signupEmailFragment) {
      injectSignupEmailFragment(signupEmailFragment);
    }

    @Override
    public void inject(SignupSocialFragment signupSocialFragment) {
      injectSignupSocialFragment(signupSocialFragment);
    }

    /**
     * Builds a new SocialAuthProviders for each injection from the parent's cached Google and
     * Facebook clients. It does not read socialAuthProvidersProvider.
     */
    private SocialAuthProviders socialAuthProviders() {
      return new SocialAuthProviders(SocialAuthModule_Companion_GoogleAuthProviderFactory.googleAuthProvider(coreComponent.googleAuthClientProvider.get()), new FacebookAuthProvider(coreComponent.facebookAuthClientProvider.get()));
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // The login fragment gets social providers, the shared view-model factory and analytics. The
      // email login and sign-up fragments below get the same factory and analytics without social
      // providers.
      LoginFragment_MembersInjector.injectSocialAuthProviders(instance, socialAuthProviders());
      LoginFragment_MembersInjector.injectViewModelFactory(instance, coreComponent.viewModelFactoryProvider.get());
      LoginFragment_MembersInjector.injectAnalyticsManager(instance, coreComponent.analyticsManagerProvider.get());
      return instance;
    }

    private LoginEmailFragment injectLoginEmailFragment(LoginEmailFragment instance) {
      LoginEmailFragment_MembersInjector.injectViewModelFactory(instance, coreComponent.viewModelFactoryProvider.get());
      LoginEmailFragment_MembersInjector.injectAnalyticsManager(instance, coreComponent.analyticsManagerProvider.get());
      return instance;
    }

    private PasswordResetFragment injectPasswordResetFragment(PasswordResetFragment instance) {
      PasswordResetFragment_MembersInjector.injectViewModelFactory(instance, coreComponent.viewModelFactoryProvider.get());
      return instance;
    }

    private SignupEmailFragment injectSignupEmailFragment(SignupEmailFragment instance) {
      SignupEmailFragment_MembersInjector.injectViewModelFactory(instance, coreComponent.viewModelFactoryProvider.get());
      SignupEmailFragment_MembersInjector.injectAnalyticsManager(instance, coreComponent.analyticsManagerProvider.get());
      return instance;
    }

    private SignupSocialFragment injectSignupSocialFragment(SignupSocialFragment instance) {
      // The social sign-up fragment gets only the view-model factory. Its view model already
      // receives socialAuthProvidersProvider through the map.
      SignupSocialFragment_MembersInjector.injectViewModelFactory(instance, coreComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }
}
