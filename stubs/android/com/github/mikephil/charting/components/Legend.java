// Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart 3.1 (github.com/PhilJay/MPAndroidChart, JitPack only, not on
// Maven Central). Written for this project: keeps what it is given, with the members the app calls.
package com.github.mikephil.charting.components;

/** The key of colours and data-set labels drawn under the chart. */
public class Legend extends ComponentBase {
}
