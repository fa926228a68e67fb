/*
 * Layouts observe both fields, so setting message or state from code refreshes the bound views;
 * state starts at 0, which means done.
 */
package main;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * The loading state the monitoring screen binds: the status message and the loader state
 * (0 done, 1 loading).
 */
public class MainPresenter {
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableInt state = new ObservableInt();
}
