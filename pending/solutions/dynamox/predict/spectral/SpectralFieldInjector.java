package solutions.dynamox.predict.spectral;

/**
 * Writes the bottom sheet's fields directly, so those fields cannot be private.
 */
public final class SpectralFieldInjector {
  public static void injectPresenter(SpectralCommentBottomSheet instance, SpectralPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(SpectralCommentBottomSheet instance,
      SpectralMeasurementRepository repository) {
    instance.repository = repository;
  }
}
