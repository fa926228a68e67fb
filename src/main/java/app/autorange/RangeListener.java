/*
 * Callback that receives the range confirmed in AutoRangeSheet.
 */
package app.autorange;

import solutions.dynamox.predict.spot.DynamicRange;

public interface RangeListener {
	void onRangeSelected(DynamicRange range);
}
