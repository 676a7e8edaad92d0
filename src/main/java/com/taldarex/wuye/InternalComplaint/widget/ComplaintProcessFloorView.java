/*
 * Shows the handling-method text box of a work order detail screen, and lets the user type into it
 * or dictate into it. The constructor inflates the layout and finds the box and the speak icon.
 * The owner then calls setData with the order and an evaluated flag; this fills the box and
 * decides whether it can be edited. The owner reads the trimmed text back through ProcessResult.
 * Tapping the speak icon appends recognized speech to whatever is already in the box.
 */
package com.taldarex.wuye.InternalComplaint.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;

public class ComplaintProcessFloorView extends LinearLayout implements View.OnClickListener {

    private WorkOrderDetailItem mWorkOrderDetailItem;
    private EditText mProcessContentEdit ;
    private ImageView mXunFei;

    /**
     * Constructor context, kept so that onClick can hand it to XunFeiUtils.
     */
    private Context mContext;

    public ComplaintProcessFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById calls in initComplaintProcessFloorView only find views after this line.
        LayoutInflater.from(context).inflate(R.layout.taldarex_complaint_process,this);
        initComplaintProcessFloorView();
    }

    private void initComplaintProcessFloorView() {
        mProcessContentEdit = (EditText) findViewById(R.id.taldarex_user_evaluate_process);
        mXunFei = (ImageView) findViewById(R.id.taldarex_complaint_process_speak);
        // The view is its own click listener, and onClick dispatches on the speak icon's id.
        mXunFei.setOnClickListener(this);
    }

    /**
     * The state switch sets editability first, and hasEvaluate is applied last so that it can
     * override an editable box. It only removes focusability and hides the icon; it does not
     * disable the field.
     */
    public void setData(WorkOrderDetailItem workOrderDetailItem,boolean hasEvaluate){
        mWorkOrderDetailItem = workOrderDetailItem;

        String pstate = workOrderDetailItem.getPstate();
        int pstateInt = -1;
        // Maps the state label to an index, for example "3.进行中" becomes 2. "2.已分配" and "5.已回访"
        // become 1 and 4, which no case below handles. An unknown label becomes -1. In all of
        // those states the box keeps whatever text and editability it already had.
        switch (pstate) {
            case "1.未分配":
                pstateInt = 0;
                break;
            case "2.已分配":
                pstateInt = 1;
                break;
            case "3.进行中":
                pstateInt = 2;
                break;
            case "4.已完成":
                pstateInt = 3;
                break;
            case "5.已回访":
                pstateInt = 4;
                break;
            default:
                pstateInt = -1;
                break;
        }
        switch (pstateInt){
            case 0:
            //未分配，不可编辑
                mProcessContentEdit.setFocusable(false);
                mProcessContentEdit.setFocusableInTouchMode(false);
                mProcessContentEdit.setEnabled(false);

                // Hiding the icon as well keeps dictated text out of the disabled box.
                mXunFei.setVisibility(GONE);
                break;

            case 2:
            //进行中，可编辑
                String hand_method_going = mWorkOrderDetailItem.getHand_method();
                // Prefills the saved handling method so that editing continues from it. A null
                // value leaves the current text in place.
                if (hand_method_going !=null){
                    mProcessContentEdit.setText(hand_method_going);
                }
                mProcessContentEdit.setFocusable(true);
                mProcessContentEdit.setFocusableInTouchMode(true);
                mProcessContentEdit.setEnabled(true);
                mXunFei.setVisibility(View.VISIBLE);
                break;
            case 3:
            //已完成，不可编辑
                String hand_method = mWorkOrderDetailItem.getHand_method();
                if (hand_method !=null){
                    mProcessContentEdit.setText(hand_method);
                }
                mProcessContentEdit.setFocusable(false);
                mProcessContentEdit.setFocusableInTouchMode(false);
                mProcessContentEdit.setEnabled(false);

                mXunFei.setVisibility(View.VISIBLE);
                // An empty or null saved value is shown as "无" rather than a blank box. The icon
                // made visible a few lines up ends this case hidden.
                if (TextUtils.isEmpty(hand_method)){
                    mProcessContentEdit.setText("无");
                }
                mProcessContentEdit.setFocusable(false);
                mXunFei.setVisibility(GONE);
                break;

            default:
                break;

        }
        if (hasEvaluate){
            mProcessContentEdit.setFocusable(false);
            mXunFei.setVisibility(GONE);
        }
    }

    /**
     * Strips leading and trailing whitespace, so input of only spaces returns an empty string. For
     * a finished order with nothing saved, this returns "无", as set in setData.
     */
    public String ProcessResult(){
        String result = mProcessContentEdit.getText().toString().trim();
        Log.d("FYD", "ProcessResult: " + result);
        return result;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.taldarex_complaint_process_speak:
                //调用讯飞语音识别
                XunFeiUtils.getInstance().getXunFeiResult(mContext,new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean hasResult) {
                        if(hasResult){
                            String message = mProcessContentEdit.getText().toString()+result;
                            mProcessContentEdit.setText(message);
                        }
                    }
                });
                break;
        }
    }
}
