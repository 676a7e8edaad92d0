/*
 * Removes jumps from a time-ordered track of points by checking each point against a smoothed
 * reference, weight1. The allowed distance is 2 m/s times the time gap. A point in range joins a
 * pending list and pulls the reference toward itself, and each fourth pending point flushes the
 * list into the result. A point out of range opens a candidate cluster, weight2, and later points
 * are compared only with it. If the candidate reaches five points it replaces cluster one;
 * otherwise it restarts on the next jump. Call setOriginPosList before each getResultListPoint,
 * because all state lives in fields.
 */
package com.taldarex.wuye.Utils;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.taldarex.wuye.V2.person_position.bean.LocationinfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 「纠偏」允许的最大距离随与参考点的时间差增大
 */
public class LocationFilterUtil {

    private static final String TAG = "纠偏";
    /**
     * The allowed jump is this value times the time gap; for example, points 30 s apart may be 60
     * m apart.
     */
    final double CAR_MAX_SPEED = 2;     //unit:m/s

    /**
     * True until the first point of a run seeds weight1; setOriginPosList sets it back.
     */
    private Boolean isFirst =  true;

    private SimpleDateFormat dateFormat;

    //原始经纬度点集合
    private List<LocationinfoBean> originPosList;
    //筛选后的可靠经纬度点集合
    private List<LocationinfoBean> resultListPoint;

    /**
     * weight1 is the smoothed position of the accepted cluster, and weight2 that of a candidate
     * cluster (null when there is none). Both are separate beans, never list elements, so
     * smoothing does not change stored points.
     */
    private LocationinfoBean weight1; // 权重点一
    private LocationinfoBean weight2; // 权重点二
    /**
     * 权重点一列表
     * */

    private List<LocationinfoBean> w1TempList;
    /**
     * 权重点二列表
     */
    private List<LocationinfoBean> w2TempList;
    /**
     * 权重点一累计的点数
     */
    private int w1Count;

    /**
     * Per-call log text, rebuilt at the start of each filterPos and logged in its finally block.
     */
    private String filterString;

    public LocationFilterUtil(){

        this.resultListPoint = new ArrayList<>();

        weight1 = new LocationinfoBean();
        w1TempList = new ArrayList<>();
        w2TempList = new ArrayList<>();
        // w1Count counts every point accepted into the current cluster one; a flush does not
        // clear it, but a candidate taking over or setOriginPosList does.
        w1Count=0;

        filterString="";
        // Upload times must use this pattern, or getMaxDistance cannot parse them.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void setOriginPosList(List<LocationinfoBean> originPosList) {
        // Resets the references, flags, lists and w1Count. Call this before each
        // getResultListPoint, which otherwise appends to the old result.
        this.originPosList = originPosList;

        this.weight1 = new LocationinfoBean();
        this.weight2 = null;
        this.w1Count = 0;
        this.isFirst = true;
        this.w1TempList.clear();
        this.w2TempList.clear();
        this.resultListPoint.clear();
    }

    /**
     * Returns the internal list itself, which the next setOriginPosList clears.
     */
    public List<LocationinfoBean> getResultListPoint(){
        // A 1-based ordinal, used only in the log.
        int i=1;
        if (originPosList != null && originPosList.size() > 0) {
            Log.d(TAG, "筛选前: " + originPosList.size());
            for (LocationinfoBean lb : originPosList) {
                filterPos(lb,i);
                i++;
            }
            resultListPoint.addAll(w1TempList);
            w1TempList.clear();
            Log.d(TAG, "筛选后: " + resultListPoint.size());
        }
        // Points still held in w1TempList at the end are returned; those of an unconfirmed
        // candidate in w2TempList are not. A null or empty list yields an empty result.
        return resultListPoint;
    }



    /**
     * 过滤异常点的逻辑
     */
    public  Boolean filterPos(LocationinfoBean locationinfoBean,int i) {

        // Returns true for the first point and whenever points moved into the result during this
        // call. A coordinate that does not parse as a number throws, after the finally block has
        // logged.
        String timeStr = locationinfoBean.getUoloadtime();

        filterString = "开始虑点:"+locationinfoBean.getLongitude() + ","+locationinfoBean.getLatitude()+'\t'+"时间:"+timeStr+",序号:"+i+"\r\n";

        Boolean moveToResult = false;

        try {
        if (isFirst) {

            filterString +="第一次定位"+"\r\n";
            // 第一次不能对比
            isFirst = false;
            // 第一次采集的点作为下次计算的参考点
            weight1.setLatitude(locationinfoBean.getLatitude());
            weight1.setLongitude(locationinfoBean.getLongitude());
            weight1.setUoloadtime(locationinfoBean.getUoloadtime());
            weight1.setAbnormal(locationinfoBean.getAbnormal());

            // The first point waits in w1TempList like any other point and counts toward the flush
            // threshold.
            w1TempList.add(locationinfoBean);
            w1Count++;
            moveToResult = true;

        } else {
            filterString +="非第一次定位"+"\r\n";

            if(weight2 == null) {
                filterString +="weight2 == null"+"\r\n";
                // The gap is measured from weight1's time, which is the time of the last point
                // accepted into cluster one.
                double maxDistance = getMaxDistance(locationinfoBean, weight1);
                // 开始计算这个点的经纬度和参考点经纬度的直线距离
                double distance = getLocationDistance(weight1, locationinfoBean);

                filterString += "distance = " + distance + ",MaxDistance = " + maxDistance + "\r\n";

                if (distance > maxDistance) {

                    filterString +="distance > MaxDistance"+"\r\n";

                    // A copy is used so that smoothing weight2 leaves the stored bean untouched.
                    // Cluster one's pending points stay where they are until the candidate is
                    // confirmed or the run ends.
                    weight2 = copyLocationInfo(locationinfoBean);
                    w2TempList.add(locationinfoBean);

                    moveToResult = false;
                }else {
                    /**
                     * 此点在允许距离内，应该保留。先保存在w1TempList中，并对weight1加权
                     * */
                    filterString += "distance < MaxDistance"+"\r\n";

                    w1TempList.add(locationinfoBean);
                    w1Count ++;

                    // Moves the reference 80% of the way toward the new point; for example,
                    // latitudes 30.0 and 30.1 give 30.08. Latitude is set first, but
                    // getWeightLongitude reads only longitudes, so the order is harmless.
                    weight1.setLatitude(getWeightLatitude(weight1,locationinfoBean));
                    weight1.setLongitude(getWeightLongitude(weight1,locationinfoBean));
                    weight1.setUoloadtime(locationinfoBean.getUoloadtime());
                    weight1.setAbnormal(locationinfoBean.getAbnormal());

                    /**
                     * 累积超过3个点，符合条件，移入到resultlist之中。
                     * */
                    if(w1TempList.size()>3){

                        // Flushes on the fourth pending point, for example the first point plus
                        // three close ones; after a flush, four more are needed.
                        filterString += "d1TempList.size() > 3"+"\r\n";

                        resultListPoint.addAll(w1TempList);
                        w1TempList.clear();
                        moveToResult = true;
                    }else
                    {
                        filterString += "d1TempList.size() < 3"+"\r\n";
                        moveToResult = false;
                    }
                }
            }else{
                filterString +="weight2 != null"+"\r\n";
                double maxDistance = getMaxDistance(locationinfoBean, weight2);
                double distance = getLocationDistance(weight2, locationinfoBean);
                filterString += "distance = " + distance + ",MaxDistance = " + maxDistance + "\r\n";

                if (distance > maxDistance) {
                    /**
                     * 此点与权重点二也相距过远，清空w2TempList，以此点重新作为权重点二
                     */
                    filterString += "distance > MaxDistance"+"\r\n";
                    // The earlier candidate points are discarded and the new point opens a fresh
                    // candidate.
                    w2TempList.clear();

                    weight2 = copyLocationInfo(locationinfoBean);
                    w2TempList.add(locationinfoBean);
                    moveToResult = false;
                }else {
                    filterString += "distance < MaxDistance"+"\r\n";

                    w2TempList.add(locationinfoBean);

                    weight2.setLatitude(getWeightLatitude(weight2,locationinfoBean));
                    weight2.setLongitude(getWeightLongitude(weight2,locationinfoBean));
                    weight2.setUoloadtime(locationinfoBean.getUoloadtime());
                    weight2.setAbnormal(locationinfoBean.getAbnormal());

                    // The candidate is confirmed on its fifth point.
                    if(w2TempList.size()>4){

                        filterString += "w2TempList.size() > 4"+"\r\n";

                        // Pending cluster-one points survive only if the cluster accepted more
                        // than four points since the last reset. For example, a first point, one
                        // close point and then a jump give w1Count 2, so those two points are
                        // dropped.
                        if(w1Count>4){

                            filterString += "w1Count > 4"+"\r\n";

                            resultListPoint.addAll(w1TempList);
                            w1TempList.clear();
                        }else{
                            filterString += "w1Count < 4"+"\r\n";

                            w1TempList.clear();
                        }

                        resultListPoint.addAll(w2TempList);
                        w2TempList.clear();
                        // The confirmed candidate becomes the reference and the count restarts;
                        // its own points, already flushed, are not counted.
                        weight1 = weight2;
                        weight2 = null;
                        w1Count = 0;

                        moveToResult = true;

                    }else {
                        filterString += "w2TempList.size() < 4"+"\r\n";

                        moveToResult = false;
                    }
                }

            }

        }

         }
        finally
          {
              // Runs even when the body throws.
              Log.d(TAG, filterString);
          }

        return moveToResult;
}

    /**
     * Copies the four fields into a fresh bean, so the reference never shares an object with a
     * list element.
     */
    private LocationinfoBean copyLocationInfo(LocationinfoBean locationinfoBean){

        LocationinfoBean temp = new LocationinfoBean();
        temp.setLatitude(locationinfoBean.getLatitude());
        temp.setLongitude(locationinfoBean.getLongitude());
        temp.setUoloadtime(locationinfoBean.getUoloadtime());
        temp.setAbnormal(locationinfoBean.getAbnormal());

        return temp;
    }

    /**
     * 得到两个点的距离
     */
    private double getLocationDistance(LocationinfoBean referenceLocation, LocationinfoBean currentLocation){

       // Coordinates are stored as strings and parsed here; the result is compared with
       // maxDistance in metres.
       return DistanceUtil.getDistance(new LatLng(
                Double.valueOf(referenceLocation.getLatitude()),
                Double.valueOf(referenceLocation.getLongitude())
        ), new LatLng(
                Double.valueOf(currentLocation.getLatitude()),
                Double.valueOf(currentLocation.getLongitude())
        ));
    }

    /**
     * 根据两点的时间差计算允许的最大距离
     */
    private double getMaxDistance(LocationinfoBean currentLocation, LocationinfoBean referenceLocation) {
        double maxDistance = 0;
        try {
            // Integer division truncates to whole seconds; for example, 1999 ms gives 1 s and an
            // allowance of 2 m. Math.abs makes the order of the two times irrelevant.
            long diffInSeconds = (dateFormat.parse(currentLocation.getUoloadtime()).getTime() - dateFormat.parse(referenceLocation.getUoloadtime()).getTime())/1000;

            maxDistance = CAR_MAX_SPEED * diffInSeconds;

            return Math.abs(maxDistance);

        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable time yields 0, so any point not exactly at the reference counts as a
            // jump.
            return maxDistance;
        }
    }

    private String getWeightLatitude(LocationinfoBean oldPosition, LocationinfoBean newPosition){
        double weight1 = 0.2;
        double weight2 = 0.8;

       return String.valueOf(weight1 * Double.valueOf(oldPosition.getLatitude()) + weight2 * Double.valueOf(newPosition.getLatitude()));
    }

    private String getWeightLongitude(LocationinfoBean oldPosition, LocationinfoBean newPosition){

        double weight1 = 0.2;
        double weight2 = 0.8;

        return  String.valueOf(weight1 * Double.valueOf(oldPosition.getLongitude()) +weight2 * Double.valueOf(newPosition.getLongitude()));
    }
}
