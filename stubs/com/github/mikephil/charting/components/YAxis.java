package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis (a value axis beside the chart). */
public class YAxis extends AxisBase {
}
