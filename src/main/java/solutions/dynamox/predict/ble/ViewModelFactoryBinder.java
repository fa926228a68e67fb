package solutions.dynamox.predict.ble;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryBinder {

   /**
    * Injects the view model factory into the fragment.
    */
   public static void setViewModelFactory(
     ScanDynaloggerFragment fragment, ViewModelProvider.Factory factory) {
      // Assigns the same field @Inject fills. It must be set before onCreate, which reads it to
      // build the view model.
      fragment.viewModelFactory = factory;
   }

}
