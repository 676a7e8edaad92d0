// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry: a text tab title; here the
// colour switches at selection rather than blending while the page scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
