package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Stand-in for MPAndroidChart's DefaultValueFormatter: a fixed number of decimals. */
public class DefaultValueFormatter extends ValueFormatter {

    private final int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    public int getDecimalDigits() {
        return digits;
    }

    @Override
    public String getFormattedValue(float value) {
        // There is no thousands grouping here, unlike the DecimalFormat pattern that
        // MPAndroidChart uses.
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
