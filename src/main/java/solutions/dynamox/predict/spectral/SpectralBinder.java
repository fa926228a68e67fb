/*
 * Injects a data source into a presenter by writing its field directly, outside any constructor.
 */
package solutions.dynamox.predict.spectral;

public final class SpectralBinder {

    public static void setSpectral(SpectralAnalysisPresenter spectralAnalysisPresenter, SpectralDataSource spectralDataSource) {
        spectralAnalysisPresenter.spectralDataSource = spectralDataSource;
    }
}
