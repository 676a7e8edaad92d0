/*
 * Shows and edits the signed-in staff member's profile: the avatar, editable name, nickname, sex
 * and phone, plus a read-only block of staff details with a list of work and study history.
 * initView binds the views and registers with MyIdCardManager, and initData loads the avatar and
 * asks PersonPresenter for the staff detail, which comes back through getStaffDetail into
 * setSasInfo. Each field edit opens its own screen and returns through onActivityResult. The
 * title-bar submit sends the collected values through MyIdCardManager, whose update callback ends
 * the flow. The avatar flow goes permission request, then a choice dialog, then album or camera,
 * then showImage.
 */
package com.taldarex.wuye.Personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldarex.base.permission.IPermissionRequest;
import com.taldarex.base.permission.PermissionConstant;
import com.taldarex.base.permission.PermissionRequestImpl;
import com.taldarex.base.util.NetWorkUtils;
import com.taldarex.login.util.UserInfoUtil;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.Personal.Manager.MyIdCardManager;
import com.taldarex.wuye.Personal.Manager.UpdateHeaderPhotoManager;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.mine.bean.LearnBean;
import com.taldarex.wuye.V2.mine.bean.UserDetail;
import com.taldarex.wuye.V2.mine.bean.WorkHistory;
import com.taldarex.wuye.V2.mine.model.PersonModel;
import com.taldarex.wuye.V2.mine.presenter.PersonPresenter;
import com.taldarex.wuye.V2.mine.view.PersonView;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.sas.task.adpter.UserDetailAdapter;
import com.taldarex.wuye.sas.task.bean.UserDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.xinyuan.wuye.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PersonalInfoActivity extends BaseActivity<PersonPresenter> implements View.OnClickListener, Observer, PersonView {

	private static final String TAG = PersonalInfoActivity.class.getSimpleName();
	/**
	 * Request codes for the avatar sources; TAKE_PHOTO_ALUM is matched in onActivityResult, and
	 * camera results are matched on Constants.CAMERA_TAKE_PHOTO instead.
	 */
	public static final int TAKE_PHOTO = 998;// 拍照
	public static final int TAKE_PHOTO_ALUM = 999;// 相册
	/**
	 * Request codes for the edit screens, 258 to 261, distinct from 998 and 999; each one selects
	 * its own branch in onActivityResult.
	 */
	private final int CHAGE_NAME = 0x102;
	private final int CHAGE_SEX = 0x103;
	private final int CHAGE_MOBILE = 0x104;// 手机号
	private final int CHAGE_NIKE_NAME = 0x105;
	private TextView mSubmit;
	public Context                    mContext       = this;
	private MyIdCardManager mIdCardManager;
	private ImageView mLearnPhoto;
	private TextView  mNameText;
	private TextView  mNikeNameTv;
	private TextView  mSexText;
	private TextView  mPhoneText;
	/**
	 * Values sent by the submit button; the name is also filled from the staff detail, while sex
	 * and mobile change only through their edit screens, so sex stays 男 until ChangeSexActivity
	 * returns one.
	 */
	private String    mUserName      = "";
	private String    mNikeName      = "";
	private String    mUserSex       = "男";
	private String    mUserMobile    = "";
	/**
	 * path is written only when takephoto runs with updatePhotoType 0 and is what submit sends;
	 * learnPhotoPath holds the camera or album image shown as the avatar.
	 */
	private String    path           = "";
	private String    learnPhotoPath = "";
	// 拍照刷新头像
	private int updatePhotoType;
	private RecyclerView           mPersonalRecycler;
	private UserDetailAdapter      mDetailAdapter;
	/**
	 * Backing list shared with mDetailAdapter; it is changed in place and then announced with
	 * notifyDataSetChanged, so it must not be replaced.
	 */
	private List<UserDetailItem>   mDetailItems;
	private LinearLayout           mSasInfoLayout;/*sas信息*/
	private TextView               mTvJoinTime;/*入职时间*/
	private TextView               mTvDepartmentName;/*所属部门*/
	private TextView               mTvJobsName;/*所属岗位*/
	private TextView               mTvJobsAge;/*司龄*/
	private TextView               mTvEmalName;/*邮箱*/
	private TextView               mTvBirthday;/*出生年月*/
	private TextView               mTvAge;/*年龄*/
	private TextView               mTvNation;/*民族*/
	private TextView               mTvPapersType;/*证件类型*/
	private TextView               mTvPapersNum;/*证件号*/
	private TextView               mTvPoliticsStatue;/*政治状态*/
	private TextView               mTvNativePlace;/*籍贯*/
	private TextView               mTvLivePlace;/*现居住地*/
	private TextView               mTvRegisteredPermanent;   /*户籍常驻地*/
	private TextView               mTvFirstDegree;             /*第一学历*/
	private TextView               mTvHighestDegree;               /*最高学历*/
	private TextView               mTvOneName;                 /*紧急联系人一姓名*/
	private TextView               mTvOnePhone;                /*紧急联系人一电话*/
	private TextView               mTvTwoName;                 /*紧急联系人二姓名*/
	private TextView               mTvTwoPhone;                /*紧急联系人二电话*/
	private RelativeLayout personal_info_phone_lp;
	private TextView                   account_phone;
	@Override
	public int getLayoutId() {
		return com.taldarex.wuye.R.layout.activity_personal_info;
	}
	@Override
	public void initView() {
		// bindView must run first because mSasInfoLayout and mPersonalRecycler are used below and
		// are only assigned there.
		bindView(getWindow().getDecorView());
		mDetailItems = new ArrayList<>();
		mIdCardManager = MyIdCardManager.getInstance();
		// Registers for the submit result delivered to update; onDestroy removes this
		// registration.
		mIdCardManager.addObserver(this);
		findViewById(R.id.taldarex_back).setOnClickListener(this);
		mLearnPhoto = (ImageView) findViewById(com.taldarex.wuye.R.id.personal_info_photo);
		mNameText = (TextView) findViewById(com.taldarex.wuye.R.id.personal_info_name);
		mNikeNameTv = (TextView) findViewById(com.taldarex.wuye.R.id.nike_name);
		mSexText = (TextView) findViewById(com.taldarex.wuye.R.id.personal_info_sex);
		mPhoneText = (TextView) findViewById(com.taldarex.wuye.R.id.personal_info_phone);
		mSubmit = (TextView) findViewById(R.id.taldarex_right_title);
		mSasInfoLayout.setVisibility(View.VISIBLE);
		mDetailAdapter = new UserDetailAdapter(com.taldarex.wuye.R.layout.item_user_detail, mDetailItems);
		mPersonalRecycler.setLayoutManager(new LinearLayoutManager(this));
		mPersonalRecycler.setAdapter(mDetailAdapter);
	}
	@Override
	public void initData() {
		String photo = UserInfoUtil.getInstance().getProfilePhoto();
		// With no stored photo URL the image keeps its layout default; otherwise default_header
		// covers loading and load errors.
		if (!Utils.isStringEmpty(photo)) {
			Glide.with(mContext).load(photo).
					placeholder(com.taldarex.wuye.R.mipmap.default_header)
					.error(com.taldarex.wuye.R.mipmap.default_header)
					.into(mLearnPhoto);
		}
		// The result arrives asynchronously in getStaffDetail(UserDetail), which fills the screen.
		mPresenter.getStaffDetail(UserInfoUtil.getInstance().getUserId());
	}

	@Override
	public void initPresenter() {
		mPresenter = new PersonPresenter();
		// Wires the presenter to a new PersonModel and to this activity as its PersonView
		// callback.
		mPresenter.initPresenter(new PersonModel(), this);
	}

	/**
	 * Copies the staff detail into the text views and appends history rows in a fixed order: a
	 * work title (type 2), each work entry (type 4), then a study title (type 1), each study entry
	 * (type 3). For example, two work entries and one study entry add five rows typed 2, 4, 4, 1,
	 * 3. A section with a null or empty list adds no title.
	 */
	private void setSasInfo(UserDetail userDetail) {
		if (userDetail == null){
			mSasInfoLayout.setVisibility(View.GONE);
			return;
		}
		mSasInfoLayout.setVisibility(View.VISIBLE);
		// Only the name is kept for submission; sex and phone are displayed but not copied into
		// mUserSex or mUserMobile.
		mUserName = userDetail.getRealName();
		mNameText.setText(mUserName);
		mSexText.setText(userDetail.getSex());
		mPhoneText.setText(userDetail.getPhone());
		account_phone.setText(userDetail.getPhone());
		mTvJoinTime.setText(userDetail.getHiredate());/*入职时间*/
		// Organization and position are nested objects, so their names are read only when the
		// objects exist.
		if (userDetail.getOrganization() != null)
			mTvDepartmentName.setText(userDetail.getOrganization().getName());/*所属部门*/
		if (userDetail.getPosition() != null)
			mTvJobsName.setText(userDetail.getPosition().getName());/*所属岗位*/
		mTvJobsAge.setText(userDetail.getDrivingAge());/*司龄*/
		mTvEmalName.setText(userDetail.getEmail());/*邮箱*/
		mTvBirthday.setText(userDetail.getBirthday());/*出生年月*/
		mTvAge.setText(userDetail.getAge());/*年龄*/
		mTvNation.setText(userDetail.getNation());/*民族*/
		mTvPapersType.setText(userDetail.getIdType());/*证件类型*/
		mTvPapersNum.setText(userDetail.getIdNumber());/*证件号*/
		mTvPoliticsStatue.setText(userDetail.getPoliticalStatus());/*政治状态*/
		mTvNativePlace.setText(userDetail.getNativePlace());/*籍贯*/
		mTvLivePlace.setText(userDetail.getResidentialAddress());/*现居住地*/
		mTvRegisteredPermanent.setText(userDetail.getRegisteredAddress());   /*户籍常驻地*/
		mTvFirstDegree.setText(userDetail.getFirstEducation());             /*第一学历*/
		mTvHighestDegree.setText(userDetail.getHighestEducation());               /*最高学历*/
		mTvOneName.setText(userDetail.getContact1());                 /*紧急联系人一姓名*/
		mTvOnePhone.setText(userDetail.getContact1Number());                /*紧急联系人一电话*/
		mTvTwoName.setText(userDetail.getContact2());                 /*紧急联系人二姓名*/
		mTvTwoPhone.setText(userDetail.getContact2Number());                /*紧急联系人二电话*/
		List<LearnBean> learningHistory = userDetail.getLearningHistory();
		List<WorkHistory> workHistory = userDetail.getWorkHistory();
		if (workHistory != null && workHistory.size() > 0){
			UserDetailItem item = new UserDetailItem();
			item.setType(2);// 工作经历标题
			// Rows are appended, not replacing earlier ones, so each call adds another full set.
			mDetailItems.add(item);
			for (WorkHistory history : workHistory) {
				UserDetailItem workItem = new UserDetailItem();
				workItem.setType(4);// 工作经历
				workItem.setWorkBean(history);
				mDetailItems.add(workItem);
			}
		}
		if (learningHistory != null && learningHistory.size() > 0){
			UserDetailItem item = new UserDetailItem();
			item.setType(1);// 学习经历标题
			mDetailItems.add(item);
			for (LearnBean bean : learningHistory) {
				UserDetailItem learnItem = new UserDetailItem();
				learnItem.setType(3);// 学习经历
				learnItem.setLearnBean(bean);
				mDetailItems.add(learnItem);
			}
		}
		mDetailAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.taldarex_back) {
			onBackPressed();
		} else if (id == com.taldarex.wuye.R.id.personal_info_name_lp) {
			Intent name = new Intent(this, ChangeNameActivity.class);
			startActivityForResult(name, CHAGE_NAME);
		} else if (id == com.taldarex.wuye.R.id.personal_info_sex_lp) {
			Intent sex = new Intent(this, ChangeSexActivity.class);
			startActivityForResult(sex, CHAGE_SEX);
		} else if (id == R.id.taldarex_right_title) {//提交
			//收集参数信息
			if (NetWorkUtils.isNetConnected(this)) {
				mloadingDialog.show();
				mIdCardManager.postIdCard(path, mUserName, mUserSex, mUserMobile);
			} else {
				CommonToast.getInstance("请先检查您的网络").show();
			}
		} else if (id == com.taldarex.wuye.R.id.layout_nike_name) {
			Intent intent = new Intent(this, ChangeNikeNameActivity.class);
			startActivityForResult(intent, CHAGE_NIKE_NAME);
		} else if (id == com.taldarex.wuye.R.id.personal_info_photo_layout) {
			// Picking a photo first needs external-storage access; the outcome comes back through
			// onPermissionsAllow or onPermissionsRefused.
			if (mPermissionRequest != null)
				mPermissionRequest.requestPermission(PermissionConstant.getEXTERNAL_STORAGE(), "照片");
		} else if (id == com.taldarex.wuye.R.id.personal_info_phone_lp) {
			Intent phone = new Intent(this, ChangePhoneActivity.class);
			startActivityForResult(phone, CHAGE_MOBILE);
		}
	}

	@Override
	public IPermissionRequest initPermissionRequest() {
		// Supplies the permission helper used as mPermissionRequest in onClick.
		return new PermissionRequestImpl(this);
	}

	@Override
	public void onPermissionsAllow(String permission) {
		// Setting type 1 makes takephoto store the camera path in learnPhotoPath, which the camera
		// result branch then displays.
		updatePhotoType = 1;
		addPhotoDialog();
	}

	@Override
	public void onPermissionsRefused(String permission) {
		CommonToast.getInstance("文件读写权限被拒绝").show();
	}

	/**
	 * Index 0 of the item array opens the album and index 1 the camera, matching the which values
	 * checked below.
	 */
	private void addPhotoDialog() {
		new AlertDialog.Builder(this)
				.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							takePhotoFromAlbum();
						} else if (which == 1) {
							takephoto();
						}
					}
				}).create().show();
	}

	private void takePhotoFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "选择图片"), TAKE_PHOTO_ALUM);
	}

	private void takephoto() {
		// The updatePhotoType value decides which field receives the path of the photo being
		// taken.
		if (updatePhotoType == 0) {
			path = Utils.takePhoto(this);
		} else if (updatePhotoType == 1) {
			learnPhotoPath = Utils.takePhoto(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are dropped here, so the branches below read extras from
		// data for OK results only.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == CHAGE_SEX) {
			mUserSex = data.getStringExtra("user_sex");
			// An empty returned value is kept in the field but leaves the displayed text as it
			// was.
			if (!Utils.isStringEmpty(mUserSex))
				mSexText.setText(mUserSex);
		} else if (requestCode == CHAGE_MOBILE) {
			mUserMobile = data.getStringExtra("user_mobile");
			if (!Utils.isStringEmpty(mUserMobile))
				mPhoneText.setText(mUserMobile);
		} else if (requestCode == CHAGE_NAME) {
			mUserName = data.getStringExtra("user_name");
			if (!Utils.isStringEmpty(mUserName))
				mNameText.setText(mUserName);
		} else if (requestCode == CHAGE_NIKE_NAME) {
			mNikeName = data.getStringExtra("user_nike_name");
			if (!Utils.isStringEmpty(mNikeName))
				mNikeNameTv.setText(mNikeName);
		} else if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
			// Shows the file whose path takephoto recorded in learnPhotoPath before the camera
			// opened.
			showImage(learnPhotoPath);
		} else if (requestCode == TAKE_PHOTO_ALUM && data != null) {
			if (data == null) {
				return;
			}
			Uri uri = data.getData();
			// 根据uri去查找文件的真实路径
			String path = ImageCacheUtils.getPath(this, uri);
			learnPhotoPath = path;
			if (TextUtils.isEmpty(path)) {
				CommonToast.getInstance("图片已被删除").show();
				return;
			}
			File file = new File(path);
			if (file.exists()) {
				showImage(learnPhotoPath);
			} else {
				CommonToast.getInstance("图片已被删除").show();
				return;
			}
		}
	}

		/**
		 * Displays the chosen image as the avatar with default_header as placeholder and error
		 * image, then passes the same path to UpdateHeaderPhotoManager's request.
		 */
		private void showImage(String imgPath) {
			Glide.with(this).load(imgPath)
					.placeholder(com.taldarex.wuye.R.mipmap.default_header)
					.error(com.taldarex.wuye.R.mipmap.default_header)
					.into(mLearnPhoto);
			UpdateHeaderPhotoManager.getInstance().request(imgPath);
		}

		@Override
		public void update (Observable o,Object arg){
			mloadingDialog.dismiss();
			if (arg instanceof String) {
				if ("success".equals(arg.toString())) {
					finish();
					CommonToast.getInstance("修改成功！").show();
				} else {
					CommonToast.getInstance("修改失败！").show();
				}
			}
		}
		@Override
		public void getStaffDetail (UserDetail detail){
			// A null detail leaves the screen unchanged, so setSasInfo's hide branch is not
			// reached from here.
			if (detail != null){
				setSasInfo(detail);
			}
		}
		@Override
		protected void onDestroy () {
			super.onDestroy();
			// Removes this activity from both singleton observables so they keep no reference to
			// it after destruction.
			UpdateHeaderPhotoManager.getInstance().deleteObserver(this);
			mIdCardManager.deleteObserver(this);
		}
		/**
		 * Looks up the staff-detail views, the history list, the details container and the phone
		 * views from the window's root view.
		 */
		private void bindView (View view){
			mTvJoinTime = view.findViewById(com.taldarex.wuye.R.id.personal_info_join_jobs_time);
			mTvDepartmentName = view.findViewById(com.taldarex.wuye.R.id.personal_department_name);
			mTvJobsName = view.findViewById(com.taldarex.wuye.R.id.personal_jobs_name);
			mTvJobsAge = view.findViewById(com.taldarex.wuye.R.id.personal_jobs_age);
			mTvEmalName = view.findViewById(com.taldarex.wuye.R.id.pmailbox_name);
			mTvBirthday = view.findViewById(com.taldarex.wuye.R.id.tv_birthday);
			mTvAge = view.findViewById(com.taldarex.wuye.R.id.tv_age);
			mTvNation = view.findViewById(com.taldarex.wuye.R.id.personal_nation);
			mTvPapersType = view.findViewById(com.taldarex.wuye.R.id.tv_papers_type);
			mTvPapersNum = view.findViewById(com.taldarex.wuye.R.id.tv_papers_num);
			mTvPoliticsStatue = view.findViewById(com.taldarex.wuye.R.id.tv_politics_status);
			mTvNativePlace = view.findViewById(com.taldarex.wuye.R.id.tv_native_place);
			mTvLivePlace = view.findViewById(com.taldarex.wuye.R.id.tv_now_live_place);
			mTvRegisteredPermanent = view.findViewById(com.taldarex.wuye.R.id.tv_registered_permanent_residence);
			mTvFirstDegree = view.findViewById(com.taldarex.wuye.R.id.tv_first_degree);
			mTvHighestDegree = view.findViewById(com.taldarex.wuye.R.id.tv_highest_degree);
			mTvOneName = view.findViewById(com.taldarex.wuye.R.id.tv_contacts_one_name);
			mTvOnePhone = view.findViewById(com.taldarex.wuye.R.id.contacts_one_phone);
			mTvTwoName = view.findViewById(com.taldarex.wuye.R.id.tv_contacts_two_name);
			mTvTwoPhone = view.findViewById(com.taldarex.wuye.R.id.tv_contacts_two_phone);
			mPersonalRecycler = view.findViewById(com.taldarex.wuye.R.id.recycler_personal);
			mSasInfoLayout = view.findViewById(com.taldarex.wuye.R.id.ll_sas_info_layout);
			personal_info_phone_lp = view.findViewById(com.taldarex.wuye.R.id.personal_info_phone_lp);
			account_phone = view.findViewById(com.taldarex.wuye.R.id.account_phone);
		}
	}
