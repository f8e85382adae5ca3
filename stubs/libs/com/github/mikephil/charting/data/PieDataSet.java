// Stand-in for MPAndroidChart 2.x PieDataSet: the slices' values, colours, spacing and selection shift.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<Entry> yVals;
    private List<Integer> colors;
    private float sliceSpace = 0f;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> yVals, String label) {
        // The label is dropped here; MPAndroidChart stores it as the data set's label.
        this.yVals = yVals;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    /** Space between slices in degrees. */
    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far (dp) a highlighted slice stands out. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
