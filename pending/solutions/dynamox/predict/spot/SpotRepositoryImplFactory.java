package solutions.dynamox.predict.spot;

public final class SpotRepositoryImplFactory implements j9.d_2<SpotRepositoryImpl> {
    private final eb.a_2<ya.b_2<Object>> repositoryProvider;

    public SpotRepositoryImplFactory(eb.a_2<ya.b_2<Object>> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SpotRepositoryImplFactory create(eb.a_2<ya.b_2<Object>> repositoryProvider) {
        return new SpotRepositoryImplFactory(repositoryProvider);
    }

    public static SpotRepositoryImpl newInstance(ya.b_2<Object> repository) {
        return new SpotRepositoryImpl(repository);
    }

    @Override
    public SpotRepositoryImpl get() {
        return newInstance(repositoryProvider.get());
    }
}
