/*
 * Loads organization and person data on background threads and delivers it on the main thread to
 * the last registered view. It also supplies click handlers for a tree-like organization list and
 * a person list. The singleton holds one weak view reference: initView must run before any query,
 * and onDestroy clears it so that later results are dropped. Organization rows expand and collapse
 * by inserting or removing rows in the adapter's flat list. Picking a person returns its name, org
 * name, key and the given selection as the activity result, then finishes the activity.
 */
package com.taldarex.wuye.V2.person_position.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.taldarex.wuye.V2.person_position.adapter.OrgListAdapter
import com.taldarex.wuye.V2.person_position.adapter.PersonListAdapter
import com.taldarex.wuye.V2.person_position.bean.OrgPersonBean
import com.taldarex.wuye.V2.person_position.bean.PsnBean
import com.taldarex.wuye.V2.person_position.bean.SelectOrgPerson
import com.taldarex.wuye.V2.person_position.model.OrgPersonModel
import com.taldarex.wuye.V2.person_position.view.OrgPersonView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Being a Kotlin object, its state is shared by every screen that uses it, so each initView call
 * replaces the previously registered view.
 */
object OrgPersonPresenter {
    /**
     * Reading this before initView has run throws UninitializedPropertyAccessException, because it
     * is lateinit.
     */
    private lateinit var weakReference: WeakReference<OrgPersonView>

    private val orgPersonModel: OrgPersonModel by lazy { OrgPersonModel() }

    private val orgPersonView: OrgPersonView?
        get() {
            val view = weakReference.get()
            // Callbacks only reach views that are Activities and not yet destroyed; any other view
            // is treated as absent, and every callback is skipped.
            if (null != view && view is Activity && !view.isDestroyed) return view
            else return null
        }

    fun initView(view: OrgPersonView?) {
        weakReference = WeakReference(view)
    }

    /**
     * 网络获取组织人员数据
     */
    @SuppressLint("CheckResult")
    private fun queryOrgsPsnsByNetWork(): Observable<List<OrgPersonBean>> {
        return Observable.create<List<OrgPersonBean>> {
            val list = orgPersonModel.queryOrgsPsnsByNetWork()
            // RxJava 2 rejects null emissions, so a null result from the model is turned into an
            // empty list.
            it.onNext(list ?: emptyList())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 本地获取组织人员数据
     */
    @SuppressLint("CheckResult")
    private fun queryOrgsPsnsByDataBase(): Observable<List<OrgPersonBean>> {
        return Observable.create<List<OrgPersonBean>> {
            val list = orgPersonModel.queryOrgsPsnsByDataBase()
            it.onNext(list ?: emptyList())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 获取组织人员数据
     */
    @SuppressLint("CheckResult")
    fun queryOrgAndPsn(network: Boolean = false) {
        // While the model reports a load in progress, no new query starts; the view only shows its
        // loading state.
        if (orgPersonModel.isLoadingData) {
            orgPersonView?.startLoading()
        } else {
            val observable = if (network) queryOrgsPsnsByNetWork() else {
                val obv = queryOrgsPsnsByDataBase()
                // An empty local result falls back to the network query, so a first run with an
                // empty database still gets data.
                obv.flatMap { if (it.isEmpty()) queryOrgsPsnsByNetWork() else obv }
            }
            // Both the model call and the fallback run on the io scheduler; only the observer
            // callbacks move to the main thread.
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<List<OrgPersonBean>> {
                        override fun onSubscribe(d: Disposable) {
                            orgPersonView?.startLoading()
                        }

                        override fun onNext(t: List<OrgPersonBean>) {
                            // The view receives a mutable copy, so changes to it do not touch the
                            // emitted list.
                            orgPersonView?.getOrgAndPersonData(t.toMutableList())
                        }

                        override fun onError(e: Throwable) {
                            // On an error the message is shown and loading stops, because
                            // onComplete is not called after onError.
                            orgPersonView?.run {
                                showMessage(e.message)
                                stopLoading()
                            }
                        }

                        override fun onComplete() {
                            orgPersonView?.stopLoading()
                        }

                    })
        }
    }

    /**
     * 通过关键字搜索人员
     */
    @SuppressLint("CheckResult")
    fun queryPersonByName(name: String) {
        // This follows the same pattern as queryOrgAndPsn, but it has no in-progress check and no
        // fallback, and results go to getPersonData.
        Observable.create<List<PsnBean>> {
            val list = orgPersonModel.queryPersonByName(name)
            it.onNext(list ?: emptyList())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<PsnBean>> {
                    override fun onSubscribe(d: Disposable) {
                        orgPersonView?.startLoading()
                    }

                    override fun onNext(t: List<PsnBean>) {
                        orgPersonView?.getPersonData(t.toMutableList())
                    }

                    override fun onError(e: Throwable) {
                        orgPersonView?.run {
                            showMessage(e.message)
                            stopLoading()
                        }
                    }

                    override fun onComplete() {
                        orgPersonView?.stopLoading()
                    }

                })
    }

    fun onDestroy() {
        // After clearing, orgPersonView yields null, so the callbacks of queries still running do
        // nothing.
        weakReference.clear()
    }

    /**
     * 组织点击事件
     */
    val orgItemOnClick: (adapter: OrgListAdapter, position: Int, psnAdapter: PersonListAdapter) -> Unit = { adapter, position, psnAdapter ->
        adapter.selectPosition = position
        val list = adapter.data
        val orgPersonBean = list[position]
        if (!orgPersonBean.child.isNullOrEmpty()) {
            if (orgPersonBean.open) {
                orgPersonBean.open = false
                val level = orgPersonBean.level
                var lastPosition = -1
                //查找同层级最后一个位置
                for (index in position + 1 until list.size) {
                    // The collapse scan stops at the first later row whose level is not deeper
                    // than the clicked row's level. lastPosition is the row just before that one, or the
                    // final index if no such row exists. For example, at position 2, rows 3 and 4
                    // at a deeper level and row 5 at the same level give lastPosition 4.
                    if (list[index].level <= level) {
                        lastPosition = index - 1
                        break
                    }
                    lastPosition = index
                }
                // If no deeper rows follow, lastPosition stays -1 or equals position, and nothing
                // is removed.
                if (lastPosition >= position + 1) {
                    // Removing from the end backwards leaves the earlier rows in this range at
                    // their indices while the loop runs.
                    for (index in lastPosition downTo position + 1) {
                        val bean = list[index]
                        // Expanding only inserts direct children, so the removed descendants are
                        // marked closed to match that later state.
                        bean.open = false
                        list.remove(bean)
                    }
                }
            } else {
                orgPersonBean.open = true
                val pos = position + 1
                // The direct children go right after the clicked row. For example, at position 2
                // with three children they fill rows 3 to 5, and the old row 3 moves to 6. The !!
                // holds because the list was checked to be non-empty above.
                list.addAll(pos, orgPersonBean.child!!)
            }
        }
        adapter.notifyDataSetChanged()
        psnAdapter.setNewData(orgPersonBean.psn)
    }

    /**
     * 人员点击事件
     */
    val personItemOnClick: (adapter: PersonListAdapter, activity: Activity, position: Int, selectOrgPerson: SelectOrgPerson) -> Unit =
            { adapter, activity, position, selectOrgPerson ->
                val persons = adapter.data
                val psn = persons[position]
                val intent = Intent()
                intent.putExtra("name", psn.psnname)
                intent.putExtra("org_name", psn.orgname)
                intent.putExtra("pkPerson", psn.pk_psn)
                intent.putExtra("selectOrgPerson", selectOrgPerson)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

}
