/*
 * Adapts a callback-style SingleOnSubscribe into a Single: each subscriber gets its own Emitter,
 * handed to the observer through onSubscribe before the source runs. The Emitter's atomic
 * reference holds the current Disposable; a terminal signal swaps in DISPOSED, so only the first
 * of onSuccess or onError reaches the downstream observer, and any resource held before then is
 * disposed afterwards.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreate<T> extends Single<T> {
    public final SingleOnSubscribe<T> source;

    public static final class Emitter<T> extends AtomicReference<Disposable> implements SingleEmitter<T>, Disposable {
        public final SingleObserver<? super T> downstream;

        public Emitter(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override // unnamed.SingleEmitter, unnamed.Disposable
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override // unnamed.SingleEmitter
        public void onSuccess(T t) {
            Disposable previous;
            Object obj = get();
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            // The fast path skips the swap when already disposed; getAndSet makes the check
            // atomic, so two racing terminal calls cannot both pass.
            if (obj == disposed || (previous = (Disposable) getAndSet(disposed)) == disposed) {
                return;
            }
            try {
                // A null value becomes a NullPointerException delivered through onError instead.
                if (t == null) {
                    this.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                } else {
                    this.downstream.onSuccess(t);
                }
            } finally {
                // Runs even if the downstream throws; previous is null when no resource was ever
                // set.
                if (previous != null) {
                    previous.dispose();
                }
            }
        }

        public boolean tryOnError(Throwable th) {
            Disposable previous;
            if (th == null) {
                th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            Object obj = get();
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            if (obj == disposed || (previous = (Disposable) getAndSet(disposed)) == disposed) {
                return false;
            }
            try {
                this.downstream.onError(th);
                return true;
            } finally {
                if (previous != null) {
                    previous.dispose();
                }
            }
        }

        @Override // unnamed.Disposable
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override // unnamed.SingleEmitter
        public void onError(Throwable th) {
            if (tryOnError(th)) {
                return;
            }
            // Errors arriving after termination or disposal go to RxJavaPlugins.onError rather
            // than being dropped.
            RxJavaPlugins.onError(th);
        }

        @Override // java.util.concurrent.atomic.AtomicReference
        public String toString() {
            return String.format("", Emitter.class.getSimpleName(), super.toString());
        }
    }

    public SingleCreate(SingleOnSubscribe<T> source) {
        this.source = source;
    }

    @Override // unnamed.Single
    public void subscribeActual(SingleObserver<? super T> observer) {
        Emitter emitter = new Emitter(observer);
        // onSubscribe comes first so the observer can dispose before the source emits.
        observer.onSubscribe(emitter);
        try {
            this.source.subscribe(emitter);
        } catch (Throwable th) {
            // Fatal errors are rethrown by throwIfFatal; others go to onError and reach
            // RxJavaPlugins if the emitter has already finished.
            Exceptions.throwIfFatal(th);
            emitter.onError(th);
        }
    }
}
