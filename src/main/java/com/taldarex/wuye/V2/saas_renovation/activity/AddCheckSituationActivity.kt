/*
 * Records a check result for a renovation rectification item. initData reads the item and the
 * isPass flag from the intent, and initView sets up a three-column photo grid capped at nine
 * photos, with a confirm button. The add cell opens a one-choice dialog that starts the camera.
 * picturePath carries the target file from takePhoto to onActivityResult, which appends the photo
 * to picList, the same list the adapter shows. Confirming checks the input, sends the item, text,
 * flag and photos through the presenter, and on success broadcasts an event, returns the item with
 * RESULT_OK and finishes.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.AlertDialog
import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.Constants
import com.taldarex.wuye.Utils.FileUtil
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemAdapter
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder
import com.taldarex.wuye.V2.saas_renovation.adapter.PhotographAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationRectifyModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationRectifyPresenter
import com.taldarex.wuye.V2.saas_renovation.view.AddCheckSituationView
import com.taldarex.wuye.sas.bean.FileBean
import com.taldarex.wuye.sas.bean.NormalFile
import com.taldarex.wuye.widget.CommonToast

import kotlinx.android.synthetic.main.activity_add_check_condition.*

import org.greenrobot.eventbus.EventBus

class AddCheckSituationActivity :BaseActivity<RenovationRectifyPresenter>(), AddDeleteItemAdapter.AddItemListener, AddCheckSituationView {

    /**
     * The adapter and the presenter both receive this same list, so a photo added here appears in
     * the grid after notifyDataSetChanged and is the one submitted.
     */
    private val picList= ArrayList<FileBean>()
    private lateinit var photographAdapter:PhotographAdapter
    private lateinit var item:RenovationRectifyBean
    private var isPass=false

    override fun initView() {
        // The builder registers this activity as the add listener, so tapping the add cell calls
        // addItem and the limit set below is passed to maximize.
        photographAdapter=AddDeleteItemBuilder(this).setItemlayoutResId(R.layout.item_photograph_layout)
                .setAddlayoutResId(R.layout.new_photograph_layout)
                .setAddId(R.id.add_new_picture)
                .setDeleteId(R.id.btn_delete)
                .setMaxNum(9)
                .setAddOnClickListener(this)
                .setData(picList)
                .create(PhotographAdapter::class.java)
        pic_list_view.layoutManager=GridLayoutManager(this,3)
        pic_list_view.adapter=photographAdapter
        btn_confirm.setOnClickListener {
            saveData()
        }
    }

    override fun initPresenter() {
        mPresenter=RenovationRectifyPresenter()
        mPresenter.initPresenter(RenovationRectifyModel(),this)
    }

    override fun initData() {
        // The cast is to a non-null type, so a missing or wrongly typed item extra throws here.
        item = intent.getSerializableExtra("item") as RenovationRectifyBean
        // Defaults to false, so the text and photo checks in saveData apply unless the caller
        // passes true.
        isPass=intent.getBooleanExtra("isPass",false)

    }

    override fun getLayoutId()=R.layout.activity_add_check_condition

    override fun addItem() {
        checkAddPhotoDialog()
    }

    override fun maximize(maxNum: Int) {
        CommonToast.getInstance("最多拍${maxNum}照片").show()
    }

    /**
     * 调用照相机
     */
    private fun takePhoto() {
        // The path is stored before the camera opens so that onActivityResult knows which file the
        // capture was written to.
        picturePath= Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO)
    }
    /**
     * Stays empty until the first takePhoto call.
     */
    private var picturePath:String=""
    private fun checkAddPhotoDialog() {
        AlertDialog.Builder(this)
                .setItems(arrayOf("拍照")) { _, _ ->
                    takePhoto() }
                .create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 equals RESULT_OK, so cancelled captures and other request codes add nothing.
        if(resultCode==-1&& requestCode==Constants.CAMERA_TAKE_PHOTO){
            // The photo is added only when FileUtil.checkPaths accepts picturePath against the
            // current list.
            if(FileUtil.checkPaths(picList, picturePath)) {
                picList.add(NormalFile(filePath = picturePath))
                photographAdapter.notifyDataSetChanged()
            }
        }
    }

    fun saveData() {
        val content=check_condition_tv.text.toString()
        // When the item is marked as passed, both checks are skipped, so blank text and an empty
        // photo list can be submitted.
        if(!isPass){
            if(content.isBlank()){
                CommonToast.getInstance("请输入检查情况").show()
                return
            }
            if(picList.size==0){
                CommonToast.getInstance("请先拍照").show()
                return
            }
        }

        resetToFirstLoad()
        mPresenter.addCheckSituation(item,content,isPass,picList)

    }

    override fun addCheckSituation(data: String) {
        if(isPass){
            // Subscribers tell the two outcomes apart by these string payloads: one for a finished
            // rectification, the other for a modified one.
            EventBus.getDefault().post("装修整改完成")
        }else{
            EventBus.getDefault().post("装修整改修改")
        }
        CommonToast.getInstance(data).show()
        val intent=Intent()
        // The item goes back in the result intent so the opening screen can tell which entry was
        // handled.
        intent.putExtra("item",item)
        setResult(RESULT_OK,intent)
        finish()
    }
}
