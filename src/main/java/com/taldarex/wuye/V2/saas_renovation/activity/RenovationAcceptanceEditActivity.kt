/*
 * Edit screen for one renovation acceptance record. It reads a RenovationAcceptanceBean from the
 * launching intent, shows its header fields, and builds one AcceptanceProjectFragment per detail
 * inside a pager whose page the previous/next buttons move through the presenter. Photos live in
 * picList, which is preloaded from stored files, extended by camera results and shown in a
 * three-column grid of at most 8 items. On confirm, saveData checks every fragment, replaces the
 * stored photos, sets the bill state, updates the bean, posts an event and returns the bean to the
 * caller.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.CameraView.CameraActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.Constants
import com.taldarex.wuye.Utils.FileUtil
import com.taldarex.wuye.Utils.ImageCacheUtils
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.Adapter.PagerAdapter
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemAdapter
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder
import com.taldarex.wuye.V2.saas_renovation.adapter.PhotographAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceDetailBean
import com.taldarex.wuye.V2.saas_renovation.fragment.AcceptanceProjectFragment
import com.taldarex.wuye.V2.saas_renovation.model.RenovationAcceptanceModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationAcceptancePresenter
import com.taldarex.wuye.sas.bean.FileBean
import com.taldarex.wuye.sas.bean.NormalFile
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.NotScrollViewPager


import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 装修验收编辑页
 */
class RenovationAcceptanceEditActivity : BaseActivity<RenovationAcceptancePresenter>(), AddDeleteItemAdapter.AddItemListener {

    /**
     * Created just before the camera is launched and read back in onActivityResult, so it must
     * still hold that path when the result arrives.
     */
    private var picturePath: String? = null
    /**
     * Photo list handed to the grid adapter through setData and read by saveData; every change
     * here is followed by notifyDataSetChanged.
     */
    private val picList = ArrayList<FileBean>()
    private lateinit var photographAdapter: PhotographAdapter
    private lateinit var acceptanceBean: RenovationAcceptanceBean
    /**
     * Assigned in initData from acceptanceBean.details; setAcceptanceTitleInfo and the
     * previous/next handlers read it, so they must not run before initData.
     */
    private lateinit var details: ArrayList<RenovationAcceptanceDetailBean>

    /**
     * Page i of the pager is built from details[i]; saveData relies on this to write each
     * fragment's detail back at the same index.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val commonFragmentPagerAdapter = PagerAdapter(supportFragmentManager, fragments)

    /**
     * Lazy, so the scope is created on the first save; it runs on the main thread and is cancelled
     * in onDestroy.
     */
    private val mainScope by lazy { MainScope() }

    override fun initPresenter() {
        mPresenter = RenovationAcceptancePresenter()
        mPresenter.initPresenter(RenovationAcceptanceModel(), this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_renovation_acceptance_edit
    }

    override fun initView() {
        val card_view = findViewById(R.id.card_view) as NotScrollViewPager
        card_view.adapter = commonFragmentPagerAdapter

        // The grid adds an add tile and per-item delete buttons; taps on add reach addItem, and
        // going past 8 reaches maximize, both through this activity's AddItemListener.
        photographAdapter = AddDeleteItemBuilder(this)
            .setItemlayoutResId(R.layout.item_photograph_layout)
            .setAddlayoutResId(R.layout.new_photograph_layout)
            .setAddId(R.id.add_new_picture)
            .setDeleteId(R.id.btn_delete)
            .setMaxNum(8)
            .setAddOnClickListener(this)
            .setData(picList)
            .create(PhotographAdapter::class.java)

        findViewById<RecyclerView>(R.id.pic_list_view).layoutManager = GridLayoutManager(this@RenovationAcceptanceEditActivity, 3)
        findViewById<RecyclerView>(R.id.pic_list_view).adapter = photographAdapter

        //确认按钮
        findViewById<Button>(R.id.btn_confirm).setOnClickListener { this.saveData() }

        val renovation_acceptance_result_layout = findViewById(R.id.acceptance_result_layout) as FrameLayout
        renovation_acceptance_result_layout.visibility = View.GONE

        //上一项
        findViewById<FrameLayout>(R.id.btn_previous).setOnClickListener {
            val card_view = findViewById(R.id.card_view) as NotScrollViewPager
            // false steps back and true steps forward through details on the shared pager; the
            // counter is refreshed afterwards so it shows the new position.
            mPresenter.setAcceptanceDetail(false, details, card_view)
            setAcceptanceTitleInfo()
        }
        //下一项
        findViewById<FrameLayout>(R.id.btn_next).setOnClickListener {
            val card_view = findViewById(R.id.card_view) as NotScrollViewPager
            mPresenter.setAcceptanceDetail(true, details, card_view)
            setAcceptanceTitleInfo()
        }
    }

    override fun initData() {

        // The cast throws if the "item" extra is missing, and details!! below throws if the bean
        // has no details.
        acceptanceBean = this.intent.getSerializableExtra("item") as RenovationAcceptanceBean

        findViewById<TextView>(R.id.code_tv).text = acceptanceBean.code
        findViewById<TextView>(R.id.businessDate_tv).text = acceptanceBean.businessDate
        findViewById<TextView>(R.id.house_code_tv).text = acceptanceBean.houseCode
        findViewById<TextView>(R.id.runbrand_tv).text = acceptanceBean.runbrand
        findViewById<TextView>(R.id.type_tv).text = acceptanceBean.type
        findViewById<TextView>(R.id.roadworkUnit_tv).text = acceptanceBean.constructionName
        findViewById<TextView>(R.id.builderresponser_tv).text = acceptanceBean.builderresponser
        findViewById<TextView>(R.id.builderresponserPhone_tv).text = acceptanceBean.builderresponserPhone
        findViewById<TextView>(R.id.memo_tv).text = acceptanceBean.memo

        details = acceptanceBean.details!!

        // Creates one fragment per detail in list order; with an empty list the pager has no pages
        // and the counter reads 0 of 0.
        for (detailBean in details) {
            val acceptanceProjectFragment = AcceptanceProjectFragment.newInstance(detailBean)
            fragments.add(acceptanceProjectFragment)
            //手动通知adapter数据改变
            commonFragmentPagerAdapter.notifyDataSetChanged()
        }
        //计数模块
        setAcceptanceTitleInfo()

        // Files already stored for this bean under "装修验收" are loaded synchronously into picList.
        val files: List<FileBean> = mPresenter.getRenovationFileByBeanId(acceptanceBean.beanId, "装修验收", true)
        picList.addAll(files)
    }

    private fun setAcceptanceTitleInfo() {
        val card_view = findViewById(R.id.card_view) as NotScrollViewPager
        // Example: with 5 details, 2 of them with a non-blank result and the pager on item 2, the
        // text reads "共 5 个验收项目,已巡检 2 个,当前第 3 个". noCheckCount counts the details that have a
        // result, and the two counts get different colours.
        val index = card_view.currentItem + 1//所在页
        val noCheckCount = details.filter { !it.result.isNullOrBlank() }.size//已检数量
        val currentPageSS = SpannableString(noCheckCount.toString())
        val currentPageOfCountSS = SpannableString(index.toString())
        currentPageSS.setSpan(ForegroundColorSpan(ActivityCompat.getColor(this, R.color.color_3e9ffe)), 0, currentPageSS.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        currentPageOfCountSS.setSpan(ForegroundColorSpan(ActivityCompat.getColor(this, R.color.color_ff6600)), 0, currentPageOfCountSS.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val ssb = SpannableStringBuilder()
        ssb.append("共\t${details.size}\t个验收项目,已巡检\t")
        ssb.append(currentPageSS)
        ssb.append("\t个,当前第\t")
        ssb.append(currentPageOfCountSS)
        ssb.append("\t个")
        findViewById<TextView>(R.id.description_tv).text = ssb

    }

    /**
     * Shows the cap the grid adapter passes in.
     */
    override fun maximize(maxNum: Int) {
        CommonToast.getInstance("最多拍${maxNum}照片").show()
    }

    override fun addItem() {
        checkAddPhotoDialog()
    }

    private fun checkAddPhotoDialog() {

        // Offers a single choice, taking a photo, which leads to checkTakephoto.
        AlertDialog.Builder(this)
            .setItems(arrayOf("拍照")) { _, _ ->
                checkTakephoto()
            }
            .create().show()
    }

    /**
     * 相机可用时拍照
     */
    private fun checkTakephoto() {
        // The path is created first; if the camera is not usable, nothing is launched and no
        // message is shown.
        picturePath = ImageCacheUtils.createImageFilePath()
        if (Utils.IsCameraUseable()) {
            val intent = Intent(this, CameraActivity::class.java)
            intent.putExtra("phone_filepath", picturePath)
            startActivityForResult(intent, Constants.CAMERA_TAKE_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful camera results count, and a photo is added only when FileUtil.checkPaths
        // accepts picturePath against the current list.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.CAMERA_TAKE_PHOTO ->
                    if (FileUtil.checkPaths(picList, picturePath)) {
                        val fileBean = NormalFile(filePath = picturePath)
                        picList.add(fileBean)
                        photographAdapter.notifyDataSetChanged()
                    }
                else -> {
                }
            }
        }
    }

    /**
     * 保存数据
     */
    fun saveData() {
        // Runs on the main scope so the toasts, the loading view and finish can be called
        // directly.
        mainScope.launch {
            try {
                resetToFirstLoad()
                startLoading()
                var billState = "已完成"
                // Any fragment that reports not accepted turns billState to "未完成". The first
                // fragment that fails saveData stops the save with its 1-based number: a failing
                // third item shows "(第3项)…". Details of earlier items have by then already been
                // written into the bean in memory.
                for ((index, fragment) in fragments.withIndex()) {
                    val acceptanceProjectFragment = fragment as AcceptanceProjectFragment
                    val saveData = acceptanceProjectFragment.saveData()
                    val isNotAcceptance = acceptanceProjectFragment.isNotAcceptance()
                    if (saveData) {
                        if (isNotAcceptance) billState = "未完成"
                        acceptanceBean.details!![index] = acceptanceProjectFragment.detailBean//更新验收详情
                    } else {
                        CommonToast.getInstance("(第${index + 1}项)验收项目不通过时,需要填写备注").show()
                        stopLoading()
                        return@launch
                    }
                }
                // On this return the finally block still calls stopLoading.
                if (picList.size == 0) {
                    CommonToast.getInstance("图片不能为空").show()
                    return@launch
                }
                val list = picList.map { it.filePath }
                // The old bill images are deleted and then recreated from the current paths, so
                // photos removed in the grid are dropped from storage and the kept ones are stored
                // again.
                mPresenter.deleteRenovationFile(acceptanceBean.beanId, "装修验收", "单据图片")
                mPresenter.createRenovationFile(acceptanceBean.beanId, list, "装修验收", "单据图片")

                acceptanceBean.billState = billState
                // The bean is persisted by its id only after the files have been replaced.
                acceptanceBean.update(acceptanceBean.id.toLong())
                CommonToast.getInstance("保存成功").show()
                //通知验收完成
                EventBus.getDefault().post("装修验收完成")
                val intent = Intent()
                intent.putExtra("RenovationAcceptanceBean", acceptanceBean)
                setResult(Activity.RESULT_OK, intent)
                finish()

            } catch (e: Exception) {
                // Steps already done before the exception, such as deleting the files, are not
                // undone.
                e.printStackTrace()
                CommonToast.getInstance("保存失败").show()
            } finally {
                stopLoading()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a save that is still running from touching the activity after it is
        // destroyed.
        mainScope.cancel()
    }

}
