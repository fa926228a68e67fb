/*
 * Handle that a subscriber uses to request a number of items or to cancel the stream.
 */
package reactivestreams;

public interface Subscription {

    void request(long n);

    void cancel();
}
