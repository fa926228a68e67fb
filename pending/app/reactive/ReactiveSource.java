package app.reactive;

import disposable.Disposable;

import functions.Consumer;

import io.reactivex.Observable;

import operators.CacheableSource;
import operators.OnAssemblyWrapper;
import operators.WrappedSource;

import plugins.RxPlugins;

/**
 * Observable whose connection to its source is started through {@link #subscribeSource}.
 * @param <T> Produced content type.
 */
public abstract class ReactiveSource<T> extends Observable<T> {

    /**
     * A CacheableSource is rewrapped around its source() and passed through the connectable
     * assembly hook; any other instance is returned unchanged.
     */
    private ReactiveSource<T> normalize() {
        return (this instanceof CacheableSource) ? RxPlugins.onConnectableAssembly
                (new WrappedSource<>(((CacheableSource<T>) this).source()))
                : this;
    }

    public Observable<T> asObservable() {
        // Always runs through RxPlugins.onAssembly, after normalize().
        return RxPlugins.onAssembly(new OnAssemblyWrapper<>(normalize()));
    }

    public abstract void subscribeSource(Consumer<? super Disposable> observer);
}
