/*
 * Base activity that has Dagger inject its members on creation and then returns the injected
 * DispatchingAndroidInjector to anything asking it for an injector through HasAndroidInjector.
 */
package app.injection;

import android.os.Bundle;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Activity that injects its members in {@link #onCreate} before
 * {@code super.onCreate(Bundle)} is called.
 */
public abstract class InjectingActivity extends AppCompatActivity implements HasAndroidInjector {

    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting first means androidInjector is already set when super.onCreate runs and any
        // restored fragments request it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
