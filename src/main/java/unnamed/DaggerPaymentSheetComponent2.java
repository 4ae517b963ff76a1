/*
 * Assembles the payment sheet object graph with Dagger. builder() yields a builder that requires
 * an Application, and build() creates the root component, whose initialize method assigns all of
 * its provider fields in dependency order. Providers wrapped in DoubleCheck cache one instance per
 * root component. The helper methods such as stripeRepository() construct new objects on every
 * call, and unwrapped providers get no caching from this class. Three child components keep a
 * parent reference and read the root's provider fields directly, adding a few providers of their
 * own, so a root must finish constructing before any child builder is used.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.paymentsheet.analytics.EventReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function1;

@DaggerGenerated
public final class DaggerPaymentSheetComponent2 {
    /**
     * Each call returns a new builder, and each root component built from it owns its own
     * DoubleCheck caches, so separate builds share no cached instances.
     */
    public static PaymentSheetComponent.Builder builder() {
        return new DaggerPaymentSheetComponentBuilder();
    }

    public static final class DaggerPaymentSheetComponentBuilder implements PaymentSheetComponent.Builder {
        public Application application;

        public DaggerPaymentSheetComponentBuilder() {
        }

        @Override
        public DaggerPaymentSheetComponentBuilder setApplication(Application application) {
            // checkNotNull throws a NullPointerException for a null Application, so the field
            // stays null only when this setter was never called.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public PaymentSheetComponent build() {
            // Fails with an IllegalStateException if setApplication was skipped. The three modules
            // are created fresh on every build, so calling build twice yields two independent
            // graphs.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            return new PaymentSheetComponentImpl(new GooglePayModule(), new WorkContextModule(), new LoggingModule(), this.application);
        }
    }

    /**
     * Root component that holds every shared provider. Its helper methods assemble per-call
     * objects (request executor, analytics factory, repository) around the cached logging config,
     * work context and string set.
     */
    public static final class PaymentSheetComponentImpl implements PaymentSheetComponent {
        public Provider<com.stripe.android.paymentsheet.paymentdatacollection.bacs.c> bacsComponentProvider;
        public Provider<PaymentMethodComponent.Builder> PaymentSheetSubcomponentBuilderProvider;
        public Provider<com.stripe.android.link.a> linkComponentProvider;
        public Provider<com.stripe.android.link.b> linkLauncherProvider;
        public Provider<Boolean> google_pay_readyProvider;
        public Provider<LauncherHandler.Factory> paymentLauncherAssistedFactoryProvider;
        public Provider<ValueSupplier<String>> stripeAccountIdProvider;
        public Provider<Locale> LocaleProvider;
        public Provider<EventReporter.Mode> EventReporterModeProvider;
        public Provider<Boolean> booleanFlagProvider;
        public Provider<LoggingConfig> configProvider;
        public Provider<WorkContext> configProvider2;
        public Provider<RequestExecutor> linkApiProvider;
        public Provider<Application> applicationProvider;
        public Provider<KeyConfiguration> stripe_PublishableKey_PreferenceProvider;
        public Provider<ValueSupplier<String>> stripePublishableKeyProvider;
        public Provider<Set<String>> setProvider;
        public Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;
        public Provider<DurationTracker> durationTrackerProvider;
        public Provider<com.stripe.android.paymentsheet.analytics.a> eventReporterProvider;
        public Provider<Function1<PrefsKey, PrefsRepository>> ProcessProvider;
        public Provider<Function1<GooglePayEnvironment, GooglePayRepository>> FormatterProvider;
        public Provider<com.stripe.android.networking.a> stripeApiRepositoryProvider;
        public Provider<IntentRepository> intentRepositoryProvider;
        public Provider<RequestOptions> deviceProvider;
        public Provider<ElementsRepository> applyProvider;
        public Provider<DefaultCustomerRepository> customerRepositoryProvider;
        public Provider<ViewModelComponent.Builder> ViewModelComponentBuilderProvider;
        public Provider<ViewModelComponentStore> viewModelComponentStoreProvider;
        public Provider<ComponentCoordinator> componentCoordinatorProvider;
        public Provider<LocalStore> repositoryProvider;
        public Provider<DefaultPaymentSheetLoader> linkStoreProvider;
        /**
         * self is simply this. The anonymous providers in initialize hand it to child builders, so
         * every child points back at this root.
         */
        public final PaymentSheetComponentImpl self;
        public final Application application;

        public PaymentSheetComponentImpl(GooglePayModule googlePayModule, WorkContextModule workContextModule, LoggingModule loggingModule, Application application) {
            this.self = this;
            this.application = application;
            // initialize runs last, after application is stored, and child components and helper
            // methods read the fields it fills.
            initialize(googlePayModule, workContextModule, loggingModule, application);
        }

        @Override
        public PaymentSheetViewModelComponent.Builder createSubcomponentBuilder() {
            // Each call makes a new builder bound to this root. Args and SavedStateHandle must
            // both be set before build.
            return new PaymentSheetViewModelComponentBuilder(this.self);
        }

        /**
         * Builds a new executor per call. configProvider and configProvider2 are
         * DoubleCheck-wrapped, so every executor shares the same config and work context
         * instances.
         */
        public final RequestExecutor requestExecutor() {
            return new RequestExecutor(this.configProvider.get(), this.configProvider2.get());
        }

        /**
         * Re-reads the publishable-key supplier through stripePublishableKey() on each call and
         * pairs it with the application and the cached string set.
         */
        public final PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(this.application, stripePublishableKey(), this.setProvider.get());
        }

        public final com.stripe.android.networking.a stripeRepository() {
            // Each call also creates its own analytics factory and request executor through the
            // helpers above. Two repositories therefore share only the cached config, work context
            // and string set.
            return new com.stripe.android.networking.a(this.application, stripePublishableKey(), this.configProvider2.get(), this.setProvider.get(), paymentAnalyticsRequestFactory(), requestExecutor(), this.configProvider.get());
        }

        public final com.stripe.android.paymentsheet.b workManagerProvider() {
            // Each call builds a whole new repository chain through stripeRepository(). The Google
            // Pay readiness flag comes from a DoubleCheck provider, so it is fixed for the life of
            // this root.
            return new com.stripe.android.paymentsheet.b(this.application, stripeRepository(), this.google_pay_readyProvider.get().booleanValue(), stripePublishableKey(), stripeAccountId());
        }

        /**
         * The key supplier here and the account-id supplier below are both derived from the same
         * key-configuration provider.
         */
        public final ValueSupplier<String> stripePublishableKey() {
            return PublishableKeyFactory.provide(this.stripe_PublishableKey_PreferenceProvider);
        }

        public final ValueSupplier<String> stripeAccountId() {
            return AccountIdFactory.provide(this.stripe_PublishableKey_PreferenceProvider);
        }

        /**
         * Order matters here because each factory receives the provider objects held in the fields
         * at the moment it is created. A field must be assigned before any later line passes it
         * on; moving a line above its dependencies would hand the factory a null provider.
         */
        public final void initialize(GooglePayModule googlePayModule, WorkContextModule workContextModule, LoggingModule loggingModule, Application application) {
            // DoubleCheck.provider caches the first value it produces, so these behave as single
            // instances within this root.
            this.EventReporterModeProvider = DoubleCheck.provider(EventReporterModeFactory.create());
            this.booleanFlagProvider = DoubleCheck.provider(BooleanFlagFactory.create());
            this.configProvider = DoubleCheck.provider(LoggingConfigFactory.create(loggingModule, this.booleanFlagProvider));
            this.configProvider2 = DoubleCheck.provider(WorkContextFactory.create(workContextModule));
            // This provider is not wrapped in DoubleCheck, so this class adds no caching for the
            // request executor; downstream factories receive the provider itself.
            this.linkApiProvider = RequestExecutorFactory.create(this.configProvider, this.configProvider2);
            // InstanceFactory wraps the already-known Application so that factories can take it
            // like any other provider.
            this.applicationProvider = InstanceFactory.create(application);
            this.stripe_PublishableKey_PreferenceProvider = KeyConfigurationFactory.create(this.applicationProvider);
            this.stripePublishableKeyProvider = PublishableKeyFactory.create(this.stripe_PublishableKey_PreferenceProvider);
            this.setProvider = DoubleCheck.provider(StringSetFactory.create());
            this.paymentAnalyticsRequestFactoryProvider = ProvidePaymentAnalyticsRequestFactory.create(this.applicationProvider, this.stripePublishableKeyProvider, this.setProvider);
            this.durationTrackerProvider = DoubleCheck.provider(DurationTrackerFactory.create());
            // The event reporter is cached, so the sheet loader and every view model from this
            // root receive the same reporter instance.
            this.eventReporterProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.analytics.b.a(this.EventReporterModeProvider, this.linkApiProvider, this.paymentAnalyticsRequestFactoryProvider, this.durationTrackerProvider, this.configProvider2));
            this.ProcessProvider = DoubleCheck.provider(PrefsRepositoryFunctionFactory.create(this.applicationProvider, this.configProvider2));
            this.FormatterProvider = GooglePayRepositoryFunctionFactory.create(googlePayModule, this.applicationProvider, this.configProvider);
            this.stripeApiRepositoryProvider = StripeRepositoryFactory.create(this.applicationProvider, this.stripePublishableKeyProvider, this.configProvider2, this.setProvider, this.paymentAnalyticsRequestFactoryProvider, this.linkApiProvider, this.configProvider);
            this.intentRepositoryProvider = IntentRepositoryFactory.create(this.stripeApiRepositoryProvider, this.stripe_PublishableKey_PreferenceProvider, this.configProvider2);
            this.deviceProvider = RequestOptionsFactory.create(this.applicationProvider, this.stripe_PublishableKey_PreferenceProvider);
            this.applyProvider = ElementsRepositoryFactory.create(this.linkApiProvider, this.deviceProvider);
            // The customer repository is cached and is shared by the sheet loader and every view
            // model created from this root.
            this.customerRepositoryProvider = DoubleCheck.provider(DefaultCustomerRepositoryFactory.create(this.stripeApiRepositoryProvider, this.stripe_PublishableKey_PreferenceProvider, this.configProvider, this.applyProvider, this.configProvider2, this.setProvider));
            // Each get() returns a new view-model component builder tied to this root. The store
            // below receives the provider itself, so every builder it obtains is new.
            this.ViewModelComponentBuilderProvider = new Provider<ViewModelComponent.Builder>() {
                @Override
                public ViewModelComponent.Builder get() {
                    return new ViewModelComponentBuilder(PaymentSheetComponentImpl.this.self);
                }
            };
            this.viewModelComponentStoreProvider = DoubleCheck.provider(ViewModelComponentStoreFactory.create(this.ViewModelComponentBuilderProvider));
            this.componentCoordinatorProvider = ComponentCoordinatorFactory.create(this.viewModelComponentStoreProvider);
            this.repositoryProvider = DoubleCheck.provider(LocalStoreFactory.create(this.applicationProvider));
            // The sheet loader consumes the widest set of dependencies, so every provider it takes
            // must already be assigned above. The error reporter factory is created inline and not
            // kept in a field.
            this.linkStoreProvider = DoubleCheck.provider(DefaultPaymentSheetLoaderFactory.create(this.ProcessProvider, this.FormatterProvider, this.intentRepositoryProvider, this.customerRepositoryProvider, ErrorReporterFactory.create(), this.configProvider, this.eventReporterProvider, this.configProvider2, this.componentCoordinatorProvider, this.repositoryProvider));
            this.bacsComponentProvider = DoubleCheck.provider(BacsLauncherFactory.create());
            // Follows the same pattern as the view-model builder provider: a fresh payment-method
            // component builder on each get(), consumed by the link launcher below.
            this.PaymentSheetSubcomponentBuilderProvider = new Provider<PaymentMethodComponent.Builder>() {
                @Override
                public PaymentMethodComponent.Builder get() {
                    return new PaymentSheetSubcomponentBuilder(PaymentSheetComponentImpl.this.self);
                }
            };
            this.linkComponentProvider = LinkComponentFactory.create(this.stripeApiRepositoryProvider);
            // The link launcher is cached, and it and createInteractorFactory depend on the same
            // local-store instance from repositoryProvider.
            this.linkLauncherProvider = DoubleCheck.provider(LinkLauncherFactory.create(this.PaymentSheetSubcomponentBuilderProvider, this.linkComponentProvider, this.repositoryProvider));
            this.google_pay_readyProvider = DoubleCheck.provider(GooglePayReadyFactory.create());
            this.paymentLauncherAssistedFactoryProvider = DoubleCheck.provider(ProvideLauncherHandlerFactory.create());
            // This field is assigned near the end, yet ViewModelComponentImpl reads it. That
            // ordering holds because nothing in initialize calls get(), so no child exists before
            // the constructor returns.
            this.stripeAccountIdProvider = AccountIdFactory.create(this.stripe_PublishableKey_PreferenceProvider);
            this.LocaleProvider = DoubleCheck.provider(LocaleFactory.create(loggingModule));
        }
    }

    /**
     * Builder for a view-model component. ComponentArgs is mandatory, and leaving it unset makes
     * build throw IllegalStateException.
     */
    public static final class ViewModelComponentBuilder implements ViewModelComponent.Builder {
        public ComponentArgs arguments;
        public final PaymentSheetComponentImpl parent;

        public ViewModelComponentBuilder(PaymentSheetComponentImpl paymentSheetComponentImpl) {
            this.parent = paymentSheetComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder setArguments(ComponentArgs componentArgs) {
            this.arguments = Preconditions.checkNotNull(componentArgs);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(this.arguments, ComponentArgs.class);
            return new ViewModelComponentImpl(this.parent, this.arguments);
        }
    }

    /**
     * Both args and savedStateHandle are required. The setters reject null immediately, and build
     * rejects either one left unset.
     */
    public static final class PaymentSheetViewModelComponentBuilder implements PaymentSheetViewModelComponent.Builder {
        public PaymentSheetArgs args;
        public final PaymentSheetComponentImpl parent;
        public SavedStateHandle savedStateHandle;

        public PaymentSheetViewModelComponentBuilder(PaymentSheetComponentImpl paymentSheetComponentImpl) {
            this.parent = paymentSheetComponentImpl;
        }

        @Override
        public PaymentSheetViewModelComponentBuilder setArgs(PaymentSheetArgs paymentSheetArgs) {
            this.args = Preconditions.checkNotNull(paymentSheetArgs);
            return this;
        }

        @Override
        public PaymentSheetViewModelComponentBuilder setSavedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public PaymentSheetViewModelComponent build() {
            Preconditions.checkBuilderRequirement(this.args, PaymentSheetArgs.class);
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            return new PaymentSheetViewModelComponentImpl(this.parent, this.args, this.savedStateHandle);
        }
    }

    /**
     * Per-sheet component that keeps the sheet arguments and saved state and builds its own
     * launcher factories in initialize. Its other dependencies are cached instances drawn from the
     * parent.
     */
    public static final class PaymentSheetViewModelComponentImpl implements PaymentSheetViewModelComponent {
        public Provider<GooglePayLauncherFactory> googlePayLauncherFactoryProvider;
        public com.stripe.android.googlepaylauncher.n googlePayPaymentMethodLauncherFactory;
        public Provider<com.stripe.android.payments.paymentlauncher.g> paymentLauncherAssistedFactoryProvider;
        public com.stripe.android.payments.paymentlauncher.i paymentLauncherAssistedFactory;
        public final PaymentSheetArgs args;
        public final PaymentSheetComponentImpl parent;
        public final PaymentSheetViewModelComponentImpl self;
        public final SavedStateHandle savedStateHandle;

        public PaymentSheetViewModelComponentImpl(PaymentSheetComponentImpl paymentSheetComponentImpl, PaymentSheetArgs paymentSheetArgs, SavedStateHandle savedStateHandle) {
            this.self = this;
            this.parent = paymentSheetComponentImpl;
            this.args = paymentSheetArgs;
            this.savedStateHandle = savedStateHandle;
            initialize(paymentSheetArgs, savedStateHandle);
        }

        @Override
        public com.stripe.android.paymentsheet.q createViewModel() {
            // Each call makes a new view model, but most dependencies come from the parent's
            // cached providers. View models from one root therefore share the event reporter,
            // loader, customer repository, Bacs launcher, config, work context and component
            // store. The key configuration is passed as a Dagger Lazy, so it is resolved only on
            // first use.
            return new com.stripe.android.paymentsheet.q(this.parent.application, ArgsConfigurationFactory.provide(this.args), (EventReporter) this.parent.eventReporterProvider.get(), DoubleCheck.lazy(this.parent.stripe_PublishableKey_PreferenceProvider), (PaymentSheetLoader) this.parent.linkStoreProvider.get(), (CustomerRepository) this.parent.customerRepositoryProvider.get(), createResultCallback(), this.paymentLauncherAssistedFactoryProvider.get(), this.googlePayLauncherFactoryProvider.get(), (com.stripe.android.paymentsheet.paymentdatacollection.bacs.c) this.parent.bacsComponentProvider.get(), (LoggingConfig) this.parent.configProvider.get(), (WorkContext) this.parent.configProvider2.get(), this.savedStateHandle, createInteractorFactory(), (ComponentStore) this.parent.viewModelComponentStoreProvider.get(), this.parent.workManagerProvider(), (LauncherHandler.Factory) this.parent.paymentLauncherAssistedFactoryProvider.get());
        }

        public final com.stripe.android.paymentsheet.f createInteractorFactory() {
            // Passes a newly built PaymentSheetSubcomponentBuilder rather than the parent's
            // builder provider, together with the shared link launcher, component store and local
            // store and this component's saved state.
            return new com.stripe.android.paymentsheet.f((com.stripe.android.link.b) this.parent.linkLauncherProvider.get(), (ComponentStore) this.parent.viewModelComponentStoreProvider.get(), this.savedStateHandle, (LocalStore) this.parent.repositoryProvider.get(), new PaymentSheetSubcomponentBuilder(this.parent));
        }

        public final PrefsRepository createResultCallback() {
            // Derived on each call from this component's args, the application and the shared work
            // context.
            return ArgsPrefsRepositoryFactory.provide(this.args, this.parent.application, (WorkContext) this.parent.configProvider2.get());
        }

        public final void initialize(PaymentSheetArgs paymentSheetArgs, SavedStateHandle savedStateHandle) {
            // Each wrapper is built from the object created on the line before it, so each
            // factory-then-provider pair must stay in this order.
            this.paymentLauncherAssistedFactory = com.stripe.android.payments.paymentlauncher.i.a(this.parent.booleanFlagProvider, this.parent.setProvider);
            this.paymentLauncherAssistedFactoryProvider = com.stripe.android.payments.paymentlauncher.h.b(this.paymentLauncherAssistedFactory);
            this.googlePayPaymentMethodLauncherFactory = com.stripe.android.googlepaylauncher.n.a(this.parent.applicationProvider, this.parent.FormatterProvider, this.parent.paymentAnalyticsRequestFactoryProvider, this.parent.linkApiProvider);
            this.googlePayLauncherFactoryProvider = ProvideGooglePayLauncherFactory.create(this.googlePayPaymentMethodLauncherFactory);
        }
    }

    /**
     * View-model component keyed by ComponentArgs. Its DoubleCheck providers cache per instance,
     * so two components from the same root get separate account managers, remote services and
     * view-model factories.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponent {
        public Provider<ComponentArgs> argsProvider;
        public final ComponentArgs args;
        public Provider<PaymentMethodSource> provideLinkAccountManagerProvider;
        public Provider<AccountManager> provideLinkAccountManagerProvider2;
        public Provider<DefaultPaymentMethodSource> provideLinkApiRepositoryProvider;
        public final PaymentSheetComponentImpl parent;
        public Provider<RemoteService> provideLinkPaymentDetailsModifyRepositoryProvider;
        public Provider<ComponentViewModelFactory> viewModelFactoryProvider;
        public final ViewModelComponentImpl self;

        public ViewModelComponentImpl(PaymentSheetComponentImpl paymentSheetComponentImpl, ComponentArgs componentArgs) {
            this.self = this;
            this.parent = paymentSheetComponentImpl;
            this.args = componentArgs;
            initializeFactories(componentArgs);
        }

        @Override
        public ComponentViewModel createViewModel() {
            // The payment-method source passed here is the same cached instance the view-model
            // factory received, because both read provideLinkAccountManagerProvider.
            return new ComponentViewModel(this.args, this.viewModelFactoryProvider.get(), this.provideLinkAccountManagerProvider.get(), (LoggingConfig) this.parent.configProvider.get());
        }

        @Override
        public ComponentArgs getArgs() {
            return this.args;
        }

        @Override
        public ComponentViewModelFactory getViewModelFactory() {
            return this.viewModelFactoryProvider.get();
        }

        private void initializeFactories(ComponentArgs componentArgs) {
            // Wraps the given args so the view-model factory provider can take them as a
            // dependency.
            this.argsProvider = InstanceFactory.create(componentArgs);
            this.provideLinkPaymentDetailsModifyRepositoryProvider = DoubleCheck.provider(RemoteServiceFactory.create(this.parent.configProvider, this.parent.configProvider2));
            this.provideLinkAccountManagerProvider2 = DoubleCheck.provider(AccountManagerFactory.create(this.parent.stripePublishableKeyProvider, this.parent.stripeAccountIdProvider, this.parent.stripeApiRepositoryProvider, this.provideLinkPaymentDetailsModifyRepositoryProvider, this.parent.configProvider2, this.parent.LocaleProvider, this.parent.applyProvider));
            this.provideLinkApiRepositoryProvider = DefaultPaymentMethodSourceFactory.create(this.parent.linkApiProvider, this.parent.paymentAnalyticsRequestFactoryProvider, this.parent.applyProvider, this.parent.configProvider2, this.parent.configProvider, this.parent.durationTrackerProvider);
            // Caches the otherwise uncached source provider. The raw cast lets a provider of
            // DefaultPaymentMethodSource stand where a PaymentMethodSource provider is expected.
            this.provideLinkAccountManagerProvider = DoubleCheck.provider((Provider) this.provideLinkApiRepositoryProvider);
            // Created last because it takes the args provider and both cached providers assigned
            // above.
            this.viewModelFactoryProvider = DoubleCheck.provider(ProvideComponentViewModelFactory.create(this.argsProvider, this.provideLinkAccountManagerProvider2, this.provideLinkAccountManagerProvider, this.parent.applyProvider));
        }
    }

    /**
     * This builder takes no inputs. Each build returns a new payment-method component bound to the
     * same root, with its own cached source.
     */
    public static final class PaymentSheetSubcomponentBuilder implements PaymentMethodComponent.Builder {
        public final PaymentSheetComponentImpl parent;

        public PaymentSheetSubcomponentBuilder(PaymentSheetComponentImpl paymentSheetComponentImpl) {
            this.parent = paymentSheetComponentImpl;
        }

        @Override
        public PaymentMethodComponent build() {
            return new PaymentMethodComponentImpl(this.parent);
        }
    }

    /**
     * Payment-method component holding one cached source per instance, shared by every store it
     * creates.
     */
    public static final class PaymentMethodComponentImpl implements PaymentMethodComponent {
        public Provider<DefaultPaymentMethodSource> provideLinkApiRepositoryProvider;
        public Provider<PaymentMethodSource> provideProvider;
        public final PaymentSheetComponentImpl parent;
        public final PaymentMethodComponentImpl self;

        public PaymentMethodComponentImpl(PaymentSheetComponentImpl paymentSheetComponentImpl) {
            this.self = this;
            this.parent = paymentSheetComponentImpl;
            initialize();
        }

        @Override
        public PaymentMethodStore createStore() {
            // Each call makes a new store, but all stores from this component share one source
            // through the DoubleCheck wrapper.
            return new PaymentMethodStore(this.provideProvider.get());
        }

        private void initialize() {
            // Uses the same dependencies as the source in ViewModelComponentImpl, but through a
            // separate provider, so this class caches the two independently.
            this.provideLinkApiRepositoryProvider = DefaultPaymentMethodSourceFactory.create(this.parent.linkApiProvider, this.parent.paymentAnalyticsRequestFactoryProvider, this.parent.applyProvider, this.parent.configProvider2, this.parent.configProvider, this.parent.durationTrackerProvider);
            this.provideProvider = DoubleCheck.provider((Provider) this.provideLinkApiRepositoryProvider);
        }
    }
}
