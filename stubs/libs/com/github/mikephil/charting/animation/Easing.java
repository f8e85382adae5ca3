// Stand-in for MPAndroidChart 2.x Easing: the one easing the app uses (PieChart.animateY applies it).
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
