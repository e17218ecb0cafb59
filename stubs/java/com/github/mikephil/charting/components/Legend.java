// Stand-in for MPAndroidChart 3.x's Legend: one coloured square and label per data set, under the
// chart; this app only switches it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
