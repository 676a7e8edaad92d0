/*
 * A compound view for one house-inspection problem entry, with a severity field, a
 * responsible-unit field, a free-text description, an optional voice-input icon and a house name
 * label. Tapping severity or unit opens ProblemDetailListActivity for a result, tagging the
 * request with a list kind and the RoomBean set through setIntentValueBean; the hosting Activity
 * receives the answer under request code 1043 or 1045 and can write it back through the setters.
 * The voice icon runs speech recognition and appends the final text to the description.
 * setClickableFalse and setClickableTrue switch between a read-only view that shows the house name
 * and an editable one that hides it.
 */
package com.taldarex.wuye.HouseInspect.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Activity.ProblemDetailListActivity;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;

/**
 * 房屋验收 公共布局
 * 公共方法：
 * 1.点击事件（含语音识别）
 * 功能：   其他问题描述区别与其他地方，还存在语音识别功能，具体见setVoiceVisibility
 */
public class NeedSolveView extends LinearLayout implements View.OnClickListener {

    /**
     * Created from the constructor's context before setView runs, since inflation needs it.
     */
    private LayoutInflater inflater;

    private TextView mIsTerribleTv;
    private TextView mOrganizationTv;
    private EditText mContent;
    private TextView mHouseName;
    private ImageView mVoice;
    /**
     * Sent with each list request; it stays null until setIntentValueBean is called.
     */
    private RoomBean mRoomBean;
    /**
     * Reused and overwritten on every click.
     */
    private Intent intent;

    public NeedSolveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
        setView();

    }

    private void setView() {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // returned view is this view itself.
        View view = inflater.inflate(R.layout.problem_need_to_solve, this);
        initView(view);
    }

    private void initView(View view) {
        mIsTerribleTv = (TextView) view.findViewById(R.id.house_content_isterrible_tv);
        // In initView only the severity field, the unit field and the voice icon get click
        // listeners; the description and house name are not wired here.
        mIsTerribleTv.setOnClickListener(this);
        mOrganizationTv = (TextView) view.findViewById(R.id.house_content_organization_tv);
        mOrganizationTv.setOnClickListener(this);
        mHouseName = (TextView) view.findViewById(R.id.house_name);
        mContent = (EditText) view.findViewById(R.id.house_content_write);
        mVoice = (ImageView) view.findViewById(R.id.house_content_voice);
        mVoice.setOnClickListener(this);
    }

    /**
     * 设置语音icon是否显示
     *
     * @param visibilitOrGone true显示 false隐藏
     */
    public void setVoiceVisibility(boolean visibilitOrGone) {
        if (visibilitOrGone) {
            mVoice.setVisibility(VISIBLE);
        } else {
            mVoice.setVisibility(GONE);
        }

    }

    /**
     * 严重程度
     *
     * @param text String
     */
    public void setIsTerribleText(String text) {
        mIsTerribleTv.setText(text);
    }

    /**
     * 责任单位
     *
     * @param text String
     */
    public void setCompanyText(String text) {
        mOrganizationTv.setText(text);
    }

    /**
     * 语音识别控件内容
     *
     * @param text String
     */
    public void setContentEditText(String text) {
        mContent.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_content_location:
                intent = new Intent(getContext(), ProblemDetailListActivity.class);
                getContext().startActivity(intent);
                break;
            //严重程度
            case R.id.house_content_isterrible_tv:
                intent = new Intent(getContext(), ProblemDetailListActivity.class);
                // "3" tells the list screen which kind of list to show, and the unit field sends
                // "5". Whatever mRoomBean holds at tap time is sent, so set it before the user can
                // tap.
                intent.putExtra("roomTerrible", "3");
                intent.putExtra("roomIntentBean", mRoomBean);
                // startActivityForResult exists only on Activity, so a view hosted in a
                // non-Activity context ignores the tap.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).startActivityForResult(intent, 1043);
                }
                break;
            //责任单位
            case R.id.house_content_organization_tv:
                intent = new Intent(getContext(), ProblemDetailListActivity.class);
                intent.putExtra("roomTerrible", "5");
                intent.putExtra("roomIntentBean", mRoomBean);
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).startActivityForResult(intent, 1045);
                }
                break;
            case R.id.house_content_room:
                intent = new Intent(getContext(), ProblemDetailListActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.house_content_voice:
                // Each tap starts a new recognition run, and only callbacks with isLandFinish true
                // change the text.
                XunFeiUtils.getInstance().getXunFeiResult(getContext(), new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String resultString, boolean isLandFinish) {
                        // 将识别结果拼接到已有内容之后
                        if (isLandFinish) {
                            // Appends rather than replaces, so existing "Crack in wall" plus
                            // result " near window" becomes "Crack in wall near window".
                            String s = mContent.getText().toString() +
                                    resultString;
                            mContent.setText(s);
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * 返回问题描述内容（去除首尾空格）
     *
     * @return String
     */
    public String getVoiceText() {
        // Leading and trailing spaces are dropped, so a description of only spaces comes back as
        // an empty string.
        return mContent.getText().toString().trim();
    }

    /**
     * 返回责任单位
     *
     * @return string
     */
    public String backCompanyText() {
        // Returns the field text as shown, untrimmed.
        return mOrganizationTv.getText().toString();
    }

    /**
     * 设置进入选择列表时传递的参数
     *
     * @param roomBean RoomBean
     */
    public void setIntentValueBean(RoomBean roomBean) {
        mRoomBean = roomBean;
    }

    /**
     * 设置HouseName的值
     *
     * @param text String
     */
    public void setHouseNameText(String text) {
        mHouseName.setText(text);
    }

    /**
     * 控件设置不可点击 查看模式（edittext不显示光标)
     */
    public void setClickableFalse() {
        // View mode: taps on the fields and the voice icon no longer fire, the description cursor
        // is hidden and the house name label appears.
        mIsTerribleTv.setClickable(false);
        mOrganizationTv.setClickable(false);
        mContent.setClickable(false);
        mContent.setCursorVisible(false);
        mVoice.setClickable(false);
        mHouseName.setVisibility(VISIBLE);
    }

    /**
     * 控件设置可以点击
     */
    public void setClickableTrue() {
        // Edit mode, the exact reverse of setClickableFalse, including hiding the house name.
        mIsTerribleTv.setClickable(true);
        mOrganizationTv.setClickable(true);
        mContent.setClickable(true);
        mContent.setCursorVisible(true);
        mVoice.setClickable(true);
        mHouseName.setVisibility(GONE);
    }
}
