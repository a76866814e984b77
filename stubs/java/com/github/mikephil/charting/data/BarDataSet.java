// Stand-in for MPAndroidChart's BarDataSet: one series of bars with its label and colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private List<BarEntry> values;
    private final String label;
    private int[] colors = {0xFF1E88E5};

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    // Entry i takes colors[i % colors.length].
    public void setColors(int... colors) {
        this.colors = colors;
    }

    // Labels of the parts of stacked bars; these bars are not stacked.
    public void setStackLabels(String[] labels) {
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
