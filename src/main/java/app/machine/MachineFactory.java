/*
 * Dagger factory that builds a MachineDataSource from a reactive entity store and a
 * SpotRepository. create and newInstance let generated component code build the factory or the
 * data source directly, and get combines both paths. Each get call constructs a new
 * MachineDataSource.
 */
package app.machine;

import io.requery.reactivex.ReactiveEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import solutions.dynamox.predict.machine.MachineDataSource;
import solutions.dynamox.predict.spot.SpotRepository;

public final class MachineFactory implements Factory<MachineDataSource> {

    private final Provider<ReactiveEntityStore<Object>> subjectProvider;
    private final Provider<SpotRepository> spotProvider;

    public MachineFactory(
            Provider<ReactiveEntityStore<Object>> subjectProvider,
            Provider<SpotRepository> spotProvider) {
        this.subjectProvider = subjectProvider;
        this.spotProvider = spotProvider;
    }

    public static MachineFactory create(
            Provider<ReactiveEntityStore<Object>> subjectProvider,
            Provider<SpotRepository> spotProvider) {
        return new MachineFactory(subjectProvider, spotProvider);
    }

    @Override
    public MachineDataSource get() {
        // Providers are resolved here rather than in the constructor, so their own scoping decides
        // whether the store and repository are shared.
        return newInstance(subjectProvider.get(), spotProvider.get());
    }

    public static MachineDataSource newInstance(ReactiveEntityStore<Object> subject, SpotRepository spot) {
        return new MachineDataSource(subject, spot);
    }
}
