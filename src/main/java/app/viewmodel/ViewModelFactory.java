/*
 * Serves ViewModels to the Android lifecycle library from a map keyed by ViewModel class, asking
 * the matching injection provider for an instance on each create call.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import java.util.Map;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders;

    public ViewModelFactory(
        final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        // Lookup is by exact class, so subclasses do not match. A class missing from the map
        // leaves a null provider, which throws on the next line.
        final Provider<? extends ViewModel> viewModelProvider = viewModelProviders.get(modelClass);
        return modelClass.cast(viewModelProvider.get());
    }
}
