// Stand-in for Banner (com.youth.banner), not served by the registry in its support-library flavour: a plain
// FrameLayout, as the project only binds it as a view.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
