/*
 * Shows the images attached to an order in a grid, and the number of people currently handling it,
 * with a link to a detail screen for those people. The owner calls setData, which collects each
 * image's file URL for ImageGridViewAdapter and fills in the handler count. Tapping the details
 * link sends the order's handler list to ViewMaintenancePersonnelActivity. Because onClick reads
 * the stored order, setData has to run before the link is tapped.
 */
package com.taldarex.wuye.InternalComplaint.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewMaintenancePersonnelActivity;
import com.taldarex.wuye.InternalComplaint.Adapter.ImageGridViewAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.BeginImage;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;

import java.util.ArrayList;
import java.util.List;

public class PeopleAndImageView extends RelativeLayout implements View.OnClickListener {

    private WorkOrderDetailItem mWorkOrderDetailItem;
    private Context context;
    private List<BeginImage> mBeginimg;

    /**
     * Only this constructor inflates the layout and stores the context that the adapter and
     * onClick use.
     */
    public PeopleAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.taldarex_internal_complaint_peoples_image, this);
    }

    public PeopleAndImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setData(WorkOrderDetailItem workOrderDetailItem) {
        mWorkOrderDetailItem = workOrderDetailItem;
        setChildView();
    }

    /**
     * Finds the child views on every call, so calling setData again rebuilds the adapter from the
     * new order.
     */
    private void setChildView() {
        ImageGridView imageGridView = (ImageGridView) findViewById(R.id.taldarex_people_image_grid_view);
        TextView currentPerson = (TextView) findViewById(R.id.taldarex_internal_complaint_resolver_num);
        TextView viewDetails = (TextView) findViewById(R.id.taldarex_internal_complaint_show_details);
        viewDetails.setOnClickListener(this);

        List<String> fileUrls = new ArrayList<>();
        mBeginimg = new ArrayList<>();
        mBeginimg = mWorkOrderDetailItem.getBeginimg();
        // A null image list leaves fileUrls empty, so the grid shows no images.
        if (mBeginimg!=null){
            for (BeginImage beginImage:mBeginimg) {
                fileUrls.add(beginImage.getFileurl());
            }
        }
        ImageGridViewAdapter adapter = new ImageGridViewAdapter(fileUrls,context);
        imageGridView.setAdapter(adapter);
        // The count comes from the size of the handler list, so three handlers give "当前处理人:3人".
        currentPerson.setText("当前处理人:"+mWorkOrderDetailItem.getRepairpsns().size()+"人");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.taldarex_internal_complaint_show_details:
                //跳转查看维修人员详情
                Intent intent = new Intent(context,ViewMaintenancePersonnelActivity.class);
                // The whole handler list from the stored order is passed under the key
                // "repairpsns".
                intent.putExtra("repairpsns",mWorkOrderDetailItem.getRepairpsns());
                context.startActivity(intent);
                break;
        }
    }
}
