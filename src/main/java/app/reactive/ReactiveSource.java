package app.reactive;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservablePublishClassic;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.observables.ConnectableObservable;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Observable whose connection to its source is started through {@link #subscribeSource}.
 * @param <T> Produced content type.
 */
public abstract class ReactiveSource<T> extends ConnectableObservable<T> {

    /**
     * An ObservablePublishClassic is rewrapped around its publishSource() and passed through the
     * connectable assembly hook; any other instance is returned unchanged.
     */
    private ConnectableObservable<T> normalize() {
        return (this instanceof ObservablePublishClassic) ? RxJavaPlugins.onAssembly
                (new ObservablePublishAlt<>(((ObservablePublishClassic<T>) this).publishSource()))
                : this;
    }

    public Observable<T> asObservable() {
        // Always runs through RxJavaPlugins.onAssembly, after normalize().
        return RxJavaPlugins.onAssembly(new ObservableRefCount<>(normalize()));
    }

    public abstract void subscribeSource(Consumer<? super Disposable> observer);

    @Override
    public void connect(Consumer<? super Disposable> connection) {
        subscribeSource(connection);
    }
}
