// Stand-in for MPAndroidChart's BarChart: a chart renderer that can't be had here. It keeps the
// data it is given and draws one plain bar per entry, with its value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    // Set by groupBars: x units between groups and between the bars of a group; -1 while ungrouped.
    private float groupSpace = -1, barSpace;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    // Look settings of the real renderer; the plain bars here don't use them.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDescription(Description description) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        groupSpace = -1;
        invalidate();
    }

    // Places the bars of all data sets side by side per entry index. Groups start at the left edge.
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        int sets = data.getDataSetCount();
        int groups = 0;
        float maxY = 0;
        for (int k = 0; k < sets; k++) {
            IBarDataSet set = data.getDataSetByIndex(k);
            groups = Math.max(groups, set.getEntryCount());
            for (int j = 0; j < set.getEntryCount(); j++) {
                maxY = Math.max(maxY, set.getEntryForIndex(j).getY());
            }
        }
        if (groups == 0) {
            return;
        }
        // One group per entry index, in x units: the bars of each set, then the space to the next.
        float barWidth = data.getBarWidth();
        float gs = groupSpace >= 0 ? groupSpace : Math.max(0, 1 - sets * barWidth);
        float bs = groupSpace >= 0 ? barSpace : 0;
        float unit = sets * (barWidth + bs) + gs;
        float scaleX = getWidth() / (groups * unit);
        float textHeight = paint.getTextSize();
        float bottom = getHeight() - getPaddingBottom();
        float top = getPaddingTop() + textHeight;
        float scaleY = maxY > 0 ? (bottom - top) / (maxY * (1 + axisLeft.getSpaceTop() / 100)) : 0;
        for (int k = 0; k < sets; k++) {
            IBarDataSet set = data.getDataSetByIndex(k);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float left = (j * unit + gs / 2 + k * (barWidth + bs) + bs / 2) * scaleX;
                float right = left + barWidth * scaleX;
                float barTop = bottom - entry.getY() * scaleY;
                paint.setColor(set.getColor(j));
                canvas.drawRect(left, barTop, right, bottom, paint);
                float y = entry.getY();
                String value = y == (int) y ? String.valueOf((int) y) : String.valueOf(y);
                paint.setColor(0xFF000000);
                canvas.drawText(value, (left + right) / 2, barTop - textHeight / 4, paint);
            }
        }
    }
}
