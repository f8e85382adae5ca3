// Stand-in for MPAndroidChart 2.x Legend: the settings the app makes; PieChart draws the legend
// in one row below the chart, centred (the one position the app uses).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;
    private int textColor = Color.BLACK;

    /**
     * The position is ignored here; MPAndroidChart places the legend where the option says.
     */
    public void setPosition(LegendPosition position) {
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    // Space between legend rows; the legend of this stand-in has one row.
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
