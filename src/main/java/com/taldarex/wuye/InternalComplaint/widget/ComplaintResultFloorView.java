/*
 * Shows the handling-result text box of a work order, and follows the same flow as the
 * handling-method box. The constructor inflates the layout and wires the speak icon. setData maps
 * the order's state label to an index and sets editability and text from it, then hasEvaluate can
 * lock the box further. MessageResult returns the trimmed text for the owner to submit, and
 * dictation appends to the box.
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

public class ComplaintResultFloorView extends LinearLayout implements View.OnClickListener {

    private EditText mResultContentEdit;
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private Context mContext;
    private ImageView mXunFei;

    public ComplaintResultFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The children exist only after this inflate, which is why initComplaintResultFloorView
        // runs after it.
        LayoutInflater.from(context).inflate(R.layout.taldarex_complaint_result, this);
        initComplaintResultFloorView();
    }

    private void initComplaintResultFloorView() {
        mResultContentEdit = (EditText) findViewById(R.id.taldarex_user_evaluate_result);
        mXunFei = (ImageView) findViewById(R.id.taldarex_complaint_result_speak);
        mXunFei.setOnClickListener(this);
    }

    /**
     * Call this before MessageResult, because it decides both what text is shown and whether the
     * user can change it.
     */
    public void setData(WorkOrderDetailItem workOrderDetailItem, boolean hasEvaluate) {
        mWorkOrderDetailItem = workOrderDetailItem;

        String pstate = workOrderDetailItem.getPstate();
        int pstateInt = -1;
        // Only "1.未分配", "3.进行中" and "4.已完成" reach a case below. Any other label, including "2.已分配"
        // and "5.已回访", leaves the box as it was.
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
        switch (pstateInt) {
            case 0:
                //未分配，不可编辑
                mResultContentEdit.setFocusable(false);
                mResultContentEdit.setFocusableInTouchMode(false);
                mResultContentEdit.setEnabled(false);


                mXunFei.setVisibility(GONE);
                break;

            // Unlike the handling-method box, the in-progress state loads no saved result, so the
            // box keeps whatever text it already had.
            case 2:
                //进行中，可编辑
                mResultContentEdit.setFocusable(true);
                mResultContentEdit.setFocusableInTouchMode(true);
                mResultContentEdit.setEnabled(true);


                mXunFei.setVisibility(View.VISIBLE);
                break;
            case 3:
                //已完成，不可编辑
                String handResult = mWorkOrderDetailItem.getHand_result();
                Log.d("LYW", "setData:handResult " + handResult);
                // A null result leaves the old text, and the empty check below then replaces both
                // null and "" with "无".
                if (handResult != null) {
                    mResultContentEdit.setText(handResult);
                }

                mXunFei.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(handResult)){
                    mResultContentEdit.setText("无");
                }

                // Focus in touch mode is not cleared here, but disabling the field still blocks
                // input. The icon ends hidden despite being set visible above.
                mResultContentEdit.setFocusable(false);
                mResultContentEdit.setEnabled(false);

                mXunFei.setVisibility(GONE);

                break;

            default:
                break;

        }
        // Applied after the switch so that an evaluated order loses focus and dictation even when
        // it is in progress.
        if (hasEvaluate) {
            mResultContentEdit.setFocusable(false);
            mXunFei.setVisibility(GONE);
        }
    }

    /**
     * Returns the text without surrounding whitespace, or "无" for a finished order that had no
     * saved result.
     */
    public String MessageResult() {
        String result = mResultContentEdit.getText().toString().trim();
        Log.d("FYD", "MessageResult: " + result);
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_complaint_result_speak:
                //调用讯飞语音识别
                XunFeiUtils.getInstance().getXunFeiResult(mContext,new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean hasResult) {
                        // Appends rather than replaces, so repeated dictations join without a
                        // separator.
                        if(hasResult){
                            String message = mResultContentEdit.getText().toString()+result;
                            mResultContentEdit.setText(message);
                        }
                    }
                });
                break;
        }
    }
}
