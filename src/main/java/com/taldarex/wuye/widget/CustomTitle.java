/*
 * Builds a three-part title bar: left, center and right sections are inflated from their own
 * layouts and added to this RelativeLayout, then the XML attributes decide which icons and texts
 * show, the icon widths, the text sizes and one shared text color. Taps on the left and right
 * button areas are passed to a TitleListener given later through setTitleListener. The public
 * setters change or hide the center and right texts at runtime. Only the two-argument constructor,
 * the one used when inflating from XML, builds the child views, so the setters and getters rely on
 * initContentView having run.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.Interface.TitleListener;
import com.taldarex.wuye.R;

public class CustomTitle extends RelativeLayout {


    private Context mContext;
    private LinearLayout btn_left;
    private LinearLayout btn_right;
    /**
     * Null until setTitleListener is called; both click handlers check for null, so taps made
     * before that are ignored.
     */
    private TitleListener titleListener;
    private TextView content_tv;
    private TextView right_tv;

    public CustomTitle(Context context) {
        super(context);
    }

    public CustomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initContentView(attrs);
    }

    public CustomTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initContentView(AttributeSet attrs) {
        // Passing this as the parent with attachToRoot false lets each section's root layout_
        // attributes become RelativeLayout params; the addView calls below then attach them in
        // left, center, right order, which is also their drawing order.
        View title_left = LayoutInflater.from(mContext).inflate(R.layout.title_left, this, false);
        View title_center = LayoutInflater.from(mContext).inflate(R.layout.title_center, this, false);
        View title_right = LayoutInflater.from(mContext).inflate(R.layout.title_right, this, false);

        ImageView left_icon = (ImageView) title_left.findViewById(R.id.left_icon);
        ImageView content_icon = (ImageView) title_center.findViewById(R.id.content_icon);
        ImageView right_icon = (ImageView) title_right.findViewById(R.id.right_icon);
        TextView left_tv = (TextView) title_left.findViewById(R.id.left_tv);
        content_tv = (TextView) title_center.findViewById(R.id.content_tv);
        right_tv = (TextView) title_right.findViewById(R.id.right_tv);

        btn_left = (LinearLayout) title_left.findViewById(R.id.btn_left);
        btn_right = (LinearLayout) title_right.findViewById(R.id.btn_right);
        addView(title_left);
        addView(title_center);
        addView(title_right);


        // getIndexCount and getIndex visit only the attributes actually set in XML, so anything
        // left unset keeps the look given in the section layouts. Each case number is a position
        // within R.styleable.CustomTitle.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CustomTitle);
        int count = typedArray.getIndexCount();
        float textSize, width;
        String text;
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    int content_res = typedArray.getResourceId(index, 0);
                    // A resource id of 0 means no image was given, and the icon is made visible
                    // only when a real drawable is set.
                    if (content_res != 0) {
                        content_icon.setVisibility(VISIBLE);
                        content_icon.setImageResource(content_res);
                    }
                    break;
                case 1:
                    width = typedArray.getDimensionPixelSize(index, 0);
                    if (width != 0) {
                        // The height is MATCH_PARENT, so only the width comes from the
                        // attribute. For example, 24px gives an icon 24px wide and as tall as its
                        // parent.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT);
                        content_icon.setLayoutParams(layoutParams);
                    }
                    break;
                case 2:
                    text = typedArray.getString(index);
                    if (!TextUtils.isEmpty(text)) {
                        content_tv.setVisibility(VISIBLE);
                        content_tv.setText(text);
                    }
                    break;
                case 3:
                    // getDimensionPixelSize has already turned sp or dp into whole pixels, so the
                    // size is applied with COMPLEX_UNIT_PX to avoid scaling it a second time. For
                    // example, 16sp at a scaled density of 2 gives 32, and the text is drawn 32px
                    // tall.
                    textSize = typedArray.getDimensionPixelSize(index, 0);
                    if (textSize != 0) {
                        content_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    break;
                case 4:
                    int left_res = typedArray.getResourceId(index, 0);
                    if (left_res != 0) {
                        left_icon.setVisibility(VISIBLE);
                        left_icon.setImageResource(left_res);
                    }
                    break;
                case 5:
                    width = typedArray.getDimensionPixelSize(index, 0);
                    if (width != 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT);
                        left_icon.setLayoutParams(layoutParams);
                    }
                    break;
                case 6:
                    text = typedArray.getString(index);
                    if (!TextUtils.isEmpty(text)) {
                        left_tv.setVisibility(VISIBLE);
                        left_tv.setText(text);
                    }
                    break;
                case 7:
                    textSize = typedArray.getDimensionPixelSize(index, 0);
                    if (textSize != 0) {
                        left_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    break;
                case 8:
                    int right_res = typedArray.getResourceId(index, 0);
                    if (right_res != 0) {
                        right_icon.setVisibility(VISIBLE);
                        right_icon.setImageResource(right_res);
                    }
                    break;
                case 9:
                    width = typedArray.getDimensionPixelSize(index, 0);
                    if (width != 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT);
                        right_icon.setLayoutParams(layoutParams);
                    }
                    break;
                case 10:
                    text = typedArray.getString(index);
                    if (!TextUtils.isEmpty(text)) {
                        right_tv.setVisibility(VISIBLE);
                        right_tv.setText(text);
                    }
                    break;
                case 11:
                    textSize = typedArray.getDimensionPixelSize(index, 0);
                    if (textSize != 0) {
                        right_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    break;
                case 12:
                    // One color attribute sets the color of all three texts. The default of 0 is
                    // fully transparent, but this case runs only when the attribute is present.
                    int color = typedArray.getColor(index, 0);
                    left_tv.setTextColor(color);
                    content_tv.setTextColor(color);
                    right_tv.setTextColor(color);
                    break;
            }
        }

        // The handler reads titleListener at tap time, so a listener set after construction still
        // receives clicks.
        btn_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleListener != null) {
                    titleListener.leftOnClick();
                }
            }
        });
        btn_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleListener != null) {
                    titleListener.rightOnClick();
                }
            }
        });
        // The TypedArray is returned to the system pool after the loop and must not be read after
        // this call.
        typedArray.recycle();
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }


    public void setContentTitle(String title) {
        // A null or empty title hides the center text with GONE, so it no longer takes up space,
        // instead of showing an empty view.
        if (!TextUtils.isEmpty(title)) {
            content_tv.setVisibility(VISIBLE);
            content_tv.setText(title);
        } else {
            content_tv.setVisibility(GONE);
        }
    }

    public void setRightTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            right_tv.setVisibility(VISIBLE);
            right_tv.setText(title);
        } else {
            right_tv.setVisibility(GONE);
        }
    }

    public String getRightTitle(){
        // Reads the current right text back as a plain string; when nothing is set, an empty
        // string comes back.
        String title = right_tv.getText().toString();
        if(TextUtils.isEmpty(title)){
            title = "";
        }
        return title;
    }

    public void setRightVisible(boolean b) {
        // Hides or shows the whole right button area, icon and text together; while GONE it is not
        // laid out and gets no clicks.
        if (b) {
            btn_right.setVisibility(VISIBLE);
        } else {
            btn_right.setVisibility(GONE);
        }
    }


    /**
     * Hands out the right TextView itself, so callers can style it beyond what the setters offer.
     */
    public TextView getRight_tv() {
        return right_tv;
    }
}
