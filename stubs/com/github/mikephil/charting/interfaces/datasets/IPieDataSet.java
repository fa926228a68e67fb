/*
 * Keeps only the slice space of the library's pie settings.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/** Stand-in for MPAndroidChart's IPieDataSet. */
public interface IPieDataSet extends IDataSet<PieEntry> {

    float getSliceSpace();
}
