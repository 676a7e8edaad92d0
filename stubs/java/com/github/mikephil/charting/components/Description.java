// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
