/*
 * Declares the member injector for ChecklistQuestionFragment, with a nested factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.sensitive.ChecklistQuestionFragment;

public interface SensitiveSubcomponent extends AndroidInjector<ChecklistQuestionFragment> {

    interface Builder extends AndroidInjector.Factory<ChecklistQuestionFragment> {
    }
}
