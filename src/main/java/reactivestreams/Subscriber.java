/*
 * Callback interface through which a stream delivers its subscription, its items and a terminal
 * error or completion.
 */
package reactivestreams;

public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T item);

    void onError(Throwable throwable);

    void onComplete();
        
}
