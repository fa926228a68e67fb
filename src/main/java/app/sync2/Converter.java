/*
 * Turns a request of type O into one asynchronously delivered T.
 */
package app.sync2;

public interface Converter<O, T> {

    io.reactivex.Single<T> convert(O request);
}
