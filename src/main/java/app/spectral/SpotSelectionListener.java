/*
 * Callback contract for spot selection items: the adapter calls onSpotChecked when a box is ticked
 * and setSelectedSpot when it is cleared, while the other members carry view state.
 */
package app.spectral;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import java.util.HashMap;

import solutions.dynamox.predict.spot.SpotData;

public interface SpotSelectionListener {

    void onViewClick(View view);

    void onSpotChecked(SpotData spot, int position);

    ObservableBoolean isEmpty();

    void setSelectedSpot(SpotData item);

    HashMap<Long, Integer> getProgressById();

    void updateProgress(Long time);

    void setCollecting2(boolean collecting2);
}
