/*
 * Edits the rectification part of one renovation acceptance record. The caller passes a
 * RenovationAcceptanceBean and a list position in the intent, and initData shows the bean's house
 * code, deadline and content. It also loads the bean's stored photos into picList, which is the
 * same list the photo grid adapter displays. New photos come from CameraActivity through
 * onActivityResult. saveData checks the inputs, replaces the stored photo records, updates and
 * persists the bean, and returns it with the position as the activity result.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.AlertDialog
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.CameraView.CameraActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.Constants
import com.taldarex.wuye.Utils.FileUtil
import com.taldarex.wuye.Utils.ImageCacheUtils
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemAdapter
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder
import com.taldarex.wuye.V2.saas_renovation.adapter.PhotographAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationAcceptancePresenter
import com.taldarex.wuye.sas.bean.FileBean
import com.taldarex.wuye.sas.bean.NormalFile
import com.taldarex.wuye.widget.CommonToast
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_renovation_rectification_sheet.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RenovationAcceptanceRectifyActivity : BaseActivity<RenovationAcceptancePresenter>(), AddDeleteItemAdapter.AddItemListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_renovation_rectification_sheet
    }

    private lateinit var photographAdapter: PhotographAdapter

    private lateinit var renovationAcceptance: RenovationAcceptanceBean
    /**
     * This list is handed to the adapter with setData, so any change to it must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    private val picList = ArrayList<FileBean>()
    private var type = ""
    /**
     * Received from the caller and sent back unchanged in the result, so the caller can find which
     * row to refresh.
     */
    private var position = 0
    /**
     * Set just before the camera is launched and read back in onActivityResult, because the camera
     * result itself carries no path.
     */
    private var picturePath: String? = null
    /**
     * Lazy, so the scope is only created on the first save; onDestroy cancels it.
     */
    private val mainScope by lazy {
        MainScope()
    }

    override fun initView() {

        // Caps the grid at 8 photos. Tapping the add tile calls addItem, and going past the cap
        // calls maximize.
        photographAdapter = AddDeleteItemBuilder(this).setItemlayoutResId(R.layout.item_photograph_layout)
                .setAddlayoutResId(R.layout.new_photograph_layout)
                .setAddId(R.id.add_new_picture)
                .setDeleteId(R.id.btn_delete)
                .setMaxNum(8).setAddOnClickListener(this)
                .setData(picList)
                .create(PhotographAdapter::class.java)

        // Three photos per row. Nested scrolling is turned off so the grid scrolls with its
        // parent.
        pic_list_view.layoutManager = GridLayoutManager(this, 3)
        pic_list_view.adapter = photographAdapter
        pic_list_view.isNestedScrollingEnabled = false

        choice_time_btn.setOnClickListener {
            choiceTime()
        }

        btn_complete.setOnClickListener {
            saveData()
        }

    }

    override fun initPresenter() {
        mPresenter = RenovationAcceptancePresenter()
    }

    override fun initData() {
        type = intent.getStringExtra("type")
        intent.run {
            position = getIntExtra("position",0)
            val s = getSerializableExtra("RenovationAcceptanceBean")
            // The cast throws if the caller did not put a RenovationAcceptanceBean under this key.
            renovationAcceptance = s as RenovationAcceptanceBean
        }
        house_name_tv.text = renovationAcceptance.houseCode
        if (!renovationAcceptance.limitedDate.isNullOrBlank()){
            choice_time_tv.text = renovationAcceptance.limitedDate
        }
        if (!renovationAcceptance.concent.isNullOrBlank()){
            rectify_content_tv.setText(renovationAcceptance.concent)
        }

        // Looks up stored files by the bean id and two fixed category strings, and uses them to
        // seed the grid.
        val find = mPresenter.getRenovationFileByBeanId(renovationAcceptance.beanId,"装修验收",true,"整改图片")
        picList.addAll(find)

    }

    override fun maximize(maxNum: Int) {
        CommonToast.getInstance("最多拍" + maxNum + "照片").show()
    }

    override fun addItem() {
        checkAddPhotoDialog()
    }

    /**
     * 检查添加照片
     */
    private fun checkAddPhotoDialog() {
        // The dialog has a single item, so any choice leads to the camera.
        AlertDialog.Builder(this).setItems(arrayOf("拍照")) { _, which ->
            checkTakephoto()
        }.create().show()
    }

    /**
     * 拍照
     */
    private fun checkTakephoto() {
        // A new path is created on every tap, even when the camera turns out to be unusable.
        picturePath = ImageCacheUtils.createImageFilePath()
        // If the camera is not usable, nothing happens and no message is shown.
        if (Utils.IsCameraUseable()) {
            val chooseFromCamera = Intent(this, CameraActivity::class.java)
            chooseFromCamera.putExtra("phone_filepath", picturePath)
            startActivityForResult(chooseFromCamera, Constants.CAMERA_TAKE_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            // The photo is added only for RESULT_OK on this request code, and only when
            // FileUtil.checkPaths accepts the path against the current list.
            if (requestCode == Constants.CAMERA_TAKE_PHOTO && FileUtil.checkPaths(picList, picturePath)) {
                picList.add(NormalFile(filePath = picturePath))
                photographAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun choiceTime() {
        //时间选择器
        //控制时间范围
        val startData = Calendar.getInstance()
        // Sets today as the earliest date and leaves no upper limit. The type array lets the user
        // pick only year, month and day.
        startData.time = Date()

        val pvTime = TimePickerBuilder(this@RenovationAcceptanceRectifyActivity, OnTimeSelectListener { date: Date, v: View? ->
            val time = date.time
            // The chosen date is formatted and shown as text, and saveData later reads it back
            // from that text view.
            val ymdLongParseString = Utils.ymdLongParseString(time)
            choice_time_tv?.text = ymdLongParseString
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setOutSideCancelable(false)
                .setRangDate(startData, null)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
        pvTime.setDate(startData)
        pvTime.show()
    }

    private fun saveData() {
        // The values come from the views, not the bean, so the save uses whatever is on screen.
        val time = choice_time_tv?.text?.toString()?.trim()
        val contentStr = rectify_content_tv?.text?.toString()?.trim()

        // The checks run in order: deadline, then content, then photos. The first one that fails
        // shows a toast and stops the save.
        if (time.isNullOrBlank()) {
            CommonToast.getInstance("请选择整改期限").show()
            return
        }
        if (contentStr.isNullOrBlank()) {
            CommonToast.getInstance("请输入整改内容").show()
            return
        }

        if (picList.isEmpty()){
            CommonToast.getInstance("图片不能为空").show()
            return
        }

        mainScope.launch {
            try {
                resetToFirstLoad()
                startLoading()
                val pathList = picList.map { it.filePath }

                val intent = Intent()

                val beanId = renovationAcceptance.beanId
                // Deleting before creating replaces the whole photo set. If creating fails after
                // the delete, the old records are already gone and the catch block only shows the
                // failure toast.
                mPresenter.deleteRenovationFile(beanId,"装修验收","整改图片")
                mPresenter.createRenovationFile(beanId,pathList,"装修验收","整改图片")

                renovationAcceptance.let {
                    it.limitedDate = time
                    it.concent = contentStr
                    // The bean is changed in place and then persisted under its own id.
                    it.update(it.id)
                }

                // The caller gets back the updated bean and the original position.
                intent.putExtra("callbackInfo", renovationAcceptance)
                intent.putExtra("position", position)
                CommonToast.getInstance("保存成功").show()
                setResult(RESULT_OK, intent)
                finish()

            }catch (e: Exception){
                e.printStackTrace()
                CommonToast.getInstance("保存失败").show()
            }finally {
                // The loading indicator is closed whether the save succeeded or threw.
                stopLoading()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a save that is still running once the activity is destroyed.
        mainScope.cancel()
    }


}
