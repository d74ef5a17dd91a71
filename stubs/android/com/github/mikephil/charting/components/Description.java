// Stand-in for com.github.mikephil.charting.components.Description of MPAndroidChart 3.1 (github.com/PhilJay/MPAndroidChart, JitPack only, not on
// Maven Central). Written for this project: keeps what it is given, with the members the app calls.
package com.github.mikephil.charting.components;

/** A line of text drawn in the chart's bottom right corner. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
