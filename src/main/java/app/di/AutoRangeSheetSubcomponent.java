/*
 * Declares the member injector for AutoRangeSheet, plus a nested factory that creates it.
 */
package app.di;

import app.autorange.AutoRangeSheet;
import dagger.android.AndroidInjector;

public interface AutoRangeSheetSubcomponent extends AndroidInjector<AutoRangeSheet> {

    interface Builder extends AndroidInjector.Factory<AutoRangeSheet> {
    }
}
