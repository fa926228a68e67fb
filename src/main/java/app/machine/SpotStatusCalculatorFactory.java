/*
 * Dagger factory for the app.machine SpotStatusCalculator. get resolves the per-spot resolver, the
 * SpotRepository and MachineRepository3 from their Providers on each call, so every call returns a
 * new calculator. create and newInstance give generated code static ways to build the factory or
 * the calculator directly.
 */
package app.machine;

import dagger.internal.Factory;

import javax.inject.Provider;

import solutions.dynamox.predict.spot.SpotRepository;

public final class SpotStatusCalculatorFactory implements Factory<SpotStatusCalculator> {

  /**
   * Has the same simple name as the class being built but comes from the spot package; it is the
   * per-spot resolver the calculator calls.
   */
  private final Provider<solutions.dynamox.predict.spot.SpotStatusCalculator> spotRepositoryProvider;
  private final Provider<SpotRepository> spotQueryProvider;
  private final Provider<MachineRepository3> machineRepositoryProvider;

  public SpotStatusCalculatorFactory(Provider<solutions.dynamox.predict.spot.SpotStatusCalculator> spotRepositoryProvider,
      Provider<SpotRepository> spotQueryProvider,
      Provider<MachineRepository3> machineRepositoryProvider) {
    this.spotRepositoryProvider = spotRepositoryProvider;
    this.spotQueryProvider = spotQueryProvider;
    this.machineRepositoryProvider = machineRepositoryProvider;
  }

  public static SpotStatusCalculatorFactory create(Provider<solutions.dynamox.predict.spot.SpotStatusCalculator> spotRepositoryProvider,
      Provider<SpotRepository> spotQueryProvider,
      Provider<MachineRepository3> machineRepositoryProvider) {
    return new SpotStatusCalculatorFactory(spotRepositoryProvider, spotQueryProvider, machineRepositoryProvider);
  }

  @Override
  public SpotStatusCalculator get() {
    return newInstance(spotRepositoryProvider.get(), spotQueryProvider.get(), machineRepositoryProvider.get());
  }

  public static SpotStatusCalculator newInstance(solutions.dynamox.predict.spot.SpotStatusCalculator spotRepository,
      SpotRepository spotQuery, MachineRepository3 machineRepository) {
    return new SpotStatusCalculator(spotRepository, spotQuery, machineRepository);
  }
}
