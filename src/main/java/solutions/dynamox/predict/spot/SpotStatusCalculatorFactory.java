/*
 * Dagger factory for SpotStatusCalculator. It holds no state, so one shared factory instance
 * serves every caller.
 */
package solutions.dynamox.predict.spot;

public final class SpotStatusCalculatorFactory implements dagger.internal.Factory<SpotStatusCalculator> {

    @Override
    public SpotStatusCalculator get() {
        // Returns a new calculator on each call rather than a cached one.
        return newInstance();
    }

    /**
     * The holder class creates the factory lazily the first time this is called. Class
     * initialization makes that creation happen once.
     */
    public static SpotStatusCalculatorFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static SpotStatusCalculator newInstance() {
        return new SpotStatusCalculator();
    }

    private static final class SingletonHolder {
        private static final SpotStatusCalculatorFactory instance = new SpotStatusCalculatorFactory();
    }
}
