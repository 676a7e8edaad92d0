/*
 * Turns JPush events into what the user sees. A custom message's JSON extras are parsed into
 * PushInfo, and setNotification posts a local notification: setSound picks its channel and sound
 * from the tone code, and getCustomIntent picks the screen a tap opens. A tap on a notification
 * that JPush displayed itself is parsed as PushLearnData, and setSasIntent starts the matching
 * screen at once. Tag and alias results are only logged. The only shared state touched is the
 * static Constants.HAVE_NEW_WORKORDER flag, which is set when a type "6" notification is built.
 */
package com.taldarex.wuye.V2.system.Jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.taldarex.wuye.Base.BaseWebViewActivity;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.SplashActivity;
import com.taldarex.wuye.V2.learn.activity.QuestionDetailActivity;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperatorPushBean;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionMissCheckActivity;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionPoolActivity;
import com.taldarex.wuye.V2.works.newInspection.NewMyInspectionActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionJPushBean;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkItem;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.PushInfo;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import java.io.Serializable;
import java.util.Set;

public class MyJPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "Jpush";
    // Screens of modules not in this build are named, not linked: a tap on their notification opens nothing
    // until the module comes in.
    private static final String SCREENS = "com.taldarex.wuye.";

    /**
     * Custom messages show nothing on their own. A notification is built only when the extras are
     * non-blank and Gson maps them to a non-null PushInfo; otherwise the message is dropped.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        //extras里面所对应的值
        String extra = customMessage.extra;
        //title 对应的值
        String title = customMessage.title;
        //message 对应的值
        String message = customMessage.message;

        if (!TextUtils.isEmpty(extra)) {
            PushInfo pushInfo = GsonUtils.getGsson().fromJson(extra, PushInfo.class);
            if (pushInfo!=null){
                // The title and message become the notification text. toneCode picks the channel
                // and sound, and pushprivate with pushtype picks the tap target.
                setNotification(context,title,message,pushInfo.toneCode,pushInfo.pushprivate,pushInfo.pushtype);
            }
        }

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        String extra = notificationMessage.notificationExtras;
        if (!TextUtils.isEmpty(extra)) {
            PushLearnData pushInfo = GsonUtils.getGsson().fromJson(extra, PushLearnData.class);
            if (pushInfo != null) {
                setSasIntent(context, pushInfo);
            }
        }


    }



    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        //tag
        Set<String> tags = jPushMessage.getTags();
        Log.d(TAG, "设置标签:" + jPushMessage.getErrorCode() +"====>当前Tags:"+tags);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        String alias = jPushMessage.getAlias();
        Log.d(TAG, "设置别名:" + jPushMessage.getErrorCode() +"====>当前alias:"+alias);

    }

    /**
     * The channel id is the package name, with the tone code appended when there is one. For
     * example, package "com.x" with tone "60101" gives "com.x60101". On Android 8 and later a
     * channel's sound is fixed once the channel exists, and re-creating an existing id leaves its
     * sound unchanged, so one channel per tone keeps each tone's sound.
     */
    private void setNotification(Context context, String title, String message, String toneCode, String pushprivate, String pushtype) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        String id;
        if (TextUtils.isEmpty(toneCode)){
            id = context.getPackageName();
        }else {
            id = context.getPackageName() + toneCode;
        }

        // The builder uses the same id, so on Android 8 and later the notification is posted into
        // the channel registered below. On older versions the id is ignored.
        NotificationCompat.Builder builder=new NotificationCompat.Builder(context,id);
        NotificationChannel notificationChannel;
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.O){
            //唯一的通知通道的id
            notificationChannel = new NotificationChannel(id,"channel_name",NotificationManager.IMPORTANCE_DEFAULT);
            // The sound must be put on the channel before createNotificationChannel. If it were
            // set after registration, it would not take effect.
            setSound(toneCode, context, builder, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }else{
            // There is no channel below Android 8, so passing null tells setSound to put the sound
            // on the builder instead.
            setSound(toneCode, context, builder, null);
        }

        //设置通知的标题
        builder.setContentTitle(title);
        //设置通知的内容
        builder.setContentText(message);

        //设置通知被创建的时间
        builder.setWhen(System.currentTimeMillis());
        //设置通知的优先级
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        //设置通知被用户点击后是否自动取消
        builder.setAutoCancel(true);
        //设置通知是否为持续性
        builder.setOngoing(false);
        //设置通知的小图标(这里必设)
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // The notification id is the millisecond clock cut to its low 32 bits, so it may be
        // negative. Posts made in different milliseconds stack, while two posts in the same
        // millisecond share an id and the later one replaces the earlier.
        int notifyID =(int) System.currentTimeMillis();
        builder.setContentIntent(getCustomIntent(context, pushprivate, pushtype));

        Notification notification = builder.build();
        notificationManager.notify(notifyID,notification);
    }

    /**
     * There are three outcomes. An empty tone code, or one not in the table, gets DEFAULT_ALL on
     * the builder. A known code with a channel on Android 8 or later sets the channel's sound. A
     * known code otherwise sets the builder's sound.
     */
    private void setSound(String toneCode, Context context, NotificationCompat.Builder builder, NotificationChannel notificationChannel) {
        String sound = "";
        if (TextUtils.isEmpty(toneCode)) {//铃声设置为空，则是默认铃声
            builder.setDefaults(Notification.DEFAULT_ALL);

        } else {//不为空，按铃声进行播放对应的音效
            // 铃声资源按编号引用
            switch (toneCode) {
                case "60101"://学习-新闻
                    sound = "android.resource://" + context.getPackageName() + "/2131689472";
                    break;
                case "60202"://学习-内部培训新课程发布
                    sound = "android.resource://" + context.getPackageName() + "/2131689515";
                    break;
                // Codes 60203 and 110302 fall through to the same sound.
                case "60203"://学习-外部培训新课程发布
                case "110302"://外部培训
                    sound = "android.resource://" + context.getPackageName() + "/2131689512";
                    break;
                case "60301"://学习-风采
                    sound = "android.resource://" + context.getPackageName() + "/2131689514";
                    break;
                // Codes 60302 and 110402 share one sound.
                case "60302"://风采
                case "110402"://我的关注
                    sound = "android.resource://" + context.getPackageName() + "/2131689476";
                    break;
                case "60401"://学习-学习进度
                    sound = "android.resource://" + context.getPackageName() + "/2131689473";
                    break;
                case "60402"://学习-问题-回复
                    sound = "android.resource://" + context.getPackageName() + "/2131689510";
                    break;
                case "90301"://报事报修
                    sound = "android.resource://" + context.getPackageName() + "/2131689479";
                    break;
                case "90302"://报事报修
                    sound = "android.resource://" + context.getPackageName() + "/2131689513";
                    break;
                case "110301"://内部投诉
                    sound = "android.resource://" + context.getPackageName() + "/2131689508";
                    break;
                case "110401"://我的风采
                    sound = "android.resource://" + context.getPackageName() + "/2131689507";
                    break;
                case "120101"://物业合同审批
                    sound = "android.resource://" + context.getPackageName() + "/2131689511";
                    break;
                case "120102"://物业费(款)收缴
                    sound = "android.resource://" + context.getPackageName() + "/2131689517";
                    break;
                default:
                    break;
            }

            // An empty sound here means a non-empty tone code matched no case.
            if (TextUtils.isEmpty(sound)) {
                builder.setDefaults(Notification.DEFAULT_ALL);
                Log.i(TAG, "默认声音");
            } else {
                // The SDK check repeats the caller's, so the channel API is reached only where it
                // exists.
                if (notificationChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationChannel.setSound(Uri.parse(sound), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    Log.i(TAG, "8.0高版本声音:" + sound);
                } else {
                    builder.setSound(Uri.parse(sound));
                    Log.i(TAG, "默认声音");
                }

            }
        }
    }

    /**
     * The activity and extras are chosen from pushtype, and pushprivate is decoded as JSON into a
     * bean whose class depends on the type. When pushprivate is null or empty, or pushtype matches
     * no case (for example "10"), the intent gets no component, yet the PendingIntent is still
     * built and attached.
     */
    private PendingIntent getCustomIntent(Context context, String pushprivate, String pushtype) {
        Gson gson =new Gson();
        Log.i(TAG, "getCustomIntent:  pushprivate"+pushprivate +"  "+pushtype );
        Intent intent=new Intent();
        if (pushprivate!=null&&!TextUtils.isEmpty(pushprivate)) {//添加判断是否为空
            // A null pushtype becomes "" because a switch on a null String throws
            // NullPointerException; "" falls to default.
            switch (pushtype == null ? "" : pushtype) {
                // Types 1 to 5 all open the complaint screen, with the decoded item under
                // "view_detail".
                case "1"://主题
                case "2"://意见建议
                case "3"://是否对资费投诉
                case "4"://巡查服务方式
                case "5"://巡查问题回复
                    WorkOrdersInfoItem orderInfo = gson.fromJson(pushprivate, WorkOrdersInfoItem.class);
                    intent.setClass(context, InternalComplaintActivity.class);
                    intent.putExtra("view_detail",orderInfo);
                    break;
                case "6":
                    WorkOrdersInfoItem orderItem = gson.fromJson(pushprivate, WorkOrdersInfoItem.class);
                    intent.setClass(context, WorkOrderDetailActivity.class);
                    // The flag is raised when the notification is built, not when it is tapped.
                    Constants.HAVE_NEW_WORKORDER =true;
                    intent.putExtra("view_detail", orderItem);
                    break;
                case "7":
                    WorkOrdersInfoItem weekPlanItem = gson.fromJson(pushprivate, WorkOrdersInfoItem.class);
                    intent.setClassName(context, SCREENS + "V2.works.weekplan.activity.SubordinateWorkDetaileActivity");
                    WorkItem workItem = new WorkItem();
                    // The work_item and type extras are added only when the push carries a date.
                    // Without a date the screen gets neither extra.
                    if (weekPlanItem.date != null && !TextUtils.isEmpty(weekPlanItem.date)) {
                        workItem.enddate = weekPlanItem.date;
                        // An addtype of "0" starts the range at
                        // TimeUtils.getSpecifiedDayBefor(date). Any other addtype, null included,
                        // starts it at TimeUtils.getFirstDay(date). Either way the range ends at
                        // the date itself.
                        if ("0".equals(weekPlanItem.addtype)) {
                            workItem.startdate = TimeUtils.getSpecifiedDayBefor(weekPlanItem.date);
                        } else {
                            workItem.startdate = TimeUtils.getFirstDay(weekPlanItem.date);
                        }
                        workItem.pk_planreport = weekPlanItem.getPk_bill() == null ? "" : weekPlanItem.getPk_bill();
                        workItem.type = weekPlanItem.addtype == null ? "" : weekPlanItem.addtype;
                        intent.putExtra("work_item", workItem);
                        intent.putExtra("type", weekPlanItem.addtype == null ? "" : weekPlanItem.addtype);
                    }
                    break;
                case "8":
                    WorkOrdersInfoItem dayReportItem = gson.fromJson(pushprivate, WorkOrdersInfoItem.class);
                    intent.setClassName(context, SCREENS + "V2.works.weekplan.activity.MyMoreworksActivity");
                    WorkItem myworkItem = new WorkItem();
                    // Unlike type 7, null fields here become empty strings, so both extras are
                    // added in every case.
                    myworkItem.enddate = dayReportItem.date == null ? "" : dayReportItem.date;
                    myworkItem.pk_planreport = dayReportItem.getPk_bill() == null ? "" : dayReportItem.getPk_bill();
                    intent.putExtra("work_item", myworkItem);
                    intent.putExtra("type",  dayReportItem.addtype == null ? "" :  dayReportItem.addtype);
                    break;
                case "9":
                    String time;
                    String inspectionType;
                    NewInspectionJPushBean newInspectionJPushBean = gson.fromJson(pushprivate, NewInspectionJPushBean.class);
                    String type = newInspectionJPushBean.type == null ? "" : newInspectionJPushBean.type;
                    // The inner type is null-guarded like pushtype. A value other than "1" to "3"
                    // leaves the intent without a class.
                    switch (type) {
                        case "1"://事件池
                            time = newInspectionJPushBean.date == null ? "" : newInspectionJPushBean.date;
                            inspectionType = newInspectionJPushBean.billtype == null ? "" : newInspectionJPushBean.billtype;
                            intent.setClass(context, NewInspectionPoolActivity.class);
                            intent.putExtra("time", time);
                            intent.putExtra("inspectionType",inspectionType);
                            break;
                        case "2"://我的巡查
                            time = newInspectionJPushBean.date == null ? "" : newInspectionJPushBean.date;
                            inspectionType = newInspectionJPushBean.billtype == null ? "" : newInspectionJPushBean.billtype;
                            intent.setClass(context, NewMyInspectionActivity.class);

                            intent.putExtra("time", time);
                            intent.putExtra("inspectionType",inspectionType);

                            break;
                        case "3"://漏检详情(类似于我的巡查的详情)
                            String pk_bill = newInspectionJPushBean.pk_bill == null ? "" : newInspectionJPushBean.pk_bill;
                            intent.setClass(context, NewInspectionMissCheckActivity.class);
                            // The cast picks the Serializable overload of putExtra. A bare null
                            // would make the call ambiguous between overloads.
                            intent.putExtra("NewInspectionMissListBean",(Serializable) null);
                            intent.putExtra("pk_bill", pk_bill);
                            intent.putExtra("isVisibleBtn", false);
                            break;
                    }
                    break;
                case "11":
                    NewInspectionJPushBean dayEvent = gson.fromJson(pushprivate, NewInspectionJPushBean.class);
                    String dayEventTime = dayEvent.date == null ? "" : dayEvent.date;
                    intent.putExtra("time", dayEventTime);
                    break;
                case "13":
                    // Types 13, 17 and 18 decode the same bean and differ only in the screen and
                    // in the extra key that carries pk_bill.
                    FixedOperatorPushBean repairItem = gson.fromJson(pushprivate, FixedOperatorPushBean.class);
                    intent.setClassName(context, SCREENS + "V2.works.fixedassets.FixedOpreatDetailActivity");
                    intent.putExtra("pkFixedOpera", repairItem.pk_bill);
                    break;
                case "15":
                    // Types 15 and 19 open the same web screen and differ only in the title extra.
                    // Nothing from pushprivate is read.
                    intent.setClassName(context, SCREENS + "V2.pact.PactWebViewActivity");
                    intent.putExtra("TitleName","合同审批");
                    break;
                case "17":
                    FixedOperatorPushBean ehs = gson.fromJson(pushprivate, FixedOperatorPushBean.class);

                    intent.setClassName(context, SCREENS + "V2.ehs.AccidentDetailActivity");
                    intent.putExtra("pk_accidentevent", ehs.pk_bill);
                    break;
                case "18":
                    FixedOperatorPushBean ehs_special_item = gson.fromJson(pushprivate, FixedOperatorPushBean.class);
                    intent.setClassName(context, SCREENS + "V2.ehs.SpecialWorkDetailActivity");
                    intent.putExtra("pk_specialwork", ehs_special_item.pk_bill);
                    break;
                case "19":
                    intent.setClassName(context, SCREENS + "V2.pact.PactWebViewActivity");
                    intent.putExtra("TitleName","物业审批");
                    break;
                case "22":
                    // Type 22 relaunches the app as a launcher intent. CLEAR_TASK works only
                    // together with NEW_TASK, and the two leave SplashActivity as the only
                    // activity in the task.
                    intent.setClass(context, SplashActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;
                default:
                    break;
            }

        }
        Log.i(TAG, "Last:");
        // The request code comes from the current time, so each notification keeps its own
        // PendingIntent. Equal codes with matching intents would be shared, and FLAG_UPDATE_CURRENT
        // would then give the shared one the newer extras.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis()
                , intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    /**
     * Routes a tapped notification by msgType. When msgType matches no case, the intent has no
     * class and nothing is started.
     */
    private void setSasIntent(Context context, PushLearnData pushInfo) {
        Intent intent = new Intent();
        String dataId = pushInfo.dataId;
        String msgType = pushInfo.msgType;
        // A null msgType is mapped to "" so the string switch cannot throw.
        switch (msgType == null ? "" : msgType) {
            case "日周月报推送":
                intent.setClass(context, BaseWebViewActivity.class);
                intent.putExtra("TitleName","日报");
                // The report case passes the pushed url on unchanged.
                intent.putExtra("url",pushInfo.url);
                break;
            case "学习-课程发布":
                intent.setClassName(context, SCREENS + "V2.learn.activity.CourseGoodDetailActivity");
                // dataId is a String, so String.valueOf resolves to the Object overload. A null
                // dataId therefore arrives as the text "null", not as null.
                intent.putExtra("courseId", String.valueOf(dataId));
                break;
            case "学习-咨询发布":
                intent.setClassName(context, SCREENS + "V2.learn.activity.ConsultDetailActivity");
                intent.putExtra("ifmId", String.valueOf(dataId));
                break;
            case "学习-问答回复":
                intent.setClass(context, QuestionDetailActivity.class);
                intent.putExtra("issueId", String.valueOf(dataId));
                break;
        }
        // The callback's context need not be an Activity, and starting an activity from a
        // non-Activity context requires NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null for a class-less intent and for a named screen that is not
        // installed. The check keeps startActivity from throwing ActivityNotFoundException in
        // either case.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
