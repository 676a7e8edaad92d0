/*
 * Shows the reading table of one building and keeps it in step with the shared MeterReadingManager
 * singleton, which this screen observes. update receives the downloaded projects, an upload result
 * or a message. projectCurrent and buildingCurrent index into projects to pick the building shown:
 * choose and update set them, and setData reads them to build the floor rows, column headers and
 * cells for the adapter. Tapping a cell opens a reading screen. The house it returns is kept on
 * the phone by manager.keep and swapped into the in-memory table in place of clickedHouse.
 * Uploading calls manager.upload, and a successful upload triggers a fresh download.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.adapter.MeterReadingTableAdapter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.BuildDetailVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterReadingBuildBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterReadingProjectBean;
import com.taldarex.wuye.V2.works.enertgymeter.manager.MeterReadingManager;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * 抄表: the houses of one building of a project as a table, floors by rows, each house coloured by
 * its reading state (meterStatus 0 not read, 1 read on the phone, 2 uploaded). A house not yet
 * uploaded opens MeterReadingEditActivity, an uploaded one MeterReadingDetailActivity. The title
 * action uploads the houses read on the phone; 同步 downloads the tables again.
 */
public class MeterReadingManagerActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Tags the reading screen's result so onActivityResult can ignore any other result.
     */
    private static final int REQUEST_READ = 1001;

    TextView taldarex_title;
    TextView taldarex_right_title;
    TextView mHousesView;
    TextView mBuildingView;
    ExcelPanel excel_panel;
    TextView upload_num;
    TextView totalNum_tv;
    TextView alreadyNum_tv;
    TextView waitNum_tv;

    private MeterReadingManager manager;
    private MeterReadingTableAdapter adapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Starts empty rather than null, so setData and the pickers simply find no data before the
     * first download arrives.
     */
    private List<MeterReadingProjectBean> projects = new ArrayList<>();
    /**
     * Both indexes point into projects; buildingCurrent is relative to the current project, so
     * picking another project resets it to 0.
     */
    private int projectCurrent = 0;
    private int buildingCurrent = 0;
    /** The house opened for reading; its result replaces it in the table. */
    private HouseListVOsBean clickedHouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_reading_manager);
        ButterKnife.bind(this);
        taldarex_title.setText("抄表");
        taldarex_right_title.setText("上传");
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        // blockListener is a field initializer, so it is already set when onCreate runs; the
        // adapter hands cell taps back through it.
        adapter = new MeterReadingTableAdapter(this, blockListener);
        excel_panel.setAdapter(adapter);
        manager = MeterReadingManager.getInstance();
        // Registering before download ensures the asynchronous result reaches update; onDestroy
        // removes the observer because the singleton would otherwise keep notifying a finished
        // screen.
        manager.addObserver(this);
        download();
    }

    private void download() {
        // Hidden again in update, which the manager reaches on success, server error and network
        // failure alike.
        mLoadingDialog.setVisible();
        manager.download();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // waitingCount counts the houses kept with meterStatus 1; with none, no request is
                // sent and no dialog is shown.
                if (manager.waitingCount() == 0) {
                    CommonToast.getInstance("没有待上传的抄表数据").show();
                    return;
                }
                mLoadingDialog.setVisible("正在上传...");
                manager.upload();
                break;
            case R.id.synchronization_tv:
                download();
                break;
            case R.id.ll_house: {
                // projectName queries the local database once for each project.
                List<String> names = new ArrayList<>();
                for (MeterReadingProjectBean project : projects) {
                    names.add(projectName(project));
                }
                choose(names, true);
                break;
            }
            case R.id.ll_build: {
                List<String> names = new ArrayList<>();
                // With no projects there is no current project; the empty list then makes choose
                // show its sync prompt.
                if (projects.size() > 0) {
                    for (MeterReadingBuildBean build : projects.get(projectCurrent).getMeterAllVOs()) {
                        names.add(build.getBuildName());
                    }
                }
                choose(names, false);
                break;
            }
        }
    }

    /** A list of the projects or of the current project's buildings; the one picked fills the table. */
    private void choose(List<String> names, final boolean isProject) {
        // An empty list means nothing has been downloaded, so the user is asked to sync first
        // instead of seeing an empty dialog.
        if (names.size() == 0) {
            CommonToast.getInstance("没有抄表数据，请先同步").show();
            return;
        }
        new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the position in names, which was built in the same order as projects or
                // the project's buildings, so it indexes them directly.
                if (isProject) {
                    projectCurrent = which;
                    buildingCurrent = 0;
                } else {
                    buildingCurrent = which;
                }
                setData();
            }
        }).create().show();
    }

    /** The project's name from the synced property data, else its key. */
    private String projectName(MeterReadingProjectBean project) {
        // Uses the first locally stored HouseBean with the same pk_project; if none is stored yet,
        // the key is shown instead.
        HouseBean house = DataSupport.where("pk_project = ?", project.getPk_project()).findFirst(HouseBean.class);
        return house == null ? project.getPk_project() : house.getPname();
    }

    private void setData() {
        // The pending count is refreshed even when there is nothing else to draw.
        upload_num.setText(String.valueOf(manager.waitingCount()));
        if (projects.size() == 0) {
            return;
        }
        MeterReadingProjectBean project = projects.get(projectCurrent);
        mHousesView.setText(projectName(project));
        totalNum_tv.setText(String.valueOf(project.getTotalNum()));
        alreadyNum_tv.setText(String.valueOf(project.getAlreadyNum()));
        waitNum_tv.setText(String.valueOf(project.getWaitNum()));
        // floors become the row headers, columns the column headers "1", "2", …, and cells holds
        // one list of houses per floor.
        List<String> floors = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        List<List<HouseListVOsBean>> cells = new ArrayList<>();
        if (project.getMeterAllVOs().size() > 0) {
            MeterReadingBuildBean build = project.getMeterAllVOs().get(buildingCurrent);
            mBuildingView.setText(build.getBuildName());
            for (BuildDetailVOsBean floor : build.getMeterReadDetailVO().getBuildDetailVOs()) {
                floors.add(floor.getFloorNum());
                for (HouseListVOsBean house : floor.getHouseListVOs()) {
                    // Houses read on the phone but not yet uploaded get the read colour, replacing
                    // whatever ColorMap they carried.
                    if (house.getMeterStatus() == 1) {
                        house.setColorMap(readColor());
                    }
                }
                cells.add(floor.getHouseListVOs());
                // Columns grow to the widest floor. For floors of 3, 5 and 4 houses, the headers
                // are "1" to "5", and shorter floors simply have fewer cells.
                while (columns.size() < floor.getHouseListVOs().size()) {
                    columns.add(String.valueOf(columns.size() + 1));
                }
            }
        }
        adapter.setAllData(floors, columns, cells);
    }

    /**
     * Returns a new ColorMap on each call, so no two houses share one object.
     */
    private static HouseListVOsBean.ColorMap readColor() {
        HouseListVOsBean.ColorMap color = new HouseListVOsBean.ColorMap();
        color.r = 250;
        color.g = 173;
        color.b = 20;
        return color;
    }

    private View.OnClickListener blockListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter stores each cell's house as its view tag; a view without one is ignored.
            HouseListVOsBean house = (HouseListVOsBean) view.getTag();
            if (house == null) {
                return;
            }
            // Remembered so onActivityResult can find this house again with indexOf and replace it
            // with the returned one.
            clickedHouse = house;
            Intent intent = new Intent(MeterReadingManagerActivity.this,
                    house.getMeterStatus() == 2 ? MeterReadingDetailActivity.class : MeterReadingEditActivity.class);
            intent.putExtra("HouseListVOsBean", house);
            startActivityForResult(intent, REQUEST_READ);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other requests and cancelled readings, leaving the table untouched.
        if (requestCode != REQUEST_READ || resultCode != RESULT_OK) {
            return;
        }
        HouseListVOsBean house = (HouseListVOsBean) data.getSerializableExtra("houseListVOsBean");
        // Saving first means the pending count shown by setData already includes this house.
        manager.keep(house);
        // Every floor of the building on screen is searched, and the returned house replaces
        // clickedHouse wherever it is found.
        for (BuildDetailVOsBean floor : projects.get(projectCurrent).getMeterAllVOs().get(buildingCurrent)
                .getMeterReadDetailVO().getBuildDetailVOs()) {
            int index = floor.getHouseListVOs().indexOf(clickedHouse);
            if (index >= 0) {
                floor.getHouseListVOs().set(index, house);
            }
        }
        setData();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Each notification ends the loading state, whatever it carries.
        mLoadingDialog.setGone();
        // The argument's type tells the outcome apart: a List comes from a download, a Boolean
        // from an upload, and a String is a failure message.
        if (arg instanceof List) {
            projects = (List<MeterReadingProjectBean>) arg;
            // A shorter list can leave the old index out of range. For example, with project 3
            // selected and only 2 projects returned, the screen falls back to project 0, building
            // 0.
            if (projectCurrent >= projects.size()) {
                projectCurrent = 0;
                buildingCurrent = 0;
            }
            setData();
        } else if (arg instanceof Boolean) {
            CommonToast.getInstance("上传成功").show();
            // The uploaded houses have been forgotten locally, so downloading again shows the
            // server's state for them.
            download();
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.deleteObserver(this);
    }
}
