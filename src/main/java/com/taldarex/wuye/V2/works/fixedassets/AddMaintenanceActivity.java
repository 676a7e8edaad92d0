/*
 * Runs a form for adding a maintenance record: the user picks a date on a wheel popup, enters text
 * (typed or appended from the XunFeiUtils callback) and attaches photos from the album or camera.
 * Submitting hands the asset id from the intent, the text, the chosen date string and the photo
 * path list to the FixedMaintenanceManager singleton. The activity observes that manager from
 * initData until onDestroy and learns the outcome through update. The photo list is shared by the
 * grid adapter, the delete handler, onActivityResult and the submit call.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.wheelview.OnWheelScrollListener;
import com.taldarex.wuye.wheelview.WheelView;
import com.taldarex.wuye.wheelview.NumericWheelAdapter;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedMaintenanceManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AddMaintenanceActivity extends TaldarexBaseActivity implements Observer {

    /**
     * These view fields are filled by the generated binding during ButterKnife.bind in onCreate,
     * so they are null before that call and after unbind.
     */
    ImageView taldarex_back;
    TextView taldarex_title;
    TextView tv_time;
    EditText et_content;

    RecyclerView recyclerView;
    /**
     * This list is the same object the grid adapter displays, so every add or remove here must be
     * followed by notifyDataSetChanged.
     */
    private List<String> mPhotoPaths;
    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Set when the camera is launched and read back in onActivityResult, because the camera result
     * handling never reads the returned Intent for a path.
     */
    private String mImageFilePath;

    ImageView mXunFei;

    private FixedMaintenanceManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_maintenance);
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMaintenanceActivity.this.finish();
            }
        });
        taldarex_title.setText("添加维保记录");

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // The pickers store wheel indices rather than values: the year index counts from 1970,
        // Calendar.MONTH is already zero-based, and day 15 becomes index 14.
        currentYear = year - 1970;
        currentMonth = month;
        currentDay = day - 1;

        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mPhotoPaths = new ArrayList<>();
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, -1, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The click handler treats the last grid position as the add cell; any other
                // position opens the full-size viewer over the whole list, starting at that
                // position.
                if (position == mPhotoGridAdapter.getItemCount() - 1) {
                    addPhotoDialog();
                } else {
                    ViewBigImageDetailActivity.startAction(AddMaintenanceActivity.this, mPhotoPaths, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                mPhotoPaths.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        recyclerView.setAdapter(mPhotoGridAdapter);

        mXunFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XunFeiUtils.getInstance().getXunFeiResult(AddMaintenanceActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String results, boolean isLastResult) {
                        // Partial results are ignored; only the final one is appended after
                        // whatever text is already in the field.
                        if (isLastResult) {
                            String result = et_content.getText().toString() + results;
                            et_content.setText(result);
                        }
                    }
                });
            }
        });
    }

    private void initData() {
        manager = FixedMaintenanceManager.getInstnce();
        // The activity is registered here and removed in onDestroy.
        manager.addObserver(this);
    }

    /**
     * Stays empty until the user confirms a date in the popup, and is submitted as empty in that
     * case.
     */
    String time = "";

    /**
     * The generated binding calls this for the tv_time and tv_submit views.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.tv_time) {
            showTimePopupWindow();
        } else if (id == R.id.tv_submit) {
            if (manager != null) {
                // Nothing is shown here; the outcome comes back as a String through update.
                manager.addMaintenance(getIntent().getStringExtra("fixed_asset_maintance_id"),
                        et_content.getText().toString(), time, "", mPhotoPaths);
            }
        }
    }

    private void addPhotoDialog() {
        AlertDialog.Builder cameraWay = new AlertDialog.Builder(this);
        // The item order fixes the index that AlertInterFaceListener receives: 0 is the album, 1
        // is the camera.
        cameraWay.setItems(new String[]{"相册", "拍照"}, new AlertInterFaceListener());
        cameraWay.create().show();
    }

    private class AlertInterFaceListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any other index, such as a dismissed dialog, does nothing.
            switch (which) {
                case 0:
                    takePhotoFromAlbum();
                    break;
                case 1:
                    takephoto();
                    break;
            }
        }
    }

    private void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The request code is what onActivityResult uses to tell this result apart from a camera
        // result.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), Constants.TAKE_PHOTO_ALUM);
    }

    private void takephoto() {
        mImageFilePath = Utils.takePhoto(AddMaintenanceActivity.this, Constants.CAMERA_TAKE_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results add nothing to the list.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            mPhotoPaths.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            // An album result without data is dropped; otherwise the content Uri is resolved to a
            // file path before it is added.
            if (data == null) {
                return;
            }
            String realFilePath = ImageCacheUtils.getPath(this, data.getData());
            mPhotoPaths.add(realFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only String arguments from the manager are handled; the exact text "提交成功" means success,
        // and any other string is shown as a toast message.
        if (o instanceof FixedMaintenanceManager) {
            if (arg instanceof String) {
                if (((String) arg).equals("提交成功")) {
                    // The photo files are deleted on a worker thread, while the activity shows the
                    // toast and finishes at once.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImageCacheUtils.deleteFile(mPhotoPaths);
                        }
                    }).start();
                    CommonToast.getInstance("提交成功").show();
                    finish();
                } else {
                    CommonToast.getInstance((String) arg).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            manager.deleteObserver(this);
        }
    }


    /**
     * Created once by initDay and then resized for each month, not replaced.
     */
    private NumericWheelAdapter numericWheelAdapter;
    /**
     * Day count of the currently selected month, set by initDay; used to clamp the day wheel.
     */
    private int dayNumber;

    private void showTimePopupWindow() {
        View view = View.inflate(this, R.layout.wheel_date_picker, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity to 0.3 alpha while the popup is open; both buttons restore it to 1.0.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // The wheels are built and positioned before the popup is shown.
        getDataPick(view);
        popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.timeOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTimeOk();
                popupWindow.dismiss();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        view.findViewById(R.id.timeCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

    }

    /**
     * These start at the values Utils reports for today, so confirming without scrolling uses
     * them.
     */
    private int yearSelectNum = Utils.getCurrentYear();
    private int monthSelectNum = Utils.getCurrentMonth();
    private int daySelectNum = Utils.getCurrentDay();

    private void clickTimeOk() {
        // Pads month and day to two digits: year Y, month 3, day 7 gives "Y-03-07".
        if (monthSelectNum < 10 && daySelectNum < 10) {
            time = yearSelectNum + "-0" + monthSelectNum + "-0" + daySelectNum;
        } else if (monthSelectNum < 10) {
            time = yearSelectNum + "-0" + monthSelectNum + "-" + daySelectNum;
        } else if (daySelectNum < 10) {
            time = yearSelectNum + "-" + monthSelectNum + "-0" + daySelectNum;
        } else {
            time = yearSelectNum + "-" + monthSelectNum + "-" + daySelectNum;
        }
        tv_time.setText(time);
    }


    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Wheel positions are zero-based; the year wheel starts at 1970
            yearSelectNum = 1970 + year.getCurrentItem();
            // The month is stored 1-based: wheel index 0 is month 1.
            monthSelectNum = 1 + month.getCurrentItem();
            // A month or year change resizes the day wheel to that month's length, and the day
            // is kept within it.
            if (wheel == month || wheel == year) {
                initDay(yearSelectNum, monthSelectNum);
            }
            // If the day index is past the new month's end, for example index 30 while the month
            // has 30 days, it moves to index 29.
            if (day.getCurrentItem() >= dayNumber) {
                day.setCurrentItem(dayNumber - 1);
            }
            daySelectNum = 1 + day.getCurrentItem();
            // The indices are kept so that reopening the popup restores the last position.
            currentYear = year.getCurrentItem();
            currentMonth = month.getCurrentItem();
            currentDay = day.getCurrentItem();
        }
    };
    private WheelView year;
    private WheelView month;
    private WheelView week;
    private WheelView day;

    /**
     * Builds the year wheel from 1970 to the current year and a 01–12 month wheel, sizes the day
     * wheel for the stored month, then places all three wheels at the stored indices.
     */
    private void getDataPick(View view) {
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);

        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1970, maxYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The stored month index is zero-based, while initDay expects a 1-based month.
        initDay(1970 + currentYear, currentMonth + 1);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        // Positions are set only after every adapter is attached.
        year.setCurrentItem(currentYear);
        month.setCurrentItem(currentMonth);
        day.setCurrentItem(currentDay);

        year.setVisibleItems(5);
        day.setVisibleItems(5);
        month.setVisibleItems(5);
        day.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        year.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        week = (WheelView) view.findViewById(R.id.week);
        // The week wheel in the layout is not used by this picker.
        week.setVisibility(View.GONE);

    }

    /**
     * Utils.getDay supplies the day count for the given year and 1-based month; the adapter's
     * maximum is updated and the adapter reattached so the wheel redraws at that length.
     */
    private synchronized void initDay(int yearValue, int monthValue) {
        dayNumber = Utils.getDay(yearValue, monthValue);
        if (numericWheelAdapter == null) {
            numericWheelAdapter = new NumericWheelAdapter(this, 1, dayNumber, "%02d");
        }
        numericWheelAdapter.setMaxValue(dayNumber);
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Zero-based wheel indices, with the year counted from 1970; seeded in initView and updated
     * whenever scrolling ends.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
}
