/*
 * Preferences screen that reuses the base activity's layout and toolbar. It overrides
 * createFragment to show axis preferences and replaces the title after the base setup has run.
 */
package solutions.dynamox.predict.preferences;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.settings.AxisPreferencesFragment;

import solutions.dynamox.predict.R;

public class AxisPreferenceActivity extends PreferencesActivity {
    @Override
    protected Fragment createFragment() {
        return new AxisPreferencesFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.default_axis_title);
    }
}
