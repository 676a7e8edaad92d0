/*
 * Drives the renovation inspection screens. Most public methods start an RxJava chain on a
 * RenovationInspectionModel call, a LitePal query or a local save. The result goes to whichever
 * view interface the attached BaseView implements, checked with is when the result is delivered.
 * Where a server reply carries bills and rectify records, they are saved through model and
 * renovationRectifyModel before the view is told. Lists reach a RenovationListView with a Chinese
 * status label, so one screen can sort several lists. Locked in-progress bills are reconciled with
 * the server before the local in-progress list is read.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.RxApi.ErrorResponse
import com.taldarex.wuye.Utils.GsonUtils
import com.taldarex.wuye.V2.learn.bean.PagingBean
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionAndRenovationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAbnormalEvent
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionDetailBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPersonBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPointBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionTransferBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationPointStatus
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationStatus
import com.taldarex.wuye.V2.saas_renovation.bean.getPointStatus
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.model.RenovationRectifyModel
import com.taldarex.wuye.V2.saas_renovation.view.AbnormalEventListView
import com.taldarex.wuye.V2.saas_renovation.view.BindingCodeView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationDetailView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationInspectionPersonView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationInspectionPointView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationInspectionView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationListView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationMissedInspectionView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationRectifyListView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationReportRectifyView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationStartOrderView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationSubmitView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationTransferView
import com.taldarex.wuye.widget.CommonToast

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.litepal.LitePal

private const val TAG = "RenovationPresenter"

/**
 * The presenter is typed only against BaseView, so every delivery checks the view's interface with
 * is and then casts. A view lacking that interface gets nothing, and one implementing several can
 * get more than one callback, as getRenovationDetailFromLocal shows.
 */
class RenovationInspectionPresenter : BasePresenter<RenovationInspectionModel, BaseView>() {
    /**
     * Kept apart from model and used in this class only to store the rectify records that sync,
     * transfer approval and start-order replies carry.
     */
    var renovationRectifyModel = RenovationRectifyModel()

    /**
     * Fetches one server page of bills filtered by inspectionStatusEnum. Page and size are sent as
     * strings, and an empty filter is still sent as an empty field.
     */
    fun getRenovationList(page: Int = 1, size: Int = 15, inspectionStatusEnum: String = "") {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        map["inspectionStatusEnum"] = inspectionStatusEnum

        // The view label comes only from the filter. MISS_ORDER gives 待接单 (awaiting acceptance),
        // and any other value, including the empty default, gives 未开始 (not started); UN_START, for
        // example, maps to 未开始.
        val status = if (inspectionStatusEnum == RenovationStatus.MISS_ORDER.name) "待接单" else "未开始"

        model.getRenovationList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<PagingBean<RenovationInspectionBean>>(this) {
                override fun _onNext(data: PagingBean<RenovationInspectionBean>) {
                    if (view is RenovationListView) {
                        (view as RenovationListView).getRenovationList(data, status)
                    }
                }
            })
    }

    /**
     * Pulls the server's in-progress data and stores its inspection bills and rectify records
     * locally. It then emits the local in-progress list rather than the server payload, all inside
     * map on the io thread.
     */
    fun synchronizationRenovation() {
        model.syncOrderIng().map {
            throwsError(it)

            // A null data body skips both saves, but the local list is still loaded and shown.
            it.data?.let { data ->
                model.saveInProgressRenovationData(data.decorateBillInspectionListVOS)
                renovationRectifyModel.saveRectifyBeanOrUpdate(data.decorateBillDecreformVOS)
            }

            // The last expression of map is its result, so the view receives what is stored
            // locally after the saves above.
            model.loadInProgressRenovationData()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<RenovationInspectionBean>>(this) {
                override fun _onNext(data: List<RenovationInspectionBean>) {
                    if (view is RenovationListView) {
                        (view as RenovationListView).getRenovationList(data, "进行中")
                    }
                }
            })
    }

    /**
     * Shows the in-progress list. When isNetConnected is true and any local bill is locked, lock
     * states are first synced with the server through synLockStatus.
     */
    fun getInProgressRenovationList(isNetConnected: Boolean = true) {
        getInProgressRenovationListObservable(isNetConnected)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<RenovationInspectionBean>>(this) {
                override fun _onNext(data: List<RenovationInspectionBean>) {
                    if (view is RenovationListView) {
                        (view as RenovationListView).getRenovationList(data, "进行中")
                    }
                }
            })
    }

    /**
     * Finished bills come only from local storage; they are read inside create, so the query runs
     * on the io thread.
     */
    fun getFinishRenovationList() {
        Observable.create<List<RenovationInspectionBean>> {
            it.onNext(model.loadFinishRenovationData())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<RenovationInspectionBean>>(this) {
                override fun _onNext(data: List<RenovationInspectionBean>) {
                    if (view is RenovationListView) {
                        (view as RenovationListView).getRenovationList(data, "已完成")
                    }
                }
            })
    }

    /**
     * Fetches a page of transfer records with the fixed result filter NO_INVOLVE. It converts them
     * to inspection beans so the shared list callback can show them under 转单待接单, and passes
     * showLoadingDialog through to ResultObserver.
     */
    fun getWaitingListFromTransfer(page: Int = 1, size: Int = 15, showLoadingDialog: Boolean = true) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        map["result"] = "NO_INVOLVE"

        val status = "转单待接单"

        model.getRenovationTransferList(map).map {
            throwsError(it)
            return@map getRenovationTransferList(it.data)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<PagingBean<RenovationInspectionBean>>(this, showLoadingDialog) {
                override fun _onNext(data: PagingBean<RenovationInspectionBean>) {
                    if (view is RenovationListView) {
                        (view as RenovationListView).getRenovationList(data, status)
                    }
                }
            })
    }

    /**
     * Copies the paging counters unchanged, then turns each transfer record into a
     * RenovationInspectionBean. The record's own id goes into beanId and the transfer and receiver
     * fields are copied. With null or empty datas the result keeps the counters, but datas is
     * never assigned.
     */
    private fun getRenovationTransferList(pagingBean: PagingBean<RenovationInspectionTransferBean>): PagingBean<RenovationInspectionBean> {
        val bean = PagingBean<RenovationInspectionBean>()
        bean.total = pagingBean.total
        bean.pageNum = pagingBean.pageNum
        bean.pageSize = pagingBean.pageSize

        if (pagingBean.datas != null && pagingBean.datas.isNotEmpty()) {
            val list = mutableListOf<RenovationInspectionBean>()

            pagingBean.datas.forEach { data ->
                val item = RenovationInspectionBean()
                item.beanId = data.id
                item.inspectionId = data.inspectionId
                item.receiveId = data.receiveId
                item.receiveName = data.receiveName
                item.transferId = data.transferId
                item.transferName = data.transferName

                // Without a nested inspection the item keeps only the transfer fields, and the
                // project, region and plan fields stay at their defaults.
                data.decorateBillInspection?.let { inspection ->
                    item.projectId = inspection.projectId
                    item.projectName = inspection.projectName
                    item.regionId = inspection.regionId
                    item.regionName = inspection.regionName
                    item.planStartDate = inspection.planStartDate
                    item.planEndDate = inspection.planEndDate
                    item.allPoint = inspection.allPoint
                    item.billState = inspection.billState
                }

                list += item
            }

            bean.datas = list
        }

        return bean
    }

    /**
     * Cancels a transfer on the server and passes result, not the server's reply, to the transfer
     * view. result also decides whether local state changes.
     */
    fun transferCancel(transferId: String, result: String, renovationBean: RenovationInspectionBean? = null) {
        (if (result == "进行中转单取消") {
            model.transferCancel(transferId)
                .doOnNext {
                    throwsError(it)
                    // LitePal's update leaves out fields that hold their default value, so
                    // setToDefault is what makes the cleared transfer flag reach the database.
                    renovationBean?.setToDefault("transfer")
                    renovationBean?.update(renovationBean.id)
                }
        } else {
            model.transferCancel(transferId)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>(this) {
                override fun _onNext(data: String) {
                    if (view is RenovationTransferView) {
                        (view as RenovationTransferView).transferResult(result)
                    }
                }
            })
    }

    /**
     * Sends an accept or refuse decision. With the in-progress approval label, the first returned
     * bill and all returned rectify records are saved locally before the view gets result.
     */
    fun transferAgreeRefuse(map: Map<String, String>, result: String) {
        (if (result == "进行中转单通过") {
            model.transferAgreeRefuse(map)
                .doOnNext { r ->
                    throwsError(r)
                    if (r.data?.decorateBillInspectionListVOS != null
                        && r.data.decorateBillInspectionListVOS!!.isNotEmpty()
                    ) {
                        // Only the first entry of decorateBillInspectionListVOS is saved; any
                        // further entries are not stored.
                        model.saveRenovationBean(r.data.decorateBillInspectionListVOS!![0])
                    }

                    if (r.data?.decorateBillDecreformVOS != null && r.data.decorateBillDecreformVOS!!.isNotEmpty()) {
                        renovationRectifyModel.saveRectifyBeanOrUpdate(r.data.decorateBillDecreformVOS)
                    }
                }
        } else {
            model.transferAgreeRefuse(map)
        }).subscribe(object : ResultObserver<InspectionAndRenovationInfo>(this) {
            override fun _onNext(data: InspectionAndRenovationInfo) {
                if (view is RenovationTransferView) {
                    (view as RenovationTransferView).transferResult(result)
                }
            }
        })
    }

    /**
     * The observer receives this presenter and the list position, and handles the reply itself.
     */
    fun dispatchOrder(inspectionBillId: String, inspectorId: String, position: Int) {
        model.dispatchOrder(inspectionBillId, inspectorId)
            .subscribe(DispatchOrderObserver(this, position, this))
    }

    /**
     * Requests a transfer. For any status other than 未开始, the local bill is then marked locked
     * with the returned transfer id. The view gets the server's data string here, whereas
     * transferCancel and transferAgreeRefuse pass their label.
     */
    fun transferOrder(map: Map<String, String>, status: String) {
        (if (status == "未开始") {
            model.transferOrder(map)
        } else {
            model.transferOrder(map).doOnNext { result ->
                throwsError(result)
                // Precondition for this branch: map must contain inspectionBillId, because the !!
                // below throws otherwise. A bill that is missing locally is skipped.
                val inspectionId = map["inspectionBillId"]
                val renovationBean = model.loadRenovationInspectionByIdLazy(inspectionId!!)
                renovationBean?.let {
                    renovationBean.transfer = true
                    renovationBean.transferId = result.data
                    renovationBean.update(renovationBean.id)
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>(this) {
                override fun _onNext(data: String) {
                    if (view is RenovationTransferView) {
                        (view as RenovationTransferView).transferResult(data)
                    }
                }
            })
    }

    /**
     * Like dispatchOrder, the reply and the position are handled by ReceiveOrderObserver.
     */
    fun receiveOrder(inspectionBillId: String, position: Int) {
        model.receiveOrder(inspectionBillId)
            .subscribe(ReceiveOrderObserver(this, position, this))
    }

    fun getRenovationDetailFromNetwork(id: String) {
        model.getRenovationDetailFromNetwork(id).subscribe(object : ResultObserver<RenovationInspectionDetailBean>(this) {
            override fun _onNext(data: RenovationInspectionDetailBean) {
                if (view is RenovationDetailView) {
                    (view as RenovationDetailView).getRenovationDetail(data)
                }
            }
        })
    }

    /**
     * Loads one bill from local storage for both kinds of screen. An inspection view gets the bean
     * as it is, and a detail view gets it mapped to the detail shape by the model.
     */
    fun getRenovationDetailFromLocal(id: String) {
        model.getRenovationDetailFromLocal(id).subscribe(object : ResultObserver<RenovationInspectionBean>(this) {
            override fun _onNext(data: RenovationInspectionBean) {
                if (view is RenovationInspectionView) {
                    (view as RenovationInspectionView).getRenovationInspection(data)
                }

                if (view is RenovationDetailView) {
                    (view as RenovationDetailView).getRenovationDetail(model.mapRenovationInspectionDetailBean(data))
                }
            }
        })
    }

    /**
     * Same local load, but with the lazy flag set and false in the ResultObserver argument where
     * getWaitingListFromTransfer passes showLoadingDialog. Only an inspection view is notified.
     */
    fun getRenovationInspectionLazy(id: String) {
        model.getRenovationDetailFromLocal(id, true).subscribe(object : ResultObserver<RenovationInspectionBean>(this, false) {
            override fun _onNext(data: RenovationInspectionBean) {
                if (view is RenovationInspectionView) {
                    (view as RenovationInspectionView).getRenovationInspection(data)
                }
            }
        })
    }

    /**
     * Starts a bill on the server. Inside map it saves the first returned bill and all returned
     * rectify records locally, then reports 开始成功 to the start view.
     */
    fun startOrder(inspectionBillId: String) {
        model.startOrder(inspectionBillId).map {
            throwsError(it)

            if (it.data.decorateBillInspectionListVOS != null
                && it.data.decorateBillInspectionListVOS!!.isNotEmpty()
            ) {
                model.saveRenovationBean(it.data.decorateBillInspectionListVOS!![0])
            }

            if (it.data.decorateBillDecreformVOS != null && it.data.decorateBillDecreformVOS!!.isNotEmpty()) {
                renovationRectifyModel.saveRectifyBeanOrUpdate(it.data.decorateBillDecreformVOS)
            }

            it.data
        }.subscribe(object : ResultObserver<InspectionAndRenovationInfo>(this) {
            override fun _onNext(data: InspectionAndRenovationInfo) {
                if (view is RenovationStartOrderView) {
                    (view as RenovationStartOrderView).startOrder("开始成功")
                }
            }
        })
    }

    /**
     * Runs a synchronous LitePal query on the calling thread. It returns true when the bill has at
     * least one point whose result is not UN_COMPLETE and whose uploadFinish column is still 0.
     */
    fun isHasFinishPointNotUpload(billId: String): Boolean {
        val list = LitePal.where("inspectionBillId = ? and inspectionResult != ? and uploadFinish = ?", billId, RenovationPointStatus.UN_COMPLETE.name, "0")
            .find(RenovationInspectionPointBean::class.java)
        return list.size > 0
    }

    /**
     * The model reports success as a boolean. False makes the chain fail with 漏检结束保存失败 instead of
     * emitting.
     */
    fun endOfMissedInspection(explain: String, data: RenovationInspectionDetailBean) {
        Observable.create<String> {
            if (model.endOfMissedInspection(explain, data)) {
                it.onNext("漏检结束保存成功")
                it.onComplete()
            } else {
                it.onError(ErrorResponse("漏检结束保存失败"))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>(this) {
                override fun _onNext(data: String) {
                    if (view is RenovationMissedInspectionView) {
                        (view as RenovationMissedInspectionView).missedInspectionResult(data)
                    }
                }
            })
    }

    /**
     * Loads four lists at once: two server pages (MISS_ORDER and UN_START), the in-progress list
     * and the finished list. Each stream pushes its own result to the view in doOnNext on the main
     * thread, so the final observer only drives the loading indicator.
     */
    fun loadAllRenovationListData(page: Int = 1, size: Int = 15, isNetConnected: Boolean = true) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        map["inspectionStatusEnum"] = RenovationStatus.MISS_ORDER.name

        val waitingList = model.getRenovationList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .doOnNext {
                // throwsError runs here on the main thread after observeOn, and a throw ends this
                // stream before the view is called.
                throwsError(it)
                if (view is RenovationListView) {
                    (view as RenovationListView).getRenovationList(it.data, "待接单")
                }
            }

        val map1 = HashMap<String, String>()
        map1["page"] = page.toString()
        map1["size"] = size.toString()
        map1["inspectionStatusEnum"] = RenovationStatus.UN_START.toString()

        val unStartList = model.getRenovationList(map1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .doOnNext {
                throwsError(it)
                if (view is RenovationListView) {
                    (view as RenovationListView).getRenovationList(
                        it.data, "未开始"
                    )
                }
            }

        // isNetConnected decides whether locked bills are synced first. Page and size do not apply
        // to this list or to the finished one.
        val inProgressList = getInProgressRenovationListObservable(isNetConnected)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .doOnNext {
                if (view is RenovationListView) {
                    (view as RenovationListView).getRenovationList(it, "进行中")
                }
            }

        val finishList = Observable.create<List<RenovationInspectionBean>> {
            it.onNext(model.loadFinishRenovationData())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .doOnNext {
                if (view is RenovationListView) {
                    (view as RenovationListView).getRenovationList(it, "已完成")
                }
            }

        // mergeDelayError subscribes to all four streams together and lets the others finish when
        // one fails, holding that error until the end. So stopLoading runs once, from either
        // onError or onComplete.
        Observable.mergeDelayError(waitingList, unStartList, inProgressList, finishList)
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    mRxManage.add(d)
                    if (view is RenovationListView) {
                        (view as RenovationListView).startLoading()
                    }
                }

                override fun onError(e: Throwable) {
                    if (view is RenovationListView) {
                        (view as RenovationListView).stopLoading()
                    }
                }

                override fun onComplete() {
                    if (view is RenovationListView) {
                        (view as RenovationListView).stopLoading()
                    }
                }

                // Left empty because every item was already delivered to the view by its stream's
                // doOnNext.
                override fun onNext(t: Any) {

                }

            })
    }

    /**
     * type is passed straight through as the form field of the server's getInspector call.
     */
    fun getRenovationInspectionPersons(inspectionBillId: String, type: Int) {
        model.getRenovationInspectionPersons(inspectionBillId, type)
            .subscribe(object : ResultObserver<List<RenovationInspectionPersonBean>>(this) {
                override fun _onNext(data: List<RenovationInspectionPersonBean>) {
                    if (view is RenovationInspectionPersonView) {
                        (view as RenovationInspectionPersonView).getRenovationInspectionPersons(data)
                    }
                }
            })
    }

    /**
     * Looks up the bills that match a scanned code, in the model on the io thread. No match, null
     * or empty, fails with 未匹配到巡检点 instead of emitting an empty list.
     */
    fun bindingCode(code: String) {
        Observable.create<ArrayList<RenovationInspectionBean>> {
            val list = model.bindingCode(code)
            if (list == null || list.isEmpty()) {
                it.onError(ErrorResponse("未匹配到巡检点"))
            } else {
                it.onNext(list)
                it.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<ArrayList<RenovationInspectionBean>>(this) {
                override fun _onNext(data: ArrayList<RenovationInspectionBean>) {
                    if (view is BindingCodeView) {
                        (view as BindingCodeView).getScanPoints(data)
                    }
                }
            })
    }

    /**
     * Uploads the local submission list for one id through UploadInspectionPartDataFunction; an
     * empty list fails with 没有可以提交的数据 before any upload. The uploadFinish flag saved below is what
     * isHasFinishPointNotUpload and isPointUpdateEnable read later.
     */
    fun submitInspectionPartData(id: String) {
        val observable = Observable.create<List<RenovationInspectionBean>> {
            val list = model.getSubmitRenovationList(id)
            if (list.size == 0) {
                it.onError(ErrorResponse("没有可以提交的数据"))
            } else {
                it.onNext(list)
                it.onComplete()
            }
        }.flatMap(UploadInspectionPartDataFunction(this)).doOnNext { list ->
            // Marks the points of the submitted bills as uploaded
            list.forEach { bean ->
                bean.decorateBillInspectionPoints?.forEach { point ->
                    point.uploadFinish = true
                    point.save()
                }
            }
        }

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<RenovationInspectionBean>>(this) {
                override fun _onNext(data: List<RenovationInspectionBean>) {
                    if (view is RenovationSubmitView) {
                        (view as RenovationSubmitView).submitResult("巡检数据上传成功")
                    }
                }
            })
    }

    /**
     * Runs the rectify upload first and the inspection part submission only after it completes,
     * because concat subscribes in order. An error from the rectify upload ends the chain before
     * any inspection data is read.
     */
    fun submitInspectionPartData(id: String, uploadRectifyObservable: Observable<String>) {
        val observable = Observable.create<List<RenovationInspectionBean>> {
            val list = model.getSubmitRenovationList(id)
            if (list.size == 0) {
                it.onError(ErrorResponse("没有可以提交的数据"))
            } else {
                it.onNext(list)
                it.onComplete()
            }
        }.flatMap(SubmitInspectionPartDataFunction(this)).map { "巡检数据上传成功" }

        Observable.concat(uploadRectifyObservable, observable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>(this) {
                override fun _onNext(data: String) {
                    // Items from uploadRectifyObservable also reach this observer, but only the
                    // inspection success text is passed on to the submit view.
                    if (data == "巡检数据上传成功") {
                        if (view is RenovationSubmitView) {
                            (view as RenovationSubmitView).submitResult(data)
                        }
                    }
                }
            })

    }

    /**
     * Same ordered upload for the whole local submission list. After it, map deletes the submitted
     * bills from local storage through the model, then reports success.
     */
    fun submitInspectionData(uploadRectifyObservable: Observable<String>) {
        val observable = Observable.create<List<RenovationInspectionBean>> {
            val list = model.getSubmitRenovationList("")
            if (list.size == 0) {
                it.onError(ErrorResponse("没有可以提交的巡检数据"))
            } else {
                it.onNext(list)
                it.onComplete()
            }
        }.flatMap(SubmitInspectionDataFunction(this)).map {
            model.deleteRenovationBean(it)
            "巡检数据上传成功"
        }

        Observable.concat(uploadRectifyObservable, observable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>(this) {
                override fun _onNext(data: String) {
                    if (data == "巡检数据上传成功") {
                        if (view is RenovationSubmitView) {
                            (view as RenovationSubmitView).submitResult(data)
                        }
                    }
                }
            })
    }

    /**
     * There is no subscribeOn, so the model save runs synchronously on the calling thread during
     * subscribe. A null result fails with 保存巡检数据失败.
     */
    fun savePointInspectionInfo(point: RenovationInspectionPointBean) {
        Observable.create<RenovationInspectionBean> {
            val bean = model.savePointInspectionInfo(point)
            if (bean == null) {
                it.onError(ErrorResponse("保存巡检数据失败"))
            } else {
                it.onNext(bean)
                it.onComplete()
            }
        }.subscribe(object : ResultObserver<RenovationInspectionBean>(this) {
            override fun _onNext(data: RenovationInspectionBean) {
                if (view is RenovationInspectionPointView) {
                    (view as RenovationInspectionPointView).savePointInspectionInfo(data)
                }
            }
        })
    }

    /**
     * This also runs on the calling thread. The string the model returns is passed to the abnormal
     * event view unchanged.
     */
    fun savePointInspectionAbnormal(renovationBean: RenovationInspectionBean, point: RenovationInspectionPointBean) {
        Observable.create<String> {
            it.onNext(model.savePointInspectionAbnormal(renovationBean, point))
            it.onComplete()
        }.subscribe(object : ResultObserver<String>(this) {
            override fun _onNext(data: String) {
                if (view is AbnormalEventListView) {
                    (view as AbnormalEventListView).saveAbnormalEventResult(data)
                }
            }
        })
    }

    fun saveLocalRectifyData(renovationBean: RenovationRectifyBean) {
        // Observable.just takes a value that is already computed, so the save runs on the calling
        // thread when this line executes. The schedulers only move the delivery of the boolean.
        Observable.just(model.saveLocalRectifyData(renovationBean))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Boolean>(this) {
                override fun _onNext(data: Boolean) {
                    if (view is RenovationReportRectifyView) {
                        (view as RenovationReportRectifyView).saveRectifyBill(data)
                    }
                }
            })
    }

    /**
     * Rectify records come from the model, keyed by sourceId; nothing is saved locally here.
     */
    fun getRectifyDataById(sourceId: String) {
        model.getRectifyDataById(sourceId)
            .subscribe(object : ResultObserver<List<RenovationRectifyBean>>(this) {
                override fun _onNext(data: List<RenovationRectifyBean>) {
                    if (view is RenovationRectifyListView) {
                        (view as RenovationRectifyListView).getRectifyListData(data)
                    }
                }
            })
    }

    /**
     * Reads the local abnormal event count and hands it to AbnormalEventListFunction with ifStart.
     * This observer ignores the emitted number and passes false as ResultObserver's second
     * argument.
     */
    fun getAbnormalEventList(ifStart: Boolean = true) {
        Observable.create<Int> { it.onNext(model.getAbnormalEventCountByLocal());it.onComplete() }
            .flatMap(AbnormalEventListFunction(this, ifStart))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Int>(this, false) {
                override fun _onNext(data: Int) {
                }
            })
    }

    /**
     * A null local list becomes an empty one, so the view is always called.
     */
    fun getAbnormalEventListByLocal() {
        Observable.create<List<RenovationAbnormalEvent>> {
            val list = model.getAbnormalEventListByLocal()
            it.onNext(list ?: emptyList())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<RenovationAbnormalEvent>>(this, false) {
                override fun _onNext(data: List<RenovationAbnormalEvent>) {
                    if (view is AbnormalEventListView) {
                        (view as AbnormalEventListView).getAbnormalEventList(data)
                    }
                }
            })
    }

    /**
     * Synchronous check that shows a toast and returns false when the bill may not be edited.
     * Locked bills are refused first. After that only the first point decides, checked in the
     * order missed, abnormal, uploaded, so a first point that is both missed and uploaded shows
     * the missed message.
     */
    fun isPointUpdateEnable(inspectionBean: RenovationInspectionBean): Boolean {
        if (inspectionBean.transfer) {
            CommonToast.getInstance("锁单的巡检点不能修改").show()
            return false
        }

        val points = inspectionBean.decorateBillInspectionPoints
        points?.let { list ->
            val point = list.firstOrNull() ?: return true
            when {
                point.getPointStatus() == "漏检" -> {
                    CommonToast.getInstance("漏检的巡检点不能修改").show()
                    return false
                }
                point.getPointStatus() == "异常" -> {
                    CommonToast.getInstance("异常巡检点不能修改").show()
                    return false
                }
                point.uploadFinish -> {
                    CommonToast.getInstance("已上传的巡检点不能修改").show()
                    return false
                }
            }
        }

        return true
    }

    /**
     * Chooses the in-progress source. The locked bills are read when this method is called, and
     * only a non-empty lock list with a connection leads to synLockStatus. Otherwise the plain
     * local list is returned.
     */
    private fun getInProgressRenovationListObservable(isNetConnected: Boolean = true): Observable<List<RenovationInspectionBean>> {
        return Observable.just(model.loadInProgressLockRenovationData())
            .flatMap {
                if (it.isNotEmpty() && isNetConnected) {
                    synLockStatus(it)
                } else {
                    // A call with no arguments resolves to the overload below that has no
                    // parameters, because Kotlin prefers the candidate that needs no default
                    // values. So this call is not recursive.
                    getInProgressRenovationListObservable()
                }
            }
    }

    /**
     * The list is loaded when this method runs, not when the Observable is subscribed.
     */
    private fun getInProgressRenovationListObservable(): Observable<List<RenovationInspectionBean>> {
        return Observable.just(model.loadInProgressRenovationData())
    }

    // Syncs the lock state of locally locked bills with the server, then reloads the local in-progress list
    private fun synLockStatus(lockList: List<RenovationInspectionBean>): Observable<List<RenovationInspectionBean>> {
        // The server receives the beanId values of the locked bills as a Gson JSON array string,
        // such as ["a","b"] for two bills.
        val ids = lockList.map { it.beanId }
        val gson = GsonUtils.getGsson()
        val idStr = gson.toJson(ids)

        return model.synLockStatus(idStr)
            .map {
                // Any code other than 200 leaves local data unchanged.
                if (it.code == 200) {
                    val list = it.data
                    // When no statuses come back, every locked bill is deleted locally.
                    if (list.isNullOrEmpty()) {
                        model.deleteRenovationBean(lockList)
                    } else {
                        // Each locked bill takes the server's transfer flag when its id is
                        // returned, and is deleted when it is not. For locks A and B and a reply
                        // holding only A with transfer false, A is unlocked and updated, and B is
                        // removed.
                        lockList.forEach { lock ->
                            list.forEach { status ->
                                if (lock.beanId == status.id) {
                                    lock.transfer = status.transfer
                                    if (!lock.transfer) {
                                        // LitePal's update skips default values, so false has to
                                        // be written through setToDefault.
                                        lock.setToDefault("transfer")
                                    }
                                    lock.update(lock.id)
                                }
                            }

                            val removeList = list.filter { status -> status.id == lock.beanId }
                            if (removeList.isEmpty()) {
                                model.deleteRenovationBean(lock)
                            }
                        }
                    }
                }
            }.onErrorReturn { Unit }
            .flatMap {
                // onErrorReturn above turns a failed sync into Unit, so the local in-progress list
                // still loads after errors. It is read inside this flatMap, after the updates and
                // deletions.
                return@flatMap getInProgressRenovationListObservable()
            }
    }
}
