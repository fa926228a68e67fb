/*
 * Static helpers that assign the spectral presenter and repository directly into a
 * SpectralCommentBottomSheet's fields after it is created.
 */
package solutions.dynamox.predict.spectral;

public final class SpectralFieldInjector {
  public static void injectPresenter(SpectralCommentBottomSheet instance, SpectralPresenter presenter) {
    instance.spectralPresenter = presenter;
  }

  public static void injectRepository(SpectralCommentBottomSheet instance,
      SpectralRepository2 repository) {
    instance.spectralRepository = repository;
  }
}
