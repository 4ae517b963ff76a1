/*
 * Dagger component for the payment sheet. Builder takes three required inputs, checks them, and
 * creates ComponentImpl, which sets up its providers once in initialize(). ComponentImpl serves as
 * the parent graph: pollingGraphBuilder() hands itself to SubcomponentBuilder, whose
 * SubcomponentImpl reads the shared dispatcher and a new analytics helper from it. Providers
 * wrapped in DoubleCheck give one shared instance per component. The create* helpers build new
 * objects on each call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
public final class PaymentSheetComponent {
    public static PaymentSheetGraph.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements PaymentSheetGraph.Builder {
        public Application application;
        public PaymentSettings.PaymentConfiguration paymentConfiguration;
        public CoroutineDispatcher dispatcher;

        /**
         * checkNotNull rejects a null argument right away, so a field that was set always holds a
         * value. An unset field stays null until build() checks it.
         */
        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder paymentConfiguration(PaymentSettings.PaymentConfiguration paymentConfiguration) {
            this.paymentConfiguration = Preconditions.checkNotNull(paymentConfiguration);
            return this;
        }

        @Override
        public Builder dispatcher(CoroutineDispatcher dispatcher) {
            this.dispatcher = Preconditions.checkNotNull(dispatcher);
            return this;
        }

        /**
         * All three inputs must be set before this call, or checkBuilderRequirement fails for the
         * first one missing. The two modules are created fresh here, not supplied by the caller.
         */
        @Override
        public PaymentSheetGraph build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(paymentConfiguration, PaymentSettings.PaymentConfiguration.class);
            Preconditions.checkBuilderRequirement(dispatcher, CoroutineDispatcher.class);
            return new ComponentImpl(new DispatcherProvider(), new ApiClientModule(), application, paymentConfiguration, dispatcher);
        }
    }

    /**
     * Child graph for polling. It keeps a link to its parent ComponentImpl so it can reuse the
     * parent's dispatcher and analytics wiring together with its own SavedStateHandle and polling
     * arguments.
     */
    public static final class SubcomponentImpl implements PollingGraph {
        public final com.stripe.android.paymentsheet.paymentdatacollection.polling.c.e pollingArgs;

        public final ComponentImpl componentImpl;

        public final SubcomponentImpl self = this;

        public final SavedStateHandle savedStateHandle;

        public SubcomponentImpl(ComponentImpl componentImpl, SavedStateHandle savedStateHandle,
                com.stripe.android.paymentsheet.paymentdatacollection.polling.c.e pollingArgs) {
            this.componentImpl = componentImpl;
            this.pollingArgs = pollingArgs;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * Builds a new object on every call, each with its own PollingTimer and a newly created
         * analytics helper. Only the dispatcher is shared with the parent.
         */
        @Override
        public com.stripe.android.paymentsheet.paymentdatacollection.polling.c pollingViewModel() {
            return new com.stripe.android.paymentsheet.paymentdatacollection.polling.c(pollingArgs, ComponentImpl.getAnalyticsHelper(componentImpl), new PollingTimer(), ComponentImpl.getDispatcher(componentImpl), savedStateHandle);
        }
    }

    /**
     * Collects the per-screen inputs for the polling child graph. Both must be set before build(),
     * and the parent component is fixed when the builder is created.
     */
    public static final class SubcomponentBuilder implements PollingGraph.Builder {
        public SavedStateHandle savedStateHandle;

        public com.stripe.android.paymentsheet.paymentdatacollection.polling.c.e pollingArgs;

        public final ComponentImpl componentImpl;

        public SubcomponentBuilder(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public SubcomponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public SubcomponentBuilder pollingArgs(com.stripe.android.paymentsheet.paymentdatacollection.polling.c.e pollingArgs) {
            this.pollingArgs = Preconditions.checkNotNull(pollingArgs);
            return this;
        }

        @Override
        public PollingGraph build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(pollingArgs,
                    com.stripe.android.paymentsheet.paymentdatacollection.polling.c.e.class);
            return new SubcomponentImpl(componentImpl, savedStateHandle, pollingArgs);
        }
    }

    /**
     * Main graph. It holds the three builder inputs as final fields, along with the providers set
     * in initialize().
     */
    public static final class ComponentImpl implements PaymentSheetGraph {
        public final ComponentImpl component = this;

        public final PaymentSettings.PaymentConfiguration paymentConfiguration;

        public final CoroutineDispatcher dispatcher;

        public final Application application;

        public Provider<Application> applicationProvider;

        public Provider<Context> contextProvider;

        public Provider<StripeApiClient> stripeApiClient;

        public Provider<AnalyticsRequestParams> analyticsRequestProvider;

        public Provider<PaymentApiFactory> paymentApiFactory;

        public ComponentImpl(DispatcherProvider dispatcherProvider, ApiClientModule apiClientModule,
                Application applicationParam, PaymentSettings.PaymentConfiguration paymentConfiguration,
                CoroutineDispatcher dispatcher) {
            this.application = applicationParam;
            this.paymentConfiguration = paymentConfiguration;
            this.dispatcher = dispatcher;
            // initialize runs after the fields are assigned, so the provider setup can rely on
            // them being present.
            initialize(dispatcherProvider, apiClientModule, applicationParam, paymentConfiguration, dispatcher);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(DispatcherProvider dispatcherProvider,
                ApiClientModule apiClientModuleParam, Application applicationParam,
                PaymentSettings.PaymentConfiguration paymentConfiguration, CoroutineDispatcher dispatcher) {
            // DoubleCheck memoizes lazily, so the factory and the API client are each created on
            // the first get() and reused afterwards. ConfigModule.provideConfig() is called once
            // here, while the graph is being set up.
            this.paymentApiFactory = DoubleCheck.provider(DispatcherFactory.create(dispatcherProvider));
            this.stripeApiClient = DoubleCheck.provider(StripeApiClientFactory.create(apiClientModuleParam, ConfigModule.provideConfig()));
            // Order matters: the context provider wraps the application provider, and the
            // analytics request provider wraps the context provider. Moving a line up would make
            // it read a null field.
            this.applicationProvider = InstanceFactory.create(applicationParam);
            // Not wrapped in DoubleCheck, so every get() on these two providers goes back to their
            // factories.
            this.contextProvider = ContextFactory.create(applicationProvider);
            this.analyticsRequestProvider = AnalyticsRequestParamsFactory.create(contextProvider);
        }

        /**
         * Each call returns a new builder linked to this same component, so every child graph
         * shares its singletons.
         */
        @Override
        public PollingGraph.Builder pollingGraphBuilder() {
            return new SubcomponentBuilder(component);
        }

        /**
         * Static accessors so the child graph can reach the parent's values through plain method
         * calls.
         */
        public static CoroutineDispatcher getDispatcher(ComponentImpl instance) {
            return instance.dispatcher;
        }

        public static AnalyticsHelper getAnalyticsHelper(ComponentImpl instance) {
            return instance.createAnalyticsHelper();
        }

        public final Context createContext() {
            return ContextFactory.provideContext(application);
        }

        public final ValueProvider<String> providePublishableKey() {
            return PublishableKeyFactory.create(createContext());
        }

        public final PaymentAnalyticsRequestFactory createRequestFactory() {
            return new PaymentAnalyticsRequestFactory(createContext(), providePublishableKey(), AnalyticsInfoFactory.provideDefaultAnalyticsInfo());
        }

        public final NetworkingHelper createNetworkingHelper() {
            return new NetworkingHelper(stripeApiClient.get(), paymentApiFactory.get());
        }

        /**
         * Builds a full new set of objects per call: context, key provider, request factory and
         * networking helper. It reuses only the DoubleCheck-scoped factory and API client.
         */
        public final com.stripe.android.networking.a createAnalyticsExecutor() {
            return new com.stripe.android.networking.a(createContext(), providePublishableKey(), paymentApiFactory.get(), AnalyticsInfoFactory.provideDefaultAnalyticsInfo(), createRequestFactory(), createNetworkingHelper(), stripeApiClient.get());
        }

        /**
         * Combines a new executor with the shared analytics request provider, the payment
         * configuration and the dispatcher. Called once per polling view model.
         */
        public final AnalyticsHelper createAnalyticsHelper() {
            return new AnalyticsHelper(createAnalyticsExecutor(), analyticsRequestProvider, paymentConfiguration, dispatcher);
        }
    }
}
