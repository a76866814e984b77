// Stand-in for MPAndroidChart's YAxis: settings of a renderer that can't be had here. Only the
// headroom above the tallest bar is kept; the plain bars draw no axis lines.
package com.github.mikephil.charting.components;

public class YAxis {

    // Percent of the tallest value left free above it.
    private float spaceTop = 10f;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setEnabled(boolean enabled) {
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
