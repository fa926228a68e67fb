/*
 * Holds two observable fields for binding: an integer value that starts null and an enabled flag
 * that starts false.
 */
package solutions.dynamox.predict.ui.widget;

import androidx.databinding.ObservableField;

public class GaugeViewModel {
    private ObservableField<Integer> valueData = new ObservableField<>();
    private ObservableField<Boolean> enabledData = new ObservableField<>(false);

    public ObservableField<Integer> getValueData() {
        return valueData;
    }

    public ObservableField<Boolean> getEnabledData() {
        return enabledData;
    }
}
