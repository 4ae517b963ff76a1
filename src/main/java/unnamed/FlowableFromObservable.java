/*
 * Lets a Subscriber consume an Observable through a bridge that is the Observer on the upstream
 * side and the Subscription on the downstream side. Values, errors and completion pass straight
 * through, and cancel disposes the upstream Disposable.
 */
package unnamed;

/**
 * Exposes an Observable as a Flowable; backpressure requests are ignored.
 *
 * @param <T> the source value type
 */
public final class FlowableFromObservable<T> extends Flowable<T> {

    public final Observable<T> source;

    public FlowableFromObservable(final Observable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(final Subscriber<? super T> s) {
        source.subscribe(new SubscriberBridge<T>(s));
    }

    public static final class SubscriberBridge<T> implements Observer<T>, Subscription {
        public final Subscriber<? super T> downstream;
        /**
         * Set in onSubscribe and used by cancel, so cancel only works once the upstream has
         * subscribed.
         */
        public Disposable upstream;

        public SubscriberBridge(final Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void cancel() {
            upstream.dispose();
        }

        @Override
        public void request(final long n) {
            // no backpressure
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(final Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(final T value) {
            downstream.onNext(value);
        }

        @Override
        public void onSubscribe(final Disposable d) {
            upstream = d;
            // upstream is assigned before downstream receives the subscription, so a cancel made
            // inside downstream's onSubscribe already has a Disposable to dispose.
            downstream.onSubscribe(this);
        }
    }
}
