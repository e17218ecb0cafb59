// Stand-in for MPAndroidChart 3.x's YAxis: an axis along the left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
