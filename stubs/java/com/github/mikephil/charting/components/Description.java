// Stand-in for MPAndroidChart's Description: the chart's caption. The plain bars draw none.
package com.github.mikephil.charting.components;

public class Description {

    public void setText(String text) {
    }
}
