// Stand-in for MPAndroidChart's XAxis: label settings of a renderer that can't be had here. The
// plain bars draw no axis labels, so the settings are not kept.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {

    public void setGranularity(float granularity) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
    }
}
