/*
 * Settings screen that assigns one of five axis types to each of three slots, x_axis, y_axis and
 * z_axis. Each preference shows its slot's current type as its summary. A click opens a
 * single-choice dialog, and a choice already held by one of the other two slots is refused with a
 * toast. Edits change an AxisSettings object read in onCreate, and onPause writes it back to
 * PredictPreferences.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.settings.PredictPreferences.AxisSettings;

import io.requery.util.function.Consumer;
import io.requery.util.function.Supplier;

import com.afollestad.materialdialogs.MaterialDialog;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.ComponentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class AxisPreferencesFragment extends PreferenceFragmentCompat {

    private PredictPreferences preferences;
    private AxisSettings axisSettings;

    @SafeVarargs
    private final boolean isAlreadySelected(ComponentType axis, Supplier... getters) {
        for (Supplier getter : getters) {
            if (getter.get() == axis) {
                Toast.makeText(requireContext(), R.string.cannot_add_same_axis, Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    private boolean onAxisSelected(
            List axes, Supplier[] getters, Consumer setter, Preference preference,
            MaterialDialog dialog, View view, int res, CharSequence text) {

        // res indexes items, which were built in the same order as axes, so choosing the third
        // entry (res 2) yields RADIAL.
        ComponentType axis = (ComponentType) axes.get(res);
        if (!isAlreadySelected(axis, getters)) {
            setter.accept(axis);
            preference.setSummary(axis.getRes());
        }
        return true;
    }

    private boolean showAxisPicker(
            Preference preference, Supplier getter, Supplier[] getters, Consumer setter, Preference pf) {

        // This order fixes the dialog's item indices, which onAxisSelected maps back through the
        // same list.
        List<ComponentType> axes = new ArrayList<>(Arrays.asList(
                ComponentType.AXIAL,
                ComponentType.HORIZONTAL,
                ComponentType.RADIAL,
                ComponentType.TANGENTIAL,
                ComponentType.VERTICAL));
        List items = new ArrayList<>();
        for (ComponentType axis : axes) {
            items.add(getString(axis.getRes()));
        }
        new MaterialDialog.Builder(requireContext())
                .title(preference.getTitle())
                .items(items)
                .itemsCallbackSingleChoice(
                        axes.indexOf(getter.get()),
                        (dialog, view, res, text) -> onAxisSelected(
                                axes, getters, setter, preference, dialog, view, res, text)
                )
                .show();
        return true;
    }

    @SafeVarargs
    private final void bindAxisPreference(String key, Supplier getter, Consumer setter, Supplier... getters) {
        Preference preference = findPreference(key);
        // requireNonNull fails fast if the key is absent from the XML resource.
        Objects.requireNonNull(preference).setSummary(((ComponentType) getter.get()).getRes());
        preference.setOnPreferenceClickListener((pf) -> showAxisPicker(preference, getter, getters, setter, pf));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // With readAgain false, the XML defaults are applied only the first time.
        PreferenceManager.setDefaultValues(requireContext(), R.xml.axis_preferences, false);
        addPreferencesFromResource(R.xml.axis_preferences);

        // Each slot passes the getters of the other two slots for the duplicate check. For
        // example, x_axis is checked against horizontal and radial. The cast gives the method
        // reference a target type for the raw Consumer parameter.
        bindAxisPreference("x_axis", axisSettings::getAxial, (Consumer<ComponentType>) axisSettings::setAxial, axisSettings::getHorizontal, axisSettings::getRadial);
        bindAxisPreference("y_axis", axisSettings::getHorizontal, (Consumer<ComponentType>) axisSettings::setHorizontal, axisSettings::getAxial, axisSettings::getRadial);
        bindAxisPreference("z_axis", axisSettings::getRadial, (Consumer<ComponentType>) axisSettings::setRadial, axisSettings::getHorizontal, axisSettings::getAxial);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = PredictPreferences.getInstance(requireContext());
        // This must be set before super.onCreate, which calls onCreatePreferences. There the
        // method references capture axisSettings and would fail on null.
        axisSettings = preferences.getDefaultAxis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Edits exist only in memory until this save runs.
        preferences.setDefaultAxis(axisSettings);
        super.onPause();
    }

}
