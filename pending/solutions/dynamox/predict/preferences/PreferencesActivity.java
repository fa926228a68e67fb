package solutions.dynamox.predict.preferences;

import android.os.Bundle;

import androidx.appcompat.app.e_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.settings.SettingsFragment;

import solutions.dynamox.predict.R;

/**
 * Hosts a settings fragment in R.id.container. Subclasses swap the fragment by overriding
 * createFragment.
 */
public class PreferencesActivity extends e_2 {
	protected Fragment createFragment() {
		return new SettingsFragment();
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// Layout must provide both R.id.toolbar and R.id.container, which are looked up below.
		setContentView(R.layout.activity_preferences);
		Toolbar toolbar = findViewById(R.id.toolbar);
		A0(toolbar);
		s0().s(true);
		i0().l()
				.q(R.id.container, createFragment(), "fragment")
				.l()
				.h();
	}

	@Override
	public boolean y0() {
		onBackPressed();
		return super.y0();
	}
}
