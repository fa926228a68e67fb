/*
 * Settings host activity: it sets up the toolbar with an up arrow and places the fragment from
 * createFragment into the container. Subclasses override createFragment to show a different
 * preference screen.
 */
package solutions.dynamox.predict.preferences;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.settings.SettingsFragment;

import solutions.dynamox.predict.R;

public class PreferencesActivity extends AppCompatActivity {
	/**
	 * Called during onCreate, so an override runs before the subclass's own onCreate code that
	 * follows the super call.
	 */
	protected Fragment createFragment() {
		return new SettingsFragment();
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.activity_preferences);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// setSupportActionBar was called on the line before, so the action bar exists here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Runs on every creation, including recreation, so a new fragment replaces any restored
		// one under the tag "fragment".
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, createFragment(), "fragment")
				.disallowAddToBackStack()
				.commit();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up navigation behaves like the back button; the base result is then returned.
		onBackPressed();
		return super.onSupportNavigateUp();
	}
}
