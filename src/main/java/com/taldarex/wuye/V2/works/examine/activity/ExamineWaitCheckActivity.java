/*
 * Shows the current user's locally stored examination orders for one source mode, lets the user
 * narrow them with three chained spinners (project, contract, subject), and submits orders to the
 * server. On start it reads orders through LitePal; if none are stored, it asks ExamineWcManager
 * to download them. The activity observes both singleton managers, and update() reloads the list
 * after a download or requests fresh data after a successful post. mPk_project, mPk_contract and
 * mXmxxid are shared filter state: each spinner selection sets its own key and clears the lower
 * ones before localData() runs the matching query. Mode "3" orders are deleted before each
 * download and when the screen is destroyed.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.WaitCheckLvAdapter;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamineInfoBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamineProject;
import com.taldarex.wuye.V2.works.examine.bean.ExamineProjectDetail;
import com.taldarex.wuye.V2.works.examine.bean.ExamineSubject;
import com.taldarex.wuye.V2.works.examine.bean.ExamineSubjectDetail;
import com.taldarex.wuye.V2.works.examine.bean.Examinecontract;
import com.taldarex.wuye.V2.works.examine.bean.ExaminecontractDetail;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
import com.taldarex.wuye.V2.works.examine.manager.ExaminePostManager;
import com.taldarex.wuye.V2.works.examine.manager.ExamineWcManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Acts as the click listener for the order list and as the Observer registered on ExamineWcManager
 * and ExaminePostManager in initData.
 */
public class ExamineWaitCheckActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, Observer {

    @BindView(R.id.taldarex_back)
    ImageView mBackImg;

    @BindView(R.id.taldarex_title)
    TextView mTitle;
    @BindView(R.id.taldarex_exam_project)
    NiceSpinner mProjectText;
    @BindView(R.id.taldarex_exam_contract)
    NiceSpinner mContractText;

    @BindView(R.id.taldarex_exam_subject)
    NiceSpinner mSubjectText;


    @BindView(R.id.taldarex_right_title)
    TextView mTitleOther;

    @BindView(R.id.examine_wait_dataList)
    ListView mDataLv;

    private WaitCheckLvAdapter mWaitCheckLvAdapter;
    /**
     * Starts as the empty list given to the adapter, and updateView replaces it with each query
     * result.
     */
    private List<ExamOrderBean> waitCheckBeanList;

    /**
     * Maps contract name to a contract re-read with its associations; it is rebuilt on every
     * project selection, and a later contract with the same name replaces the earlier entry.
     */
    private HashMap<String, Examinecontract> mExaminecontractHashMap;
    /**
     * Maps subject name to a subject re-read with its associations; it is rebuilt on every
     * contract selection.
     */
    private HashMap<String, ExamineSubject> mSubjectHashMap;

    private ExamineWcManager mExamineWcManager;
    private ExaminePostManager mExaminePostManager;
    /**
     * Set in onItemClick from the row id of the tapped order; only logged here.
     */
    private String mExamOrderId;
    private String mUserid;
    private LoadingDialog mLoadingDialog;
    /**
     * Filter keys for localData; an empty string means the level is not chosen, and each
     * higher-level selection resets the lower keys to "".
     */
    private String mPk_project;
    private String mXmxxid;
    private ExamOrderBean mItemOrderBean;
    private long id;
    private String mPk_contract;
    /**
     * Mode string from the "from" extra; it selects the LitePal filter, the post rules and the
     * exit behaviour, with branches for "1", "2" and "3" only.
     */
    private String mFromValue;
    private Context mContext = this;
    /**
     * In mode "3", used as both the start and the end argument of requestAdditionalData.
     */
    private String supplementdate;

    /**
     * The extra keys "from" and "supplementdate" must match the ones onCreate reads.
     */
    public static void startAction(Context context, String from, String supplementDate) {
        Intent intent = new Intent(context, ExamineWaitCheckActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("supplementdate",supplementDate);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_wait_check);
        // Binding must come before initView and initData, since every @BindView field is null
        // until then.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mFromValue = intent.getStringExtra("from");
        supplementdate = intent.getStringExtra("supplementdate");
        initView();
        initData();
    }

    /**
     * The order matters: observers and the loading dialog must exist before localSearch, because
     * its callback may hide the dialog or call requestData, whose result arrives through update().
     */
    private void initData() {

        // The user id is part of every LitePal filter below, so orders of other users are never
        // listed or posted.
        mUserid = App.getMyApplication().getUserId_2();
        selectProjectData();

        waitCheckBeanList = new ArrayList<>();

        mWaitCheckLvAdapter = new WaitCheckLvAdapter(this, waitCheckBeanList);
        mDataLv.setOnItemClickListener(this);
        mDataLv.setAdapter(mWaitCheckLvAdapter);
        mExamineWcManager = ExamineWcManager.getInstance();
        // Registered here and removed in onDestroy, so the singleton managers stop notifying this
        // activity once it is gone.
        mExamineWcManager.addObserver(this);

        mExaminePostManager = ExaminePostManager.getInstance();
        mExaminePostManager.addObserver(this);

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog(getString(R.string.loading_content));
        // The dialog stays visible until localSearch finds local rows or the download result
        // reaches update().
        mLoadingDialog.setVisible();
        localSearch();
    }

    /**
     * Loads this user's projects for the current mode with eager loading, so getProjectDetails()
     * is filled in. It builds the name list for the spinner. If no project is found, the spinner
     * is left as it was. Because localRefresh calls it again after each download, a refresh also
     * resets the project filter.
     */
    private void selectProjectData() {
        DataSupport.
                where("userid = ? and fromvalue = ?", mUserid, mFromValue).
                findAsync(ExamineProject.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t != null && t.size() > 0) {
                    Log.i("LYW", "onFinish: " + t.size());
                    final List<String> projectLists = new ArrayList<>();
                    // The position passed to onItemSelected indexes this list in the same order as
                    // projectLists.
                    final List<ExamineProject> projects = (List<ExamineProject>) t;
                    for (ExamineProject examineProject : projects) {
                        Log.i("LYW", "onFinish: " + examineProject.getFromValue());
                        String projectName = examineProject.getProjectDetails().getProject_name();
                        // Spinner positions are resolved through the project list, so two
                        // projects with the same name stay distinct.
                        projectLists.add(projectName);

                    }
                    mProjectText.attachDataSource(projectLists);
                    // The spinner shows a placeholder label instead of a project until the user
                    // picks one.
                    mProjectText.setText("项目");
                    mProjectText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ExamineProject examineProject = projects.get(position);
                            ExamineProjectDetail examineProjectDetail = examineProject.getProjectDetails();
                            mProjectText.setText(examineProjectDetail.getProject_name());
                            mPk_project = examineProjectDetail.getPk_project();
                            setSelectData(examineProject);
                            // setSelectData has already cleared the contract and subject keys, so
                            // this query filters by project only.
                            localData();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // With no project key, localData hides the dialog and runs no query. The list
                    // therefore stays unfiltered until a project is picked.
                    mPk_project = "";
                    mContractText.setText("合同");
                    mSubjectText.setText("主体");


                }
            }
        });
    }

    /**
     * Fills the contract spinner for the chosen project. Each contract is read again with
     * find(..., true) so that its detail and subject list are loaded for setTwoSelectData.
     * Example: contracts named "A" and "B" give contractLists ["A","B"], and picking position 1
     * looks up "B" in the map.
     */
    private void setSelectData(ExamineProject examineProject) {
        final List<Examinecontract> examinecontracts = examineProject.getExaminecontracts();
        if (examinecontracts != null && examinecontracts.size() > 0) {
            mExaminecontractHashMap = new HashMap<>();
            final List<String> contractLists = new ArrayList<>();
            for (Examinecontract examinecontract : examinecontracts) {
                Examinecontract contract = DataSupport.find(Examinecontract.class, examinecontract.getId(),true);
                ExaminecontractDetail examinecontractDetail = contract.getExaminecontractDetail();
                String contractName = examinecontractDetail.getContractname();
                mExaminecontractHashMap.put(contractName, contract);
                contractLists.add(contractName);
            }
            mContractText.attachDataSource(contractLists);
            mContractText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The name at the selected position is the key into mExaminecontractHashMap,
                    // so the list and the map must be filled in the same loop.
                    String contractName = contractLists.get(position);
                    Examinecontract examinecontract = mExaminecontractHashMap.get(contractName);
                    ExaminecontractDetail examinecontractDetail = examinecontract.getExaminecontractDetail();
                    mPk_contract = examinecontractDetail.getPk_contract();
                    // Rebuilding the subject spinner clears mXmxxid, so the following query uses
                    // project plus contract.
                    setTwoSelectData(examinecontract);
                    localData();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        }
        // Runs even when the project has no contracts, so a project change always resets the
        // contract and subject labels and keys.
        mContractText.setText("合同");
        mSubjectText.setText("主体");
        mPk_contract = "";
        mXmxxid = "";
    }

    /**
     * Fills the subject spinner for the chosen contract. A subject whose stored row or detail is
     * missing is skipped, so list positions count only the subjects that were added. Example: with
     * three subjects of which the second has no detail, position 1 is the third subject.
     */
    private void setTwoSelectData(Examinecontract examinecontract) {
        List<ExamineSubject> mExamineSubjects = examinecontract.getExamineSubjects();
        if (mExamineSubjects != null && mExamineSubjects.size() > 0) {
            mSubjectHashMap = new HashMap<>();
            final List<String> subjectLists = new ArrayList<>();
            for (ExamineSubject examineSubject : mExamineSubjects) {
                ExamineSubject mExamineSubject = DataSupport.find(ExamineSubject.class, examineSubject.getId(),true);
                if (mExamineSubject != null) {
                    ExamineSubjectDetail examineSubjectDetail = mExamineSubject.getExamineSubjectDetail();
                    if (examineSubjectDetail != null) {
                        String subjectName = examineSubjectDetail.getName();
                        mSubjectHashMap.put(subjectName, mExamineSubject);
                        subjectLists.add(subjectName);
                    }
                }

            }

            mSubjectText.attachDataSource(subjectLists);
            mSubjectText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String subjectName = subjectLists.get(position);
                    // The lookup is by name, so the entry found is the last subject added under
                    // that name.
                    ExamineSubjectDetail examineSubjectDetail = mSubjectHashMap.get(subjectName).getExamineSubjectDetail();
                    mXmxxid = examineSubjectDetail.getXmxxid();
                    localData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        }
        mSubjectText.setText("主体");
        // Cleared after the spinner is rebuilt, so a contract change never keeps the subject key
        // of the previous contract.
        mXmxxid = "";
    }

    private void initView() {
        mTitle.setText(R.string.examine_wait_check_bar_title);
        Drawable nav_up = getResources().getDrawable(R.mipmap.examine_down);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here from its intrinsic width and minimum height.
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getMinimumHeight());
        mTitleOther.setCompoundDrawables(nav_up, null, null, null);
    }


    /**
     * Query depth follows the filters that are set: project only, then project plus contract, then
     * all three. An empty result clears the list.
     */
    private void localData() {
        // Shown first and hidden either right away when no project is chosen or in each query
        // callback.
        mLoadingDialog.setVisible();
        if (TextUtils.isEmpty(mPk_project)) {
            mLoadingDialog.setGone();
        } else {
            // An empty contract key picks the project-only query whatever mXmxxid holds. Example:
            // mPk_project "P1", mPk_contract "" and mXmxxid "X" still use only the first query.
            if (TextUtils.isEmpty(mPk_contract)) {
                DataSupport.where("pk_project = ?  and userid = ? and fromvalue = ?", mPk_project, mUserid, mFromValue)
                        .findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        Log.d("EXAM", "onFinish:search " + t.size());
                        mLoadingDialog.setGone();
                        if (t != null) {
                            updateView((List<ExamOrderBean>) t);
                        }
                    }
                });
            } else {
                if (TextUtils.isEmpty(mXmxxid)) {
                    DataSupport.where("pk_project = ? and pk_contract = ? and userid = ? and fromvalue = ?", mPk_project, mPk_contract, mUserid, mFromValue)
                            .findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> t) {
                            Log.d("EXAM", "onFinish:search " + t.size());
                            mLoadingDialog.setGone();
                            if (t != null) {
                                updateView((List<ExamOrderBean>) t);
                            }
                        }
                    });
                } else {

                    // All three keys are set only after a subject is picked, because each higher
                    // selection resets the lower keys.
                    DataSupport.where("pk_project = ? and pk_contract = ? and xmxxid = ?  and userid = ? and fromvalue = ?", mPk_project, mPk_contract, mXmxxid, mUserid, mFromValue)
                            .findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> t) {
                            Log.d("EXAM", "onFinish:search " + t.size());
                            mLoadingDialog.setGone();
                            if (t != null) {
                                updateView((List<ExamOrderBean>) t);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * The back arrow follows the same rule as onBackPressed, and the right title starts submission
     * through localExamine.
     */
    @OnClick({R.id.taldarex_back, R.id.taldarex_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                if (mFromValue.equals("3")) {
                    // The button labelled as confirm is registered as BUTTON_NEGATIVE and finishes
                    // the activity, which leads to onDestroy deleting the mode "3" orders. The
                    // cancel-labelled BUTTON_POSITIVE only closes the dialog.
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setMessage("提示：退出会清空本地补录数据");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    finish();
                }

                break;
            case R.id.taldarex_right_title:

                localExamine();
                break;
            default:
                break;
        }
    }

    /**
     * Mode "1" posts at once. Modes "2" and "3" first look for this user's orders with billstate
     * "1". If any exist, a confirm dialog runs before localPost; otherwise localPost runs
     * directly. Any other mode does nothing.
     */
    private void localExamine() {


        if ("1".equals(mFromValue)) {
            localPost();
        } else if ("2".equals(mFromValue)) {
            // This lookup does not load associations, since only the count of the result is used.
            DataSupport.where("userid = ? and billstate = ? and fromvalue = ?", mUserid, "1", mFromValue).findAsync(ExamOrderBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                        alertDialog.setMessage("本次只提交已完成的单子，进行中的单子暂存本地");
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                localPost();
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else {
                        //直接提交
                        localPost();
                    }
                }
            });
        } else if ("3".equals(mFromValue)) {
            DataSupport.where("userid = ? and billstate = ? and fromvalue = ?", mUserid, "1", mFromValue).findAsync(ExamOrderBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                        // Same flow as mode "2"; only the dialog text differs.
                        alertDialog.setMessage("本次只提交已完成的单子,进行中的单子会在退出后消失");
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                localPost();
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else {
                        //直接提交
                        localPost();
                    }
                }
            });
        }

    }

    /**
     * Chooses which orders to send. Mode "1" sends every order of the user with any non-null
     * billstate, and modes "2" and "3" send only billstate "2". The dialog shown here is hidden in
     * update() when ExaminePostManager reports back.
     */
    private void localPost() {
        mLoadingDialog.setVisible();
        if ("1".equals(mFromValue)) {
            DataSupport.where("userid = ?  and billstate is not null and fromvalue = ?", mUserid, mFromValue).findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    postBill((List<ExamOrderBean>) t);
                }
            });
        } else if ("2".equals(mFromValue) || "3".equals(mFromValue)) {
            DataSupport.where("userid = ?  and billstate = ? and fromvalue = ?", mUserid, "2", mFromValue).findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    postBill((List<ExamOrderBean>) t);
                }
            });
        }

    }


    /**
     * Before posting, it attaches to each point of every order its EpParameter rows, matched by
     * point id and mode and loaded eagerly. It then hands the orders and all stored VideoPathBean
     * rows, with no user filter, to the post manager. An empty order list skips the loops and is
     * still passed on.
     */
    private void postBill(List<ExamOrderBean> t) {

        for (int i = 0; i < t.size(); i++) {
            ExamOrderBean mExamOrderBean = t.get(i);
            List<ExPoint> mPoint = mExamOrderBean.getPoint();
            for (ExPoint exPoint : mPoint) {
                // The point id is turned into a String because LitePal's where() takes only string
                // arguments.
                List<EpParameter> epParameter = DataSupport.where("expoint_id = ? and fromvalue = ?", String.valueOf(exPoint.getId()), mFromValue).find(EpParameter.class, true);
                exPoint.setParam(epParameter);
            }

        }

        // The video paths are read here in one query after every point has its parameters.
        List<VideoPathBean> videoPathBeanList = DataSupport.findAll(VideoPathBean.class);

        mExaminePostManager.postExamineInfo(t, videoPathBeanList);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is the source of the tapped item, so the result reflects the last
        // updateView.
        mItemOrderBean = mWaitCheckLvAdapter.getItem(position);
        this.id = mItemOrderBean.getId();
        mExamOrderId = String.valueOf(this.id);

        Intent intent = new Intent(ExamineWaitCheckActivity.this, ExamineOrderDetailActivity.class);
        Log.d("EXAM", "onItemClick: " + mExamOrderId);
        // The whole bean is passed under the key "ExamOrderId"; this compiles only because
        // ExamOrderBean is Serializable or Parcelable.
        intent.putExtra("ExamOrderId", mItemOrderBean);
        intent.putExtra("from", mFromValue);
        intent.putExtra("isgys", mItemOrderBean.getIsgys());
        // REQUEST_ORDER_TO_POINT must match the request code checked in onActivityResult, where the list is
        // reloaded.
        startActivityForResult(intent, Constants.REQUEST_ORDER_TO_POINT);
    }

    /**
     * A notification from ExamineWcManager with an ExamineInfoBean means the download succeeded,
     * and the list is reloaded on the UI thread; any other argument shows a failure toast. From
     * ExaminePostManager, an Integer argument means success, and the list is then downloaded
     * again; any other argument shows a failure toast.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ExamineWcManager) {
            if (arg instanceof ExamineInfoBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        localRefresh();
                    }
                });
            } else {
                mLoadingDialog.setGone();
                CommonToast.getInstance("查询失败").show();
            }

        } else if (o instanceof ExaminePostManager) {
            mLoadingDialog.setGone();
            if (arg instanceof Integer) {
                CommonToast.getInstance("提交成功").show();
                // The dialog is shown again because requestData triggers another ExamineWcManager
                // notification, whose handling hides it.
                mLoadingDialog.setVisible();
                requestData();
            } else {
                CommonToast.getInstance("提交失败").show();
            }
        }

    }

    /**
     * Local data takes priority: if this user has stored orders for the mode, they are shown and
     * the dialog is hidden. An empty result falls through to requestData, and the dialog stays up
     * until update() handles the download result.
     */
    private void localSearch() {
        DataSupport.where("userid = ? and fromvalue = ? ", mUserid, mFromValue).findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                Log.d("EXAM", "onFinish:search " + t.size());
                if (t.size() > 0) {
                    mLoadingDialog.setGone();
                    updateView((List<ExamOrderBean>) t);
                } else {
                    requestData();
                }
            }
        });
    }

    /**
     * Builds the download request for each mode. Mode "1" sends an empty JSON array. Mode "2"
     * sends the pk_frequence of this user's billstate "1" orders; for example, values "f1" and
     * "f2" become ["f1","f2"], and none gives []. Mode "3" first deletes its stored orders, then
     * requests supplementary data with supplementdate as both bounds.
     */
    private void requestData() {
        if ("1".equals(mFromValue)) {
            mExamineWcManager.requestWcData(new JSONArray().toString(), mFromValue);
        } else if ("2".equals(mFromValue)) {
            // select("pk_frequence") loads only that column, which is all the JSON array needs.
            DataSupport.select("pk_frequence").where("userid = ? and billstate = ? and fromvalue = ?", mUserid, "1", mFromValue).findAsync(ExamOrderBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    Log.i("LYW", "onFinish: size " + t.size());
                    JSONArray jsonArray = new JSONArray();
                    for (ExamOrderBean examOrderBean : (List<ExamOrderBean>) t) {
                        jsonArray.put(examOrderBean.getPk_frequence());
                    }
                    String array = jsonArray.toString();
                    Log.i("LYW", "onFinish:array " + array);
                    mExamineWcManager.requestWcData(array, mFromValue);
                }
            });
        } else if ("3".equals(mFromValue)) {
            // Deleted before the request so the downloaded rows do not mix with earlier mode "3"
            // orders.
            DataSupport.deleteAll(ExamOrderBean.class, "userid = ? and fromvalue = ?", mUserid, mFromValue);
            mExamineWcManager.requestAdditionalData("", supplementdate, supplementdate, mFromValue);
        }

    }

    /**
     * After new data arrives, the project spinner is rebuilt as well, since projects may have
     * changed. An empty result clears the list, as in localData.
     */
    private void localRefresh() {
        selectProjectData();
        // This query ignores the spinner filters, matching the reset done by selectProjectData, so
        // all orders of the user and mode are listed.
        DataSupport.where("userid = ? and fromvalue = ?", mUserid, mFromValue).findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                Log.d("EXAM", "onFinish:refresh " + t.size());
                mLoadingDialog.setGone();
                if (t.size() > 0) {
                    updateView((List<ExamOrderBean>) t);
                    CommonToast.getInstance("同步数据成功").show();
                } else {
                    CommonToast.getInstance("没有查验单").show();
                    mWaitCheckLvAdapter.clear();
                }
            }
        });
    }


    private void updateView(List<ExamOrderBean> t) {
        waitCheckBeanList = t;
        // Clearing before addAll leaves the adapter holding only the latest query result.
        mWaitCheckLvAdapter.clear();
        mWaitCheckLvAdapter.addAll(waitCheckBeanList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("EXAM", "onActivityResult:wc");
        // The request code and RESULT_OK must both match before the list is reloaded, with no
        // spinner filter. An empty result leaves the current list untouched.
        if (requestCode == Constants.REQUEST_ORDER_TO_POINT && resultCode == RESULT_OK) {
            DataSupport.where("userid = ? and fromvalue = ?", mUserid, mFromValue).findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t.size() > 0) {
                        updateView((List<ExamOrderBean>) t);
                    }
                }
            });
        }
    }

    /**
     * Mode "3" asks for confirmation, because leaving ends in onDestroy deleting its local orders;
     * other modes finish right away.
     */
    @Override
    public void onBackPressed() {
        if (mFromValue.equals("3")) {
            final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            alertDialog.setMessage("提示：退出会清空本地补录数据");
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observers are removed first so that no manager notification reaches this finishing
        // activity.
        mExamineWcManager.deleteObserver(this);
        mExaminePostManager.deleteObserver(this);
        // Deleting here is what the mode "3" exit warning announces; the orders of the other modes
        // stay stored.
        if (mFromValue.equals("3")) {
            DataSupport.deleteAll(ExamOrderBean.class, "userid = ? and fromvalue = ?", mUserid, mFromValue);
        }

    }
}
