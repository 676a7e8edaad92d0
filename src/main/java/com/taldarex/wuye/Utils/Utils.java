/*
 * Static helpers shared across screens: network state, empty and equal checks on strings, the
 * current date and time in several formats, time differences, camera and album intents, dialling,
 * dp conversion and a plate-number check. Dates are written as yyyy-MM-dd and yyyy-MM-dd HH:mm:ss
 * with Locale.CHINA. These fixed-width strings sort in time order, so getTheDay, getTheWeek,
 * getTheMonth and getTheYear give lower bounds that can be compared with them as text. The size
 * helpers read App.mContext, which must be set first. progressDialog is one shared dialog that
 * setProgressDialogCancle closes and clears.
 */
package com.taldarex.wuye.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.main.util.MainUtil;
import com.taldarex.wuye.net.Bean.ModulesBean;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：网络、字符串、日期时间、拍照、拨号、尺寸换算
 */
public class Utils {

    /**
     * 功能模块点击 -> 模块入口 (the table is MainUtil.mainOperation)
     */
    public static void mainOperation(Context context, ModulesBean bean) {
        MainUtil.mainOperation(context, bean);
    }

    /**
     * A progress dialog a screen left open; setProgressDialogCancle closes it.
     */
    public static ProgressDialog progressDialog;

    /**
     * Each method creates its own SimpleDateFormat from these patterns, because that class keeps
     * mutable state and must not be shared across threads.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * 是否有可用网络
     */
    public static boolean isNetConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No connectivity service or no active network counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isStringEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Equal texts; two nulls count as equal.
     */
    public static boolean isStringEquals(String str1, String str2) {
        return TextUtils.equals(str1, str2);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 HH:mm:ss
     */
    public static String getCurrentTimeHms() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份 1-12
     */
    public static int getCurrentMonth() {
        // Calendar counts months from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * yyyy-MM-dd 是星期几: "一" … "日"（无法解析时为空）
     */
    public static String getWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE, Locale.CHINA).parse(date));
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7 and picks one character: Sunday
            // gives "日", Monday "一".
            return "日一二三四五六".substring(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_WEEK));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss（固定宽度，可按字符串比较先后）
     */
    public static String getDate() {
        return getCurrentTime();
    }

    /**
     * 毫秒时间转 yyyy-MM-dd HH:mm:ss
     */
    public static String getLongParseString(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间转 yyyy-MM-dd
     */
    public static String ymdLongParseString(long millis) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间转 yyyy-MM
     */
    public static String ymLongParseString(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间转 yyyy
     */
    public static String yLongParseString(long millis) {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd 转标题上的 "yyyy年MM月dd日"（无法解析时原样返回）
     */
    public static String getTimeParseString(String date) {
        try {
            Date parsed = new SimpleDateFormat(DATE, Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(parsed);
        } catch (ParseException | NullPointerException e) {
            // Returning the input keeps the caller's text when the date is not in yyyy-MM-dd form.
            return date;
        }
    }

    /**
     * yyyy-MM-dd 转标题上的 "yyyy年MM月"（无法解析时原样返回）
     */
    public static String getTimeParseYearAndMonthString(String date) {
        try {
            Date parsed = new SimpleDateFormat(DATE, Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转日期，无法解析时为 null
     */
    public static Date strToDate(String str) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 两个时间相差多久（第一个减第二个），如 "2天3小时5分钟"
     */
    public static String timeDiff(Date endDate, Date startDate) {
        if (endDate == null || startDate == null) {
            return "";
        }
        // Counts whole minutes, truncated toward zero. For example, 3185 minutes gives 2 days
        // (2880), leaving 305, which is 5 hours, and 3185 % 60 = 5 minutes, so the result is
        // "2天5小时5分钟".
        long minutes = (endDate.getTime() - startDate.getTime()) / (60 * 1000);
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        // Hours are written whenever there are days, even when zero, as in "1天0小时10分钟", and are
        // dropped when the difference is under an hour.
        if (days > 0 || hours > 0) {
            builder.append(hours).append("小时");
        }
        builder.append(mins).append("分钟");
        return builder.toString();
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间相差的分钟数（第一个减第二个），无法解析时为 0
     */
    public static long compareTime(String time1, String time2) {
        Date date1 = strToDate(time1);
        Date date2 = strToDate(time2);
        if (date1 == null || date2 == null) {
            return 0;
        }
        // Division truncates toward zero, so 90 seconds apart counts as 1 minute and -90 seconds
        // as -1.
        return (date1.getTime() - date2.getTime()) / (60 * 1000);
    }

    /**
     * 分钟数转 "X小时Y分钟"
     */
    public static String formatTime(long minutes) {
        long hours = minutes / 60;
        long mins = minutes % 60;
        // 125 gives "2小时5分钟" and 45 gives "45分钟".
        if (hours > 0) {
            return hours + "小时" + mins + "分钟";
        }
        return mins + "分钟";
    }

    /**
     * 今天、本周一、本月一日、今年一月一日 (yyyy-MM-dd)：与 yyyy-MM-dd HH:mm:ss 的时间按字符串比较
     */
    public static String getTheDay() {
        return getCurrentDate();
    }

    public static String getTheWeek() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Steps back to Monday: (DAY_OF_WEEK + 5) % 7 is 0 on Monday (2), 2 on Wednesday (4) and 6
        // on Sunday (1), so a Sunday belongs to the week that began six days earlier.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, -((calendar.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        return new SimpleDateFormat(DATE, Locale.CHINA).format(calendar.getTime());
    }

    public static String getTheMonth() {
        // The literal "01" in the pattern fixes the day, giving the first of the current month.
        return new SimpleDateFormat("yyyy-MM-01", Locale.CHINA).format(new Date());
    }

    public static String getTheYear() {
        return new SimpleDateFormat("yyyy-01-01", Locale.CHINA).format(new Date());
    }

    /**
     * 各路径的文件名，以 "," 隔开
     */
    public static String returnImagesName(java.util.List<String> paths) {
        StringBuilder names = new StringBuilder();
        for (String path : paths) {
            // A comma goes before every name except the first, and an empty list gives "".
            names.append(names.length() > 0 ? "," : "").append(getImageUrlName(path));
        }
        return names.toString();
    }

    /**
     * 图片地址中的文件名（最后一个 "/" 之后）
     */
    public static String getImageUrlName(String url) {
        if (url == null) {
            return "";
        }
        // With no "/", lastIndexOf returns -1, so the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 拍照，结果以 Constants.CAMERA_TAKE_PHOTO 返回
     */
    public static String takePhoto(Activity activity) {
        return takePhoto(activity, Constants.CAMERA_TAKE_PHOTO);
    }

    /**
     * Opens the camera writing to a new file in the app's picture folder; returns that file's
     * path, since the camera result does not carry it.
     */
    public static String takePhoto(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, and the photo
            // then goes to internal storage.
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".download.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app access to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        // The caller keeps this path to read the photo in onActivityResult.
        return file.getAbsolutePath();
    }

    /**
     * 从相册选图，结果以 Constants.TAKE_PHOTO_ALUM 返回
     */
    public static void takePhotoFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, Constants.TAKE_PHOTO_ALUM);
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void makeingCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a context that is not an activity start the dialler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setProgressDialogCancle() {
        if (progressDialog != null) {
            // The field is cleared after cancelling, so a second call does nothing.
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * 相机能否打开（被占用或没有相机时为 false）
     */
    @SuppressWarnings("deprecation")
    public static boolean IsCameraUseable() {
        android.hardware.Camera camera = null;
        try {
            // open returns null when there is no back camera and throws when another app holds the
            // camera. The finally block releases a camera that did open, so it is not left held.
            camera = android.hardware.Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static int getScreenHeight() {
        return App.mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dp) {
        float density = App.mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(float px) {
        float density = App.mContext.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getDay(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // clear() removes the current time fields so only the given year and month count, and
        // month - 1 converts to Calendar's 0-based months. February of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * 车牌号：省份简称 + 字母 + 5 位（新能源 6 位）字母或数字，如 粤B12345
     */
    public static boolean isCarNumberNO(String carNumber) {
        return carNumber != null && carNumber.matches(
                "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警]");
    }
}
