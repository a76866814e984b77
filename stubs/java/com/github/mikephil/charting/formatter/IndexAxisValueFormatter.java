// Stand-in for MPAndroidChart's IndexAxisValueFormatter: names each whole x position by the label
// at that index. The XAxis stand-in draws no labels, so it is only handed on.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {

    public IndexAxisValueFormatter(String[] values) {
    }
}
