/*
 * Stand-in for MPAndroidChart's BarChart (served only by JitPack, which is not reachable here):
 * holds the chart's data and draws each entry as a plain bar, scaled to the highest one.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint();
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // The durations are ignored and the chart is only redrawn, while MPAndroidChart animates
        // the bars over the given times.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float max = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry entry : ((BarDataSet) set).getYVals()) {
                max = Math.max(max, entry.getVal());
            }
        }
        float barWidth = (float) getWidth() / data.getXVals().size();
        for (IBarDataSet set : data.getDataSets()) {
            paint.setColor(((BarDataSet) set).getColor());
            for (BarEntry entry : ((BarDataSet) set).getYVals()) {
                float left = entry.getXIndex() * barWidth;
                float top = getHeight() * (1 - entry.getVal() / max);
                canvas.drawRect(left + barWidth / 8, top, left + barWidth * 7 / 8, getHeight(), paint);
            }
        }
    }
}
