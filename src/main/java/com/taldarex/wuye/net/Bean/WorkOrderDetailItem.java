/*
 * Carries one work order's full detail between the server, the screen and local storage. Gson
 * fills the @SerializedName fields from a JSON object. The DataSupport base from LitePal lets the
 * same object be saved and queried as a table row, and Serializable lets it go through Java object
 * serialization together with its nested lists. A second set of fields with no annotation keeps
 * check-in, repair and rating state, from the stop-wait-for-material strings down to the star
 * counts and boolean flags; Gson still reads and writes these under their own field names. The
 * class has no logic beyond plain accessors and toString, so nothing keeps related fields in step,
 * such as a photo string and its boolean flag; callers must set each one themselves.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.works.workorders.YjSetpBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Java serialization walks every non-transient field. Each nested type held here (ImageInfo,
 * BeginImage, EndImage, AddImageItem, Repairpsns, Waitpsns, MaterialItem, FromProple, YjSetpBean)
 * must therefore itself be Serializable, or writing an instance that holds a non-null one throws
 * NotSerializableException.
 */
public class WorkOrderDetailItem extends DataSupport implements Serializable {
    private int id;
    @SerializedName("acceptperson")
    private String acceptperson;
    /**
     * The JSON key starts with a capital letter while the field does not. Gson matches names
     * case-sensitively, so dropping this annotation would leave orderFinisher null after parsing.
     */
    @SerializedName("OrderFinisher")
    private String orderFinisher;

    /**
     * Gson builds the object through its no-argument constructor and only overwrites fields whose
     * keys appear. Starting as an empty list therefore means code that iterates it needs no null
     * check when the key is missing. An explicit JSON null or setImagefiles(null) still leaves it
     * null.
     */
    @SerializedName("imagefiles")
    private List<ImageInfo> imagefiles = new ArrayList<>();
    /**
     * Amounts here and in the fee fields below are kept as text exactly as received. A caller
     * doing arithmetic must parse them, and Double.parseDouble throws on null or on text such as
     * an empty string.
     */
    @SerializedName("mymoney")
    private String mymoney;
    @SerializedName("maintenancetype")
    private String maintenancetype;
    @SerializedName("overtime")
    private String overtime;
    @SerializedName("billtype")
    private String billtype;
    @SerializedName("pk_bill")
    private String pk_bill;
    @SerializedName("entitytypeid")
    private String entitytypeid;
    @SerializedName("billcode")
    private String billcode;
    @SerializedName("hand_result")
    private String hand_result;
    @SerializedName("hand_method")
    private String hand_method;
    @SerializedName("billcontent")
    private String billcontent;
    /**
     * pk_project, pk_build, pk_floor and pk_house are separate strings; nothing in this class
     * checks that they belong together.
     */
    @SerializedName("pk_project")
    private String pk_project;
    @SerializedName("pk_build")
    private String pk_build;
    @SerializedName("pk_floor")
    private String pk_floor;
    @SerializedName("pk_house")
    private String pk_house;
    @SerializedName("wotype")
    private String wotype;
    @SerializedName("address")
    private String address;
    /**
     * Date and time values in this class are plain strings that nothing here parses, orders or
     * validates. Comparing two of them is only as meaningful as the format the sender uses.
     */
    @SerializedName("busidate")
    private String busidate;
    @SerializedName("taskcategory")
    private String taskcategory;
    @SerializedName("pk_taskcategory")
    private String pk_taskcategory;
    @SerializedName("emstate")
    private String emstate;
    @SerializedName("orderdate")
    private String orderdate;
    @SerializedName("begindate")
    private String begindate;
    @SerializedName("maintenanceenddate")
    private String maintenanceenddate;
    @SerializedName("receivedate")
    private String receivedate;
    @SerializedName("signdate")
    private String signdate;
    @SerializedName("score")
    private String score;
    @SerializedName("begintime")
    private String begintime;
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("servetype")
    private String servetype;
    @SerializedName("pstate")
    private String pstate;
    /**
     * Kept separate from overtime and timeout; no code in this class derives one from another.
     */
    @SerializedName("taskstandardtime")
    private String taskstandardtime;//客户要求完成时间
    @SerializedName("reward")
    private String reward;
    @SerializedName("reportpsn")
    private String reportpsn;
    @SerializedName("prepared")
    private String prepared;
    @SerializedName("issign")
    private String issign;
    @SerializedName("timeout")
    private String timeout;
    @SerializedName("islock")
    private String islock;
    @SerializedName("lockreason")
    private String lockreason;
    @SerializedName("opertype")
    private String opertype;
    @SerializedName("telephone")
    private String telephone;
    /**
     * beginimg, endimg and addimg start empty like imagefiles and are filled from JSON arrays
     * under the same keys. Each is an independent list, and nothing here merges them with the
     * unannotated takePhotoMaintainBegin and takePhotoMaintainEnd string lists.
     */
    @SerializedName("beginimg")
    private List<BeginImage> beginimg = new ArrayList<>();
    @SerializedName("endimg")
    private List<EndImage> endimg = new ArrayList<>();
    @SerializedName("addimg")
    private List<AddImageItem> addimg = new ArrayList<>();
    /**
     * Declared as ArrayList rather than List, so the getter and setter below expose and require
     * that concrete type. Gson creates an ArrayList for it when the key is present.
     */
    @SerializedName("repairpsns")
    private ArrayList<Repairpsns> repairpsns = new ArrayList<>();
    @SerializedName("waitpsns")
    private ArrayList<Waitpsns> waitpsns = new ArrayList<>();
    @SerializedName("scoredate")
    private String scoredate;
    @SerializedName("clientselectopinion")
    private String clientselectopinion;
    /**
     * Starts empty like the other server lists; the same null rule applies if the JSON sends null
     * for materiels.
     */
    @SerializedName("materiels")
    private ArrayList<MaterialItem> materiels = new ArrayList<MaterialItem>();
    @SerializedName("isZhuanDan")
    private String isZhuanDan;
    @SerializedName("isZengYuan")
    private String isZengYuan;
    /**
     * The JSON key "from" feeds fromPeople, so the field can be renamed freely as long as this
     * annotation stays. With no initializer it is null when the key is absent.
     */
    @SerializedName("from")
    private FromProple fromPeople;
    @SerializedName("define16")
    private String define16;
    @SerializedName("define14")
    private String define14;//正式分包人员pk
    @SerializedName("define13")
    private String define13;
    @SerializedName("mywaitmoney")
    private String mywaitmoney;
    @SerializedName("tenantsautographimage")
    private String tenantsautographimage;


    //客户报打卡字段
    private String stopWaitForMaterialBegin;
    private String stopWaitForMaterialEnd;
    /**
     * takePhotoSignTime and takePhotoSign are set independently; storing a photo value does not
     * record its time.
     */
    private String takePhotoSignTime; //签到图片时间
    private String takePhotoSign; //签到时的图片
    private String takePhotoMaintainBegintTime; //开始维修时的时间
    /**
     * Unlike the server image lists above, this field has no initializer and stays null until set,
     * so check for null before iterating. The same holds for takePhotoMaintainEnd.
     */
    private List<String> takePhotoMaintainBegin; //开始维修时的图片
    private String takePhotoMaintainEndTime; //维修结束时间
    private List<String> takePhotoMaintainEnd;//维修结束的时候的图片
    private String takePhotoMaintainEndContent; //图片内容
    private String userTakePhotoTime; //用户评价时的时间
    private String userTakePhoto; //用户评价时的图片
    private String userEvaluateContent;
    /**
     * Star counts default to 0 on a new or unparsed object, and their setters accept any int,
     * negatives included. A value of 0 therefore cannot be told apart from no rating at all.
     */
    private int userTimeNumStars; //时效星星数
    private int userLevelNumStars; //水平星数
    private int userAttitudeNumStars; //态度星数

    /**
     * These booleans sit beside String fields whose names differ only by the is prefix, such as
     * stopWaitForMaterialBegin and takePhotoSign. The setters below are overloaded on parameter
     * type: setTakePhotoSign(true) sets the flag, setTakePhotoSign("x") sets the string, and
     * neither touches the other.
     */
    private boolean isStopWaitForMaterialBegin; //记录是否停工待料开始
    private boolean isStopWaitForMaterialEnd;// 记录是否停工待料结束
    private boolean isTakePhotoSign; //是否签到拍过照
    private boolean isTakePhotoMaintainBegin; //记录是否拍过开始维修的照片
    private boolean isTakePhotoMaintainEnd; //记录是否拍过结束维修时的照片
    private boolean ifUserTakePhoto; //记录用户是否评价过打过照片
    //负责人
    @SerializedName("preparedphone")
    private String preparedphone;

    /**
     * Plain int with default 0; no code here bounds it or ties it to the state strings.
     */
    private int workProgress;//进度

    /**
     * Held as a string from the server, not a boolean, so callers must compare its text. It is
     * independent of the local isStopWaitForMaterialBegin and isStopWaitForMaterialEnd flags.
     */
    @SerializedName("waiting_for_material")
    private String waiting_for_material; //是否是待料
    //是否无需签到
    @SerializedName("enabled_no_sign_in")
    private String enabled_no_sign_in;
    //费用
    @SerializedName("materialfee")
    private String materialfee;
    @SerializedName("workfee")
    private String workfee;
    @SerializedName("otherfee")
    private String otherfee;
    /**
     * Public with no accessor in this class, so callers reach it directly; it is included in
     * toString.
     */
    @SerializedName("finishsituation")
    public String finishsituation;//工单任务完成情况

    @SerializedName("userid")
    private String userid;


    /**
     * Prints the server fields first and then the local state fields. pk_repairtype, waitingtime,
     * waiting_begin, waiting_end, paymentWay, causePk, preparedphone, source, sopinfo, kind,
     * isAddTime, alarmtype and changememo are not printed, so a log line built from this cannot
     * show their values.
     */
    @Override
    public String toString() {
        // Concatenation prints a null field as the word null and calls toString on each list, so
        // the output for the image and people lists depends on those element classes. For example,
        // an absent from object shows as fromPeople=null.
        return "WorkOrderDetailItem{" +
                "id=" + id +
                ", acceptperson='" + acceptperson + '\'' +
                ", orderFinisher='" + orderFinisher + '\'' +
                ", imagefiles=" + imagefiles +
                ", mymoney='" + mymoney + '\'' +
                ", maintenancetype='" + maintenancetype + '\'' +
                ", overtime='" + overtime + '\'' +
                ", billtype='" + billtype + '\'' +
                ", pk_bill='" + pk_bill + '\'' +
                ", entitytypeid='" + entitytypeid + '\'' +
                ", billcode='" + billcode + '\'' +
                ", hand_result='" + hand_result + '\'' +
                ", hand_method='" + hand_method + '\'' +
                ", billcontent='" + billcontent + '\'' +
                ", pk_project='" + pk_project + '\'' +
                ", pk_build='" + pk_build + '\'' +
                ", pk_floor='" + pk_floor + '\'' +
                ", pk_house='" + pk_house + '\'' +
                ", wotype='" + wotype + '\'' +
                ", address='" + address + '\'' +
                ", busidate='" + busidate + '\'' +
                ", taskcategory='" + taskcategory + '\'' +
                ", pk_taskcategory='" + pk_taskcategory + '\'' +
                ", emstate='" + emstate + '\'' +
                ", orderdate='" + orderdate + '\'' +
                ", begindate='" + begindate + '\'' +
                ", maintenanceenddate='" + maintenanceenddate + '\'' +
                ", receivedate='" + receivedate + '\'' +
                ", signdate='" + signdate + '\'' +
                ", score='" + score + '\'' +
                ", begintime='" + begintime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", servetype='" + servetype + '\'' +
                ", pstate='" + pstate + '\'' +
                ", taskstandardtime='" + taskstandardtime + '\'' +
                ", reward='" + reward + '\'' +
                ", reportpsn='" + reportpsn + '\'' +
                ", prepared='" + prepared + '\'' +
                ", issign='" + issign + '\'' +
                ", timeout='" + timeout + '\'' +
                ", islock='" + islock + '\'' +
                ", lockreason='" + lockreason + '\'' +
                ", opertype='" + opertype + '\'' +
                ", telephone='" + telephone + '\'' +
                ", beginimg=" + beginimg +
                ", endimg=" + endimg +
                ", addimg=" + addimg +
                ", repairpsns=" + repairpsns +
                ", waitpsns=" + waitpsns +
                ", scoredate='" + scoredate + '\'' +
                ", clientselectopinion='" + clientselectopinion + '\'' +
                ", materiels=" + materiels +
                ", isZhuanDan='" + isZhuanDan + '\'' +
                ", isZengYuan='" + isZengYuan + '\'' +
                ", fromPeople=" + fromPeople +
                ", define16='" + define16 + '\'' +
                ", define14='" + define14 + '\'' +
                ", define13='" + define13 + '\'' +
                ", mywaitmoney='" + mywaitmoney + '\'' +
                ", tenantsautographimage='" + tenantsautographimage + '\'' +
                ", waiting_for_material='" + waiting_for_material + '\'' +
                ", enabled_no_sign_in='" + enabled_no_sign_in + '\'' +
                ", materialfee='" + materialfee + '\'' +
                ", workfee='" + workfee + '\'' +
                ", otherfee='" + otherfee + '\'' +
                ", finishsituation='" + finishsituation + '\'' +
                ", userid='" + userid + '\'' +
                ", stopWaitForMaterialBegin='" + stopWaitForMaterialBegin + '\'' +
                ", stopWaitForMaterialEnd='" + stopWaitForMaterialEnd + '\'' +
                ", takePhotoSignTime='" + takePhotoSignTime + '\'' +
                ", takePhotoSign='" + takePhotoSign + '\'' +
                ", takePhotoMaintainBegintTime='" + takePhotoMaintainBegintTime + '\'' +
                ", takePhotoMaintainBegin=" + takePhotoMaintainBegin +
                ", takePhotoMaintainEndTime='" + takePhotoMaintainEndTime + '\'' +
                ", takePhotoMaintainEndContent='" + takePhotoMaintainEndContent + '\'' +
                ", takePhotoMaintainEnd=" + takePhotoMaintainEnd +
                ", userTakePhotoTime='" + userTakePhotoTime + '\'' +
                ", userTakePhoto='" + userTakePhoto + '\'' +
                ", userEvaluateContent='" + userEvaluateContent + '\'' +
                ", userTimeNumStars=" + userTimeNumStars +
                ", userLevelNumStars=" + userLevelNumStars +
                ", userAttitudeNumStars=" + userAttitudeNumStars +
                ", isStopWaitForMaterialBegin=" + isStopWaitForMaterialBegin +
                ", isStopWaitForMaterialEnd=" + isStopWaitForMaterialEnd +
                ", isTakePhotoSign=" + isTakePhotoSign +
                ", isTakePhotoMaintainBegin=" + isTakePhotoMaintainBegin +
                ", isTakePhotoMaintainEnd=" + isTakePhotoMaintainEnd +
                ", ifUserTakePhoto=" + ifUserTakePhoto +
                ", workProgress=" + workProgress +
                '}';
    }

    // 维修类型
    private String pk_repairtype;

    public String getPk_repairtype() {
        return pk_repairtype;
    }

    public void setPk_repairtype(String pk_repairtype) {
        this.pk_repairtype = pk_repairtype;
    }

    // 等待时间
    private String waitingtime;
    //开始等待时间
    private String waiting_begin;
    //结束等待时间
    private String waiting_end;

    /**
     * waitingtime is stored as its own string, and nothing here computes it from waiting_begin and
     * waiting_end. A caller that changes one must update the others itself.
     */
    public String getWaitingtime() {
        return waitingtime;
    }

    public void setWaitingtime(String waitingtime) {
        this.waitingtime = waitingtime;
    }

    public String getWaiting_begin() {
        return waiting_begin;
    }

    public void setWaiting_begin(String waiting_begin) {
        this.waiting_begin = waiting_begin;
    }

    public String getWaiting_end() {
        return waiting_end;
    }

    public void setWaiting_end(String waiting_end) {
        this.waiting_end = waiting_end;
    }

    //付费方式
    private String paymentWay;

    public String getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    // 故障原因
    private String causePk;

    public String getCausePk() {
        return causePk;
    }

    public void setCausePk(String causePk) {
        this.causePk = causePk;
    }

    /**
     * preparedphone is read from JSON through its annotation but left out of toString.
     */
    public String getPreparedphone() {
        return preparedphone;
    }

    public void setPreparedphone(String preparedphone) {
        this.preparedphone = preparedphone;
    }

    public String getAcceptperson() {
        return acceptperson;
    }

    public void setAcceptperson(String acceptperson) {
        this.acceptperson = acceptperson;
    }

    public String getOrderFinisher() {
        return orderFinisher;
    }

    public void setOrderFinisher(String orderFinisher) {
        this.orderFinisher = orderFinisher;
    }

    /**
     * Each fee getter returns the raw string; the three fees are never summed or compared with
     * mymoney in this class.
     */
    public String getMaterialfee() {
        return materialfee;
    }

    public void setMaterialfee(String materialfee) {
        this.materialfee = materialfee;
    }

    public String getWorkfee() {
        return workfee;
    }

    public void setWorkfee(String workfee) {
        this.workfee = workfee;
    }

    public String getOtherfee() {
        return otherfee;
    }

    public void setOtherfee(String otherfee) {
        this.otherfee = otherfee;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Stores the value as given with no clamp; the two other star setters below behave the same.
     */
    public int getUserTimeNumStars() {
        return userTimeNumStars;
    }

    public void setUserTimeNumStars(int userTimeNumStars) {
        this.userTimeNumStars = userTimeNumStars;
    }

    public String getWaiting_for_material() {
        return waiting_for_material;
    }

    public void setWaiting_for_material(String waiting_for_material) {
        this.waiting_for_material = waiting_for_material;
    }

    public String getEnabled_no_sign_in() {
        return enabled_no_sign_in;
    }

    public void setEnabled_no_sign_in(String enabled_no_sign_in) {
        this.enabled_no_sign_in = enabled_no_sign_in;
    }

    public int getUserLevelNumStars() {
        return userLevelNumStars;
    }

    public void setUserLevelNumStars(int userLevelNumStars) {
        this.userLevelNumStars = userLevelNumStars;
    }

    public int getUserAttitudeNumStars() {
        return userAttitudeNumStars;
    }

    public void setUserAttitudeNumStars(int userAttitudeNumStars) {
        this.userAttitudeNumStars = userAttitudeNumStars;
    }

    public String getUserEvaluateContent() {
        return userEvaluateContent;
    }

    public void setUserEvaluateContent(String userEvaluateContent) {
        this.userEvaluateContent = userEvaluateContent;
    }

    public int getWorkProgress() {
        return workProgress;
    }

    public void setWorkProgress(int workProgress) {
        this.workProgress = workProgress;
    }

    /**
     * Boolean getters use the is prefix while the String twin uses get.
     * isStopWaitForMaterialBegin() reads the flag and getStopWaitForMaterialBegin() reads the
     * text.
     */
    public boolean isStopWaitForMaterialBegin() {
        return isStopWaitForMaterialBegin;
    }

    /**
     * Overloaded with setStopWaitForMaterialBegin(String) further down. A literal null cannot bind
     * to boolean, so setStopWaitForMaterialBegin(null) always reaches the String version and
     * leaves this flag unchanged.
     */
    public void setStopWaitForMaterialBegin(boolean stopWaitForMaterialBegin) {
        isStopWaitForMaterialBegin = stopWaitForMaterialBegin;
    }

    public boolean isStopWaitForMaterialEnd() {
        return isStopWaitForMaterialEnd;
    }

    public void setStopWaitForMaterialEnd(boolean stopWaitForMaterialEnd) {
        isStopWaitForMaterialEnd = stopWaitForMaterialEnd;
    }

    public String getTakePhotoMaintainEndContent() {
        return takePhotoMaintainEndContent;
    }

    public void setTakePhotoMaintainEndContent(String takePhotoMaintainEndContent) {
        this.takePhotoMaintainEndContent = takePhotoMaintainEndContent;
    }

    /**
     * Returns 0 for an object that has neither been parsed with an id key nor saved.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object directly. Every other list getter here does the same.
     */
    public List<ImageInfo> getImagefiles() {
        return imagefiles;
    }

    /**
     * Stores the given reference as is. Passing null undoes the empty-list default, and callers of
     * getImagefiles would then need a null check.
     */
    public void setImagefiles(List<ImageInfo> imagefiles) {
        this.imagefiles = imagefiles;
    }

    public String getMymoney() {
        return mymoney;
    }

    public void setMymoney(String mymoney) {
        this.mymoney = mymoney;
    }

    public String getMaintenancetype() {
        return maintenancetype;
    }

    public void setMaintenancetype(String maintenancetype) {
        this.maintenancetype = maintenancetype;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getPk_bill() {
        return pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        this.pk_bill = pk_bill;
    }

    public String getEntitytypeid() {
        return entitytypeid;
    }

    public void setEntitytypeid(String entitytypeid) {
        this.entitytypeid = entitytypeid;
    }

    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public String getHand_result() {
        return hand_result;
    }

    public void setHand_result(String hand_result) {
        this.hand_result = hand_result;
    }

    public String getHand_method() {
        return hand_method;
    }

    public void setHand_method(String hand_method) {
        this.hand_method = hand_method;
    }

    public String getBillcontent() {
        return billcontent;
    }

    public void setBillcontent(String billcontent) {
        this.billcontent = billcontent;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getPk_build() {
        return pk_build;
    }

    public void setPk_build(String pk_build) {
        this.pk_build = pk_build;
    }

    public String getPk_floor() {
        return pk_floor;
    }

    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getWotype() {
        return wotype;
    }

    public void setWotype(String wotype) {
        this.wotype = wotype;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusidate() {
        return busidate;
    }

    public void setBusidate(String busidate) {
        this.busidate = busidate;
    }

    public String getTaskcategory() {
        return taskcategory;
    }

    public void setTaskcategory(String taskcategory) {
        this.taskcategory = taskcategory;
    }

    public String getPk_taskcategory() {
        return pk_taskcategory;
    }

    public void setPk_taskcategory(String pk_taskcategory) {
        this.pk_taskcategory = pk_taskcategory;
    }

    public String getEmstate() {
        return emstate;
    }

    public void setEmstate(String emstate) {
        this.emstate = emstate;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    /**
     * begindate and begintime are separate fields with separate accessors; nothing here keeps them
     * consistent.
     */
    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getMaintenanceenddate() {
        return maintenanceenddate;
    }

    public void setMaintenanceenddate(String maintenanceenddate) {
        this.maintenanceenddate = maintenanceenddate;
    }

    public String getReceivedate() {
        return receivedate;
    }

    public void setReceivedate(String receivedate) {
        this.receivedate = receivedate;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    /**
     * score is the server's text value and is unrelated in this class to the three int star counts
     * set locally.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getServetype() {
        return servetype;
    }

    public void setServetype(String servetype) {
        this.servetype = servetype;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    public String getTaskstandardtime() {
        return taskstandardtime;
    }

    public void setTaskstandardtime(String taskstandardtime) {
        this.taskstandardtime = taskstandardtime;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getReportpsn() {
        return reportpsn;
    }

    public void setReportpsn(String reportpsn) {
        this.reportpsn = reportpsn;
    }

    public String getPrepared() {
        return prepared;
    }

    public void setPrepared(String prepared) {
        this.prepared = prepared;
    }

    /**
     * issign is the server's string and is not linked to the local isTakePhotoSign flag.
     */
    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    /**
     * islock and lockreason are independent strings; setting one does not clear or check the
     * other.
     */
    public String getIslock() {
        return islock;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public String getLockreason() {
        return lockreason;
    }

    public void setLockreason(String lockreason) {
        this.lockreason = lockreason;
    }

    public String getOpertype() {
        return opertype;
    }

    public void setOpertype(String opertype) {
        this.opertype = opertype;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<BeginImage> getBeginimg() {
        return beginimg;
    }

    public void setBeginimg(List<BeginImage> beginimg) {
        this.beginimg = beginimg;
    }

    public List<EndImage> getEndimg() {
        return endimg;
    }

    public void setEndimg(List<EndImage> endimg) {
        this.endimg = endimg;
    }

    public List<AddImageItem> getAddimg() {
        return addimg;
    }

    public void setAddimg(List<AddImageItem> addimg) {
        this.addimg = addimg;
    }

    /**
     * Returns the concrete ArrayList held in the field, the same instance Gson filled, so changes
     * through it show in toString and in serialization.
     */
    public ArrayList<Repairpsns> getRepairpsns() {
        return repairpsns;
    }

    public void setRepairpsns(ArrayList<Repairpsns> repairpsns) {
        this.repairpsns = repairpsns;
    }

    public ArrayList<Waitpsns> getWaitpsns() {
        return waitpsns;
    }

    public void setWaitpsns(ArrayList<Waitpsns> waitpsns) {
        this.waitpsns = waitpsns;
    }

    public String getScoredate() {
        return scoredate;
    }

    public void setScoredate(String scoredate) {
        this.scoredate = scoredate;
    }

    public String getClientselectopinion() {
        return clientselectopinion;
    }

    public void setClientselectopinion(String clientselectopinion) {
        this.clientselectopinion = clientselectopinion;
    }

    public ArrayList<MaterialItem> getMateriels() {
        return materiels;
    }

    public void setMateriels(ArrayList<MaterialItem> materiels) {
        this.materiels = materiels;
    }

    public String getIsZhuanDan() {
        return isZhuanDan;
    }

    public void setIsZhuanDan(String isZhuanDan) {
        this.isZhuanDan = isZhuanDan;
    }

    public String getIsZengYuan() {
        return isZengYuan;
    }

    public void setIsZengYuan(String isZengYuan) {
        this.isZengYuan = isZengYuan;
    }

    /**
     * May return null when the JSON had no from key, since the field has no default value.
     */
    public FromProple getFromPeople() {
        return fromPeople;
    }

    public void setFromPeople(FromProple fromPeople) {
        this.fromPeople = fromPeople;
    }

    public String getDefine16() {
        return define16;
    }

    public void setDefine16(String define16) {
        this.define16 = define16;
    }

    public String getDefine14() {
        return define14;
    }

    public void setDefine14(String define14) {
        this.define14 = define14;
    }

    public String getDefine13() {
        return define13;
    }

    public void setDefine13(String define13) {
        this.define13 = define13;
    }

    public String getMywaitmoney() {
        return mywaitmoney;
    }

    public void setMywaitmoney(String mywaitmoney) {
        this.mywaitmoney = mywaitmoney;
    }

    public String getTenantsautographimage() {
        return tenantsautographimage;
    }

    public void setTenantsautographimage(String tenantsautographimage) {
        this.tenantsautographimage = tenantsautographimage;
    }

    /**
     * Returns the text field; isStopWaitForMaterialBegin() is the matching flag.
     */
    public String getStopWaitForMaterialBegin() {
        return stopWaitForMaterialBegin;
    }

    /**
     * Sets only the text field; the boolean flag with the near-identical name is set through the
     * boolean overload above.
     */
    public void setStopWaitForMaterialBegin(String stopWaitForMaterialBegin) {
        this.stopWaitForMaterialBegin = stopWaitForMaterialBegin;
    }

    public String getStopWaitForMaterialEnd() {
        return stopWaitForMaterialEnd;
    }

    public void setStopWaitForMaterialEnd(String stopWaitForMaterialEnd) {
        this.stopWaitForMaterialEnd = stopWaitForMaterialEnd;
    }

    public String getTakePhotoSignTime() {
        return takePhotoSignTime;
    }

    public void setTakePhotoSignTime(String takePhotoSignTime) {
        this.takePhotoSignTime = takePhotoSignTime;
    }

    public String getTakePhotoSign() {
        return takePhotoSign;
    }

    public void setTakePhotoSign(String takePhotoSign) {
        this.takePhotoSign = takePhotoSign;
    }

    public String getTakePhotoMaintainBegintTime() {
        return takePhotoMaintainBegintTime;
    }

    public void setTakePhotoMaintainBegintTime(String takePhotoMaintainBegintTime) {
        this.takePhotoMaintainBegintTime = takePhotoMaintainBegintTime;
    }

    /**
     * Returns null until setTakePhotoMaintainBegin(List) has been called, because the field has no
     * initializer.
     */
    public List<String> getTakePhotoMaintainBegin() {
        return takePhotoMaintainBegin;
    }

    public void setTakePhotoMaintainBegin(List<String> takePhotoMaintainBegin) {
        this.takePhotoMaintainBegin = takePhotoMaintainBegin;
    }

    public String getTakePhotoMaintainEndTime() {
        return takePhotoMaintainEndTime;
    }

    public void setTakePhotoMaintainEndTime(String takePhotoMaintainEndTime) {
        this.takePhotoMaintainEndTime = takePhotoMaintainEndTime;
    }

    public List<String> getTakePhotoMaintainEnd() {
        return takePhotoMaintainEnd;
    }

    public void setTakePhotoMaintainEnd(List<String> takePhotoMaintainEnd) {
        this.takePhotoMaintainEnd = takePhotoMaintainEnd;
    }

    public String getUserTakePhotoTime() {
        return userTakePhotoTime;
    }

    public void setUserTakePhotoTime(String userTakePhotoTime) {
        this.userTakePhotoTime = userTakePhotoTime;
    }

    public String getUserTakePhoto() {
        return userTakePhoto;
    }

    public void setUserTakePhoto(String userTakePhoto) {
        this.userTakePhoto = userTakePhoto;
    }

    public boolean isTakePhotoSign() {
        return isTakePhotoSign;
    }

    /**
     * Overload resolution picks this method only for a boolean or Boolean argument. A Boolean that
     * is null throws NullPointerException on unboxing instead of reaching the String version.
     */
    public void setTakePhotoSign(boolean takePhotoSign) {
        isTakePhotoSign = takePhotoSign;
    }

    public boolean isTakePhotoMaintainBegin() {
        return isTakePhotoMaintainBegin;
    }

    /**
     * Shares its name with setTakePhotoMaintainBegin(List<String>); the argument type decides
     * whether the flag or the photo list is set.
     */
    public void setTakePhotoMaintainBegin(boolean takePhotoMaintainBegin) {
        isTakePhotoMaintainBegin = takePhotoMaintainBegin;
    }

    public boolean isTakePhotoMaintainEnd() {
        return isTakePhotoMaintainEnd;
    }

    /**
     * Same overload pattern as above: a List argument sets the photo list, while a boolean
     * argument sets only this flag.
     */
    public void setTakePhotoMaintainEnd(boolean takePhotoMaintainEnd) {
        isTakePhotoMaintainEnd = takePhotoMaintainEnd;
    }

    /**
     * The getter name comes from the field ifUserTakePhoto, so the flag reads as
     * isIfUserTakePhoto. userTakePhoto and userTakePhotoTime are set separately.
     */
    public boolean isIfUserTakePhoto() {
        return ifUserTakePhoto;
    }

    public void setIfUserTakePhoto(boolean ifUserTakePhoto) {
        this.ifUserTakePhoto = ifUserTakePhoto;
    }

    /**
     * source is public and also has a getter and setter, so it can change by either path.
     */
    @SerializedName("source")
    public String source;
    // 工序
    @SerializedName("sopinfo")
    public List<YjSetpBean> sopinfo;
    @SerializedName("kind")
    public String kind;
    /**
     * isAddTime is a public string with no accessor here, like alarmtype below, so callers use the
     * field directly. Despite its is prefix it holds text, not a boolean.
     */
    @SerializedName("isAddTime")
    public String isAddTime;
    @SerializedName("alarmtype")
    public String alarmtype;//报警区域
    private String changememo; //签到后的最新处理信息

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns null when the JSON had no sopinfo key, since unlike the image lists it has no empty
     * default.
     */
    public List<YjSetpBean> getSopinfo() {
        return sopinfo;
    }

    public void setSopinfo(List<YjSetpBean> sopinfo) {
        this.sopinfo = sopinfo;
    }

    public String getKind() {
        return kind;
    }

    /**
     * kind has a setter even though the field is public; both write the same field.
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getChangememo() {
        return changememo;
    }

    public void setChangememo(String changememo) {
        this.changememo = changememo;
    }
}
