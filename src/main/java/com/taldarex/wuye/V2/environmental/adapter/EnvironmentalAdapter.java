/*
 * Binds sensor rows for one device type fixed at construction, showing each sensor's name and info
 * plus a type-specific set of readings. The type string is turned once into an index into
 * EnvironmentalActivity.environmentTypes, and that index picks which views are filled and which
 * screen a tap opens, passing the sensor key and the type string as extras.
 */
package com.taldarex.wuye.V2.environmental.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.environmental.EnvironmentHistoryActivity;
import com.taldarex.wuye.V2.environmental.EnvironmentalActivity;
import com.taldarex.wuye.V2.environmental.EnvironmentalDetailActivity;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentListInfo;

import java.util.List;

public class EnvironmentalAdapter extends BaseQuickAdapter<EnvironmentListInfo, BaseViewHolder> {
    private String deviceType;
    /**
     * Fixed for the adapter's lifetime; it stays 0 when deviceType matches no entry, so an unknown
     * type is shown with the temperature and humidity views.
     */
    private int choiceTypePosition;

    public EnvironmentalAdapter(String deviceType, int layoutResId, List<EnvironmentListInfo> data) {
        super(layoutResId, data);
        this.deviceType = deviceType;
        choiceTypePosition = getPositionByType(deviceType);

    }

    /**
     * Returns the first index whose entry equals deviceType and also stores it in the field; with
     * no match it returns the field's current value, which during construction is still 0. A null
     * deviceType matches no entry, as equals is called on the array element.
     */
    private int getPositionByType(String deviceType) {
        for (int index = 0; index < EnvironmentalActivity.environmentTypes.length; index++) {
            if (EnvironmentalActivity.environmentTypes[index].equals(deviceType)) {
                choiceTypePosition = index;
                return choiceTypePosition;
            }
        }
        return choiceTypePosition;

    }

    @Override
    protected void convert(BaseViewHolder helper, final EnvironmentListInfo item) {
        TextView sensorName = helper.getView(R.id.tv_sensor_name);
        sensorName.setText(item.sensorname == null ? "" : item.sensorname.trim());
        TextView textView = helper.getView(R.id.tv_house_name);
        textView.setText(item.info == null ? "" : item.info.trim());
        // An index outside 0 to 3 matches no case, so such rows show only the name and info and
        // get no click listener here.
        switch (choiceTypePosition) {
            // Each reading is trimmed and followed by its unit string, which is appended even when
            // the reading is null; a temperature of " 23.5 " shows as 23.5 plus the celsius
            // string, and a null one shows the unit alone.
            case 0:
                //tv_temp_value,tv_hum_value。
                TextView tvTemp = helper.getView(R.id.tv_temp_value);
                tvTemp.setText((item.temperature == null ? "" : item.temperature.trim()) + mContext.getString(R.string.celsius));
                TextView tvHum = helper.getView(R.id.tv_hum_value);
                tvHum.setText((item.humidity == null ? "" : item.humidity.trim()) + mContext.getString(R.string.percent));
                // The listener is replaced on every bind because rows are recycled; each new
                // listener captures the current item, so a tap sends that row's pk_sensor.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EnvironmentalDetailActivity.class);
                        intent.putExtra("environment_detail_id", item.pk_sensor);
                        intent.putExtra("environment_detail_type", deviceType);
                        mContext.startActivity(intent);
                    }
                });


                break;
            case 1:
                // The PM readings go to views of matching names: pm2_5 to tv_pm2_value, pm1 to
                // tv_pm1_value and pm10 to tv_pm10_value, each with the same unit.
                TextView tvPm2Value = helper.getView(R.id.tv_pm2_value);
                tvPm2Value.setText((item.pm2_5 == null ? "" : item.pm2_5.trim()) + mContext.getString(R.string.pm_unit));
                TextView tvPm10Value = helper.getView(R.id.tv_pm1_value);
                tvPm10Value.setText((item.pm1 == null ? "" : item.pm1.trim()) + mContext.getString(R.string.pm_unit));
                TextView tvPm2_5 = helper.getView(R.id.tv_pm10_value);
                tvPm2_5.setText((item.pm10 == null ? "" : item.pm10.trim()) + mContext.getString(R.string.pm_unit));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EnvironmentalDetailActivity.class);
                        intent.putExtra("environment_detail_id", item.pk_sensor);
                        intent.putExtra("environment_detail_type", deviceType);
                        mContext.startActivity(intent);
                    }
                });

                break;
            case 2:
                TextView tv_smoke_value = helper.getView(R.id.tv_smoke_value);
                // Rows of index 2 and 3 both show num with the count suffix and open the history
                // screen instead of the detail screen.
                tv_smoke_value.setText((item.num == null ? "" : item.num.trim()) + mContext.getString(R.string.count));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EnvironmentHistoryActivity.class);
                        intent.putExtra("environment_detail_id", item.pk_sensor);
                        intent.putExtra("environment_detail_type", deviceType);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3:
                //tv_water_out_value
                TextView tvWaterOutValue = helper.getView(R.id.tv_water_out_value);
                tvWaterOutValue.setText((item.num == null ? "" : item.num.trim()) + mContext.getString(R.string.count));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EnvironmentHistoryActivity.class);
                        intent.putExtra("environment_detail_id", item.pk_sensor);
                        intent.putExtra("environment_detail_type", deviceType);
                        mContext.startActivity(intent);
                    }
                });

                break;
        }
    }
}
