/*
 * Common RxJava Observer for network calls: it shows and hides the view's loading indicator,
 * registers the subscription with an optional RxManager, and turns errors into user messages.
 * Subclasses supply onNext. onSubscribe starts loading, and onError or onComplete stop it, each
 * only when a view is set and showDialog is true. An ErrorResponse with code 4011 starts the
 * re-login flow, which uses a shared-preference flag so only one prompt is raised until it is
 * answered. Confirming the prompt logs out by clearing stored user data, then opens the login
 * screen.
 */
package com.taldarex.wuye.Base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.taldarex.wuye.R;
import com.taldarex.wuye.RxApi.ErrorResponse;
import com.taldarex.wuye.RxApi.RxManager;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.login.NewLoginActivity;
import com.taldarex.wuye.V2.login.bean.LoginInfoBean;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.main.util.MainUtil;
import com.taldarex.wuye.V2.system.AppManager;
import com.taldarex.wuye.sas.bean.SasLoginInfo;
import com.taldarex.wuye.sas.jobs.bean.CreateJobsTask;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.TwoButtonDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.litepal.crud.DataSupport;

/**
 * T is the item type passed to onNext, which stays abstract here.
 */
public abstract class BaseObserver<T> implements Observer<T> {
  private static final String TAG = "BaseObserver";
  private BaseView baseView;
  /**
   * Defaults to true, so the constructors without the flag show the loading indicator.
   */
  private boolean showDialog = true;
  private Context mContext;
  /**
   * Null for the constructors without it; the Disposable is then not tracked by this class.
   */
  private RxManager rxManager;

  /**
   * Same values as the HttpResultState constants but not final; onError compares against these
   * fields, so reassigning one changes how every observer handles that code.
   */
  public static int CODE_NO_PERMISSION = 401;
  public static int CODE_NO_LOATION = 404;
  public static int CODE_ERROR = 406;
  public static int CODE_LOGIN_OVERDUE = 4011;
  public static int CODE_LOGIN_OVERDUE_TWO = 4012;
  public static int CODE_SUCCESS = 200;
  public static int SERVER_ERROR = 500;
  public static String NetError = "网络请求失败";

  private TwoButtonDialog mDialog;

  public BaseObserver(BaseView baseView) {
    this.baseView = baseView;
    // The application context is used for strings and preferences, so the observer holds no
    // Activity itself.
    mContext = App.getMyApplication();
  }

  public BaseObserver(BaseView baseView,RxManager rxManager){
    this.baseView = baseView;
    this.rxManager = rxManager;
    mContext  = App.getMyApplication();
  }
  public BaseObserver(BaseView baseView,RxManager rxManager,boolean showDialog){
    this.baseView = baseView;
    this.rxManager = rxManager;
    mContext  = App.getMyApplication();
    this.showDialog = showDialog;
  }

  public BaseObserver(BaseView baseView, boolean showDialog) {
    this.baseView = baseView;
    mContext = App.getMyApplication();
    this.showDialog = showDialog;
  }

  @Override public void onSubscribe(Disposable d) {
    if (baseView!=null&&showDialog){
      baseView.startLoading();
    }
    if (rxManager!=null){
      rxManager.add(d);
    }
    Log.d(TAG, "onSubscribe: ");
  }

  @Override public void onError(Throwable e) {
    if (baseView!=null &&showDialog){
      baseView.stopLoading();
    }
    String message = e.getMessage();
    // Only 4011 leads to re-login and only 406 shows the server's own message; 4012 and every
    // other code show the generic unknown_error string.
    if (e instanceof ErrorResponse){
      int code = ((ErrorResponse) e).getCode();
      if (code == CODE_LOGIN_OVERDUE) {
        learnAgainLogin();
      }else if (code == CODE_ERROR){
        if (baseView != null) baseView.showMessage(e.getMessage());
      }else {
        if (baseView != null) baseView.showMessage(mContext.getString(R.string.unknown_error));
      }
    }else {
      // For errors other than ErrorResponse, the fallback text for an empty message depends on
      // connectivity: no_net when offline, unknown_error when online.
      if (!NetWorkUtils.isNetConnected(mContext)) {
        if (TextUtils.isEmpty(message)) {
          message = mContext.getString(R.string.no_net);
        }
        if (baseView != null) {
          // The message "The item is null" is treated as an empty success: onNext receives null
          // instead of an error being shown, so a subclass's onNext must accept null; this happens
          // only when baseView is set.
          if ("The item is null".equals(message)) {
            onNext(null);
          } else {
            baseView.showMessage(message);
          }
        }
      } else {
        if (TextUtils.isEmpty(message)) {
          message = mContext.getString(R.string.unknown_error);
        }
        if (baseView != null) {
          if ("The item is null".equals(message)) {
            onNext(null);
          } else {
            baseView.showMessage(message);
          }
        }
      }
    }
  }

  private void learnAgainLogin() {
    // Read before the dialog is built; true means some observer already raised the prompt and it
    // has not been answered yet.
    boolean hasShowDialog = SpUtils.readBoolConfig("hasShowLoginDialog",mContext);
    // Built once per observer, on whichever activity is current at its first 4011.
    if (mDialog == null) {
      mDialog = new TwoButtonDialog(App.getMyApplication().getCurrentActivity(), "请重新登录", true,
          new TwoButtonDialog.DialogClickListener() {
            @Override
            public void sureBtnClick() { //重新登录
              logout();
              Intent intent = new Intent(mContext, NewLoginActivity.class);
              App.getMyApplication().getCurrentActivity().startActivity(intent);
              AppManager.getAppManager().finishAllActivity();
              // Clearing the flag on either button lets a later 4011 prompt again.
              SpUtils.writeBoolConfig("hasShowLoginDialog",false,mContext);
            }

            @Override
            public void negativeClick() {
              SpUtils.writeBoolConfig("hasShowLoginDialog",false,mContext);
            }
          });
    }
    // The dialog is shown only when the flag is false and this observer's dialog is not on screen.
    if (!hasShowDialog&&!mDialog.isShow()) {
      mDialog.showDialog();
      // Set right after showing, so other observers that get 4011 meanwhile skip their own dialog.
      SpUtils.writeBoolConfig("hasShowLoginDialog",true,mContext);
    }

  }

  /**
   * 退出登录
   */
  private void logout() {
    // Clears the cached login, staff and job tables before the login screen opens.
    DataSupport.deleteAll(SelectedStaffServerBean.class); // 删除数据库总的数据缓存
    DataSupport.deleteAll(UserInfoItem.class); // 删除数据库总的数据缓存
    DataSupport.deleteAll(LoginInfoBean.class); // 删除数据库总的数据缓存
    DataSupport.deleteAll(SasLoginInfo.class); // 删除数据库总的数据缓存
    DataSupport.deleteAll(CreateJobsTask.class); // 删除数据库总的数据缓存
    SpUtils.RemoveStrConfig("nike_name_sp", App.mContext); // 昵称
    SpUtils.RemoveStrConfig("learn_user_photo", App.mContext); // 头像
    SpUtils.RemoveStrConfig("n9_image", App.mContext);
    SpUtils.RemoveStrConfig("user_sex", App.mContext); // 性别
    SpUtils.RemoveStrConfig("user_name", App.mContext); // 用户名
    SpUtils.RemoveStrConfig("user_mobile", App.mContext); // 手机
    // This key is reset to "0" rather than removed.
    SpUtils.writeStrConfig("can_repair_self", "0", App.mContext); // 自己是否有权限
    SpUtils.RemoveStrConfig("enableAlbum", App.mContext); // 是否有相册权限
    SpUtils.RemoveStrConfig("EquipmentJson", App.mContext);
    // The current time, cut to an int, serves as the request sequence for both JPush calls.
    int sequence = (int) System.currentTimeMillis();
    JPushInterface.deleteAlias(App.mContext, sequence);
    JPushInterface.cleanTags(App.mContext, sequence);

    //清除缓存后退出，停止上传位置服务。
    MainUtil.stopPeronPosition(mContext);
  }

  @Override public void onComplete() {
    if (baseView!=null && showDialog){
      baseView.stopLoading();
    }
  }


}
