// Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart 3.1 (github.com/PhilJay/MPAndroidChart, JitPack only, not on
// Maven Central). Written for this project: keeps what it is given, with the members the app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition pos) {
        this.position = pos;
    }
}
