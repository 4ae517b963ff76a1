/*
 * Wires a Dagger object graph for the payment sheet. ComponentBuilder collects a context and a
 * product-usage set, and its build creates PaymentSheetComponentImpl, whose initialize links each
 * provider to the ones it depends on. The subcomponent builders each hold that parent, so the
 * subcomponents they build read the parent's providers and share its cached instances. Providers
 * wrapped in DoubleCheck create their value on the first get and reuse it, while the rest go back
 * to their factory on each get. The parent must exist before any subcomponent, and each
 * subcomponent adds only its own inputs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPaymentSheetComponent {
  // Returns a new builder on each call; no graph object exists until that builder's build runs.
  public static PaymentSheetComponent.Builder builder() {
    return new ComponentBuilder();
  }

  // Root of the graph: holds one provider per binding, all assigned in initialize, and owns every
  // cached instance that its subcomponents read.
  public static final class PaymentSheetComponentImpl implements PaymentSheetComponent {
    /**
     * Set by the field initializer before the constructor body runs, so initialize and the
     * anonymous providers can pass this component to the subcomponent builders.
     */
    public final PaymentSheetComponentImpl paymentSheetComponentImpl = this;

    public Provider<EventProcessor> eventProcessorProvider;

    public Provider<Function1<CallbackHost, CallbackHandler>> provideCallbackFactoryProvider;

    public Provider<EventReporter.Mode> eventReporterModeProvider;

    public Provider<Boolean> enableLoggingProvider;

    public Provider<PaymentEventListener> eventListenerProvider;

    public Provider<SessionRepository> sessionRepositoryProvider;

    public Provider<Sink> sinkProvider;

    public Provider<StatusBarColor> statusBarColorProvider;

    public Provider<ValueSource<String>> publishableKeyProvider;

    public Provider<Set<String>> productUsageProvider;

    public Provider<PaymentAnalyticsRequestFactory> analyticsRequestFactoryProvider;

    public Provider<TimeSource> timeProvider;

    public Provider<com.stripe.android.paymentsheet.analytics.a> eventReporterProvider;

    public Provider<com.stripe.android.networking.a> analyticsRequestExecutorProvider;

    public Provider<Context> contextProvider;

    public Provider<ApiRepository> stripeApiRepositoryProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<LinkSubcomponent.Builder> linkSubcomponentBuilderProvider;

    public Provider<com.stripe.android.link.a> linkAccountInfoProvider;

    public Provider<LinkStateStore> linkStateHolderProvider;

    public Provider<com.stripe.android.link.b> linkConfigurationCoordinatorProvider;

    public Provider<ViewModelSubcomponent.Builder> viewModelSubcomponentBuilderProvider;

    public Provider<SheetLoader> paymentSheetLoaderProvider;

    public Provider<BankAccountTokenSource.Factory> bankAccountTokenProvider;

    public Provider<ValueSource<String>> clientSecretProvider;

    public Provider<Locale> provideLocaleProvider;

    /**
     * All wiring runs in the constructor, so the component is ready as soon as
     * ComponentBuilder.build returns it.
     */
    public PaymentSheetComponentImpl(EventReporterModeModule eventReporterModeModuleParam,
        EventProcessorModule eventProcessorModuleParam, SessionModule sessionModuleParam,
        Context contextParam, Set<String> productUsageParam) {

      initialize(eventReporterModeModuleParam, eventProcessorModuleParam, sessionModuleParam, contextParam, productUsageParam);

    }

    /**
     * Order matters: Java passes each field's current value, so a provider must be assigned before
     * a later line passes it to a factory, or that factory receives null. For example,
     * contextProvider comes first because the callback, status-bar, analytics and link-state
     * factories all take it.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final EventReporterModeModule eventReporterModeModuleParam,
        final EventProcessorModule eventProcessorModuleParam, final SessionModule sessionModuleParam,
        final Context contextParam, final Set<String> productUsageParam) {
      // InstanceFactory hands back this same context on every get and rejects a null instance.
      this.contextProvider = InstanceFactory.create(contextParam);
      // DoubleCheck makes this lazy and cached: the processor is built on the first get and
      // returned again afterwards, so every consumer below shares one instance.
      this.eventProcessorProvider = DoubleCheck.provider(EventProcessorFactory.create(eventProcessorModuleParam));
      this.provideCallbackFactoryProvider = DoubleCheck.provider(CallbackFactoryFactory.create(contextProvider, eventProcessorProvider));
      this.eventReporterModeProvider = DoubleCheck.provider(EventReporterModeFactory.create(eventReporterModeModuleParam));
      this.enableLoggingProvider = DoubleCheck.provider(EnableLoggingFactory.create());
      // Takes the logging-flag provider, so enableLoggingProvider must be assigned on the line
      // above.
      this.sessionRepositoryProvider = DoubleCheck.provider(SessionRepositoryFactory.create(sessionModuleParam, enableLoggingProvider));
      // Not wrapped in DoubleCheck, so nothing in this component caches the sink; each get goes
      // back to SinkFactory.
      this.sinkProvider = SinkFactory.create(sessionRepositoryProvider, eventProcessorProvider);
      this.statusBarColorProvider = StatusBarColorFactory.create(contextProvider);
      this.publishableKeyProvider = PublishableKeyFactory.create(statusBarColorProvider);
      this.productUsageProvider = InstanceFactory.create(productUsageParam);
      this.analyticsRequestFactoryProvider = AnalyticsRequestFactoryFactory.create(contextProvider, publishableKeyProvider, productUsageProvider);
      this.timeProvider = DoubleCheck.provider(TimeFactory.create());
      this.eventReporterProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.analytics.b.a(eventReporterModeProvider, sinkProvider, analyticsRequestFactoryProvider, timeProvider, eventProcessorProvider));
      this.analyticsRequestExecutorProvider = AnalyticsRequestExecutorFactory.create(contextProvider, publishableKeyProvider, eventProcessorProvider, productUsageProvider, analyticsRequestFactoryProvider, sinkProvider, sessionRepositoryProvider);
      this.eventListenerProvider = EventListenerFactory.create(contextProvider, statusBarColorProvider);
      this.stripeApiRepositoryProvider = ApiRepositoryFactory.create(sinkProvider, eventListenerProvider);
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory.create(analyticsRequestExecutorProvider, statusBarColorProvider, sessionRepositoryProvider, stripeApiRepositoryProvider, eventProcessorProvider, productUsageProvider));
      // An anonymous provider rather than a cached one: each get returns a new
      // LinkSubcomponentBuilder bound to this component.
      this.linkSubcomponentBuilderProvider = new Provider<LinkSubcomponent.Builder>() {
        @Override
        public LinkSubcomponent.Builder get() {
          return new LinkSubcomponentBuilder(paymentSheetComponentImpl);
        }
      };
      this.linkAccountInfoProvider = LinkAccountInfoFactory.create(analyticsRequestExecutorProvider);
      this.linkStateHolderProvider = DoubleCheck.provider(LinkStateStoreFactory.create(contextProvider));
      // The coordinator is cached, and it receives the builder provider itself rather than an
      // already built link subcomponent.
      this.linkConfigurationCoordinatorProvider = DoubleCheck.provider(LinkCoordinatorFactory.create(linkSubcomponentBuilderProvider, linkAccountInfoProvider, linkStateHolderProvider));
      // Same pattern as the link builder: each get creates a new ViewModelSubcomponentBuilder
      // bound to this component.
      this.viewModelSubcomponentBuilderProvider = new Provider<ViewModelSubcomponent.Builder>() {
        @Override
        public ViewModelSubcomponent.Builder get() {
          return new ViewModelSubcomponentBuilder(paymentSheetComponentImpl);
        }
      };
      // The cached loader is handed the view-model builder provider, not a built subcomponent.
      this.paymentSheetLoaderProvider = DoubleCheck.provider(SheetLoaderFactory.create(viewModelSubcomponentBuilderProvider));
      this.bankAccountTokenProvider = DoubleCheck.provider(BankAccountTokenFactory.create());
      this.clientSecretProvider = ClientSecretFactory.create(statusBarColorProvider);
      // The locale comes from the same SessionModule instance as the session repository.
      this.provideLocaleProvider = DoubleCheck.provider(LocaleFactory.create(sessionModuleParam));
    }

    /**
     * A new builder per call; sheet subcomponents built from it share this component's cached
     * providers.
     */
    @Override
    public PaymentSheetSubcomponent.Builder subcomponentBuilder() {
      return new PaymentSheetSubcomponentBuilder(paymentSheetComponentImpl);
    }
  }

  // Collects the two required inputs; the modules have no-argument constructors and are created
  // inside build.
  public static final class ComponentBuilder implements PaymentSheetComponent.Builder {
    public Context context;

    public Set<String> productUsage;

    public ComponentBuilder() {
    }

    @Override
    public ComponentBuilder context(Context object) {
      // checkNotNull throws NullPointerException at once, so a null context fails here rather than
      // at build.
      this.context = Preconditions.checkNotNull(object);
      return this;
    }

    @Override
    public ComponentBuilder productUsage(Set<String> object) {
      this.productUsage = Preconditions.checkNotNull(object);
      return this;
    }

    @Override
    public PaymentSheetComponent build() {
      // Throws IllegalStateException for an unset input; the context is checked first, so a
      // builder missing both inputs reports the context.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(productUsage, Set.class);
      // Each build makes new modules and a new component, so two builds share no cached instances.
      return new PaymentSheetComponentImpl(new EventReporterModeModule(), new EventProcessorModule(), new SessionModule(), context, productUsage);
    }
  }

  // Collects the sheet's per-screen inputs; application, saved state and args must all be set
  // before build.
  public static final class PaymentSheetSubcomponentBuilder implements PaymentSheetSubcomponent.Builder {
    public Application application;

    public SavedStateHandle savedStateHandle;

    public com.stripe.android.paymentsheet.g args;

    public final PaymentSheetComponentImpl paymentSheetComponentImpl;

    public PaymentSheetSubcomponentBuilder(PaymentSheetComponentImpl paymentSheetComponentImpl) {
      this.paymentSheetComponentImpl = paymentSheetComponentImpl;
    }

    @Override
    public PaymentSheetSubcomponentBuilder application(Application object) {
      this.application = Preconditions.checkNotNull(object);
      return this;
    }

    @Override
    public PaymentSheetSubcomponentBuilder savedStateHandle(SavedStateHandle object) {
      this.savedStateHandle = Preconditions.checkNotNull(object);
      return this;
    }

    @Override
    public PaymentSheetSubcomponentBuilder args(com.stripe.android.paymentsheet.g object) {
      this.args = Preconditions.checkNotNull(object);
      return this;
    }

    @Override
    public PaymentSheetSubcomponent build() {
      // Fails with IllegalStateException for the first unset input, in the order application,
      // saved state, args.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(args, com.stripe.android.paymentsheet.g.class);
      return new PaymentSheetSubcomponentImpl(paymentSheetComponentImpl, application, savedStateHandle, args);
    }
  }

  // Keeps the per-screen inputs and reads everything else from the parent; it wraps nothing in
  // DoubleCheck itself.
  public static final class PaymentSheetSubcomponentImpl implements PaymentSheetSubcomponent {
    public final com.stripe.android.paymentsheet.g args;

    public final SavedStateHandle savedStateHandle;

    public final Application application;

    public final PaymentSheetSubcomponentImpl paymentSheetSubcomponentImpl = this;

    public final PaymentSheetComponentImpl paymentSheetComponentImpl;

    public PaymentSheetSubcomponentImpl(PaymentSheetComponentImpl paymentSheetComponentImpl,
        Application applicationParam, SavedStateHandle savedStateHandleParam,
        com.stripe.android.paymentsheet.g argsParam) {

      this.paymentSheetComponentImpl = paymentSheetComponentImpl;
      this.args = argsParam;
      this.savedStateHandle = savedStateHandleParam;
      this.application = applicationParam;

    }

    /**
     * Each call builds a new object. The parent's DoubleCheck providers (callback factory,
     * reporter, view-model factory, processor, session repository, loader and bank-account tokens)
     * return the same instances on every call, while linkHandler is rebuilt each time.
     */
    @Override
    public com.stripe.android.paymentsheet.i create() {
      return new com.stripe.android.paymentsheet.i(args, paymentSheetComponentImpl.provideCallbackFactoryProvider.get(), paymentSheetComponentImpl.eventReporterProvider.get(), paymentSheetComponentImpl.viewModelFactoryProvider.get(), paymentSheetComponentImpl.eventProcessorProvider.get(), application, paymentSheetComponentImpl.sessionRepositoryProvider.get(), savedStateHandle, linkHandler(), paymentSheetComponentImpl.paymentSheetLoaderProvider.get(), paymentSheetComponentImpl.bankAccountTokenProvider.get());
    }

    /**
     * Builds a new handler on each call and passes it a new LinkSubcomponentBuilder directly
     * instead of using the parent's builder provider. The coordinator, loader and state store are
     * the parent's cached ones, and the saved state belongs to this subcomponent.
     */
    public final com.stripe.android.paymentsheet.f linkHandler() {
      return new com.stripe.android.paymentsheet.f(paymentSheetComponentImpl.linkConfigurationCoordinatorProvider.get(), paymentSheetComponentImpl.paymentSheetLoaderProvider.get(), savedStateHandle, paymentSheetComponentImpl.linkStateHolderProvider.get(), new LinkSubcomponentBuilder(paymentSheetComponentImpl));
    }
  }

  // Takes no input besides the parent, so build checks nothing before creating the link
  // subcomponent.
  public static final class LinkSubcomponentBuilder implements LinkSubcomponent.Builder {
    public final PaymentSheetComponentImpl paymentSheetComponentImpl;

    public LinkSubcomponentBuilder(PaymentSheetComponentImpl paymentSheetComponentImpl) {
      this.paymentSheetComponentImpl = paymentSheetComponentImpl;
    }

    @Override
    public LinkSubcomponent build() {
      return new LinkSubcomponentImpl(paymentSheetComponentImpl);
    }
  }

  // Link scope: its DoubleCheck provider caches per LinkSubcomponentImpl, so separate builds do
  // not share the cached value.
  public static final class LinkSubcomponentImpl implements LinkSubcomponent {
    public Provider<LinkEventLog> linkEventsReporterProvider;

    public Provider<LinkAccounts> linkAccountManagerProvider;

    public final LinkSubcomponentImpl linkSubcomponentImpl = this;

    public final PaymentSheetComponentImpl paymentSheetComponentImpl;

    public LinkSubcomponentImpl(PaymentSheetComponentImpl paymentSheetComponentImpl) {

      this.paymentSheetComponentImpl = paymentSheetComponentImpl;
      initialize();

    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // Reads the parent's providers directly, so the processor, session repository and time
      // source it reaches are the parent's cached instances.
      this.linkEventsReporterProvider = LinkEventLogFactory.create(paymentSheetComponentImpl.sinkProvider, paymentSheetComponentImpl.analyticsRequestFactoryProvider, paymentSheetComponentImpl.stripeApiRepositoryProvider, paymentSheetComponentImpl.eventProcessorProvider, paymentSheetComponentImpl.sessionRepositoryProvider, paymentSheetComponentImpl.timeProvider);
      this.linkAccountManagerProvider = DoubleCheck.provider(linkEventsReporterProvider);
    }

    /**
     * Repeated calls return separate LinkSession objects around the same cached value from
     * linkAccountManagerProvider.
     */
    @Override
    public LinkSession createLinkPresenter() {
      return new LinkSession(linkAccountManagerProvider.get());
    }
  }

  // SubcomponentState is the only per-instance input of the view-model subcomponent and must be
  // set before build.
  public static final class ViewModelSubcomponentBuilder implements ViewModelSubcomponent.Builder {
    public SubcomponentState state;

    public final PaymentSheetComponentImpl paymentSheetComponentImpl;

    public ViewModelSubcomponentBuilder(PaymentSheetComponentImpl paymentSheetComponentImpl) {
      this.paymentSheetComponentImpl = paymentSheetComponentImpl;
    }

    @Override
    public ViewModelSubcomponentBuilder state(SubcomponentState object) {
      this.state = Preconditions.checkNotNull(object);
      return this;
    }

    @Override
    public ViewModelSubcomponent build() {
      // Throws IllegalStateException if state was never set.
      Preconditions.checkBuilderRequirement(state, SubcomponentState.class);
      return new ViewModelSubcomponentImpl(paymentSheetComponentImpl, state);
    }
  }

  // Extends ViewModelSubcomponent rather than implementing it. Its providers are created per
  // instance, so its link configuration, controller and presenter are cached per view-model
  // subcomponent and are kept apart from those of any LinkSubcomponentImpl.
  public static final class ViewModelSubcomponentImpl extends ViewModelSubcomponent {
    public Provider<SubcomponentState> paymentOptionsActivityStateProvider;

    public Provider<LinkEventLog> linkEventsReporterProvider;

    public Provider<LinkAccounts> linkAccountManagerProvider;

    public Provider<LinkConfig> linkConfigurationProvider;

    public Provider<LinkController> linkControllerProvider;

    public Provider<LinkPresenter> linkPresenterProvider;

    public final ViewModelSubcomponentImpl viewModelSubcomponentImpl = this;

    public final PaymentSheetComponentImpl paymentSheetComponentImpl;

    public final SubcomponentState state;

    public ViewModelSubcomponentImpl(PaymentSheetComponentImpl paymentSheetComponentImpl,
        SubcomponentState stateParam) {

      this.paymentSheetComponentImpl = paymentSheetComponentImpl;
      this.state = stateParam;
      initialize(stateParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SubcomponentState stateParam) {
      // Wraps the given state so the factories below can take it as a provider; the same object is
      // also kept in the state field.
      this.paymentOptionsActivityStateProvider = InstanceFactory.create(stateParam);
      // Repeats the link-event wiring of LinkSubcomponentImpl, so this subcomponent holds its own
      // provider chain instead of reading one from a link subcomponent.
      this.linkEventsReporterProvider = LinkEventLogFactory.create(paymentSheetComponentImpl.sinkProvider, paymentSheetComponentImpl.analyticsRequestFactoryProvider, paymentSheetComponentImpl.stripeApiRepositoryProvider, paymentSheetComponentImpl.eventProcessorProvider, paymentSheetComponentImpl.sessionRepositoryProvider, paymentSheetComponentImpl.timeProvider);
      this.linkAccountManagerProvider = DoubleCheck.provider(linkEventsReporterProvider);
      this.linkConfigurationProvider = DoubleCheck.provider(LinkConfigFactory.create(paymentSheetComponentImpl.sessionRepositoryProvider, paymentSheetComponentImpl.eventProcessorProvider));
      // The controller combines parent providers with this subcomponent's cached link
      // configuration, so linkConfigurationProvider must be assigned on the line above.
      this.linkControllerProvider = DoubleCheck.provider(LinkControllerFactory.create(paymentSheetComponentImpl.publishableKeyProvider, paymentSheetComponentImpl.clientSecretProvider, paymentSheetComponentImpl.analyticsRequestExecutorProvider, linkConfigurationProvider, paymentSheetComponentImpl.eventProcessorProvider, paymentSheetComponentImpl.provideLocaleProvider, paymentSheetComponentImpl.stripeApiRepositoryProvider));
      // The presenter needs the state, controller and account providers assigned earlier in this
      // method, so it is wired last.
      this.linkPresenterProvider = DoubleCheck.provider(LinkPresenterFactory.create(paymentOptionsActivityStateProvider, linkControllerProvider, linkAccountManagerProvider, paymentSheetComponentImpl.stripeApiRepositoryProvider));
    }

    /**
     * Each call makes a new coordinator, but the presenter and the account value are cached per
     * subcomponent, so repeated calls pass the same ones.
     */
    @Override
    public OptionsCoordinator createCoordinator() {
      return new OptionsCoordinator(state, linkPresenterProvider.get(), linkAccountManagerProvider.get(), paymentSheetComponentImpl.sessionRepositoryProvider.get());
    }

    @Override
    public SubcomponentState getState() {
      return state;
    }

    /**
     * Returns the same cached presenter that createCoordinator passes to each coordinator.
     */
    @Override
    public LinkPresenter getPresenter() {
      return linkPresenterProvider.get();
    }
  }
}
