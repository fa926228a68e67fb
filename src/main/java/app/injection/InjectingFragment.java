/*
 * Base fragment that has Dagger inject its members when it attaches, and returns the injected
 * DispatchingAndroidInjector to nested fragments that ask for one.
 */
package app.injection;

import android.content.Context;

import dagger.android.HasAndroidInjector;

import androidx.fragment.app.Fragment;
import dagger.android.support.AndroidSupportInjection;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Fragment that injects its members in {@link #onAttach(Context)}.
 */


public abstract class InjectingFragment extends Fragment implements HasAndroidInjector {

    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach, so injected fields, androidInjector included, are set before
        // the superclass attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
