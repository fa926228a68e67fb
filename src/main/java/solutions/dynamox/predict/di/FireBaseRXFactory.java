/*
 * Dagger factory that hands out FireBaseRX instances by delegating to
 * PredictModule.provideFireBaseRX; get and the static provide share that path, and provide throws
 * a NullPointerException with the given message if the module returns null.
 */
package solutions.dynamox.predict.di;

import solutions.dynamox.predict.login.FireBaseRX;

public final class FireBaseRXFactory implements dagger.internal.Factory<FireBaseRX> {
    private final PredictModule module;

    public FireBaseRXFactory(PredictModule module) {
        this.module = module;
    }

    public static FireBaseRXFactory create(PredictModule module) {
        return new FireBaseRXFactory(module);
    }

    @Override
    public FireBaseRX get() {
        return provide(this.module);
    }

    public static FireBaseRX provide(PredictModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideFireBaseRX(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
