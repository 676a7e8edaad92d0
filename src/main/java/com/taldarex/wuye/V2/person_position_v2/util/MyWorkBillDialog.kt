/*
 * Shows one work bill in a centred dialog: its address, job type, content and start and end times,
 * plus two horizontal strips of start and end pictures. onCreate inflates the layout, binds the
 * views through initView and sizes the window. showWorkBillInfo then fills those views and hides a
 * picture strip when its list is null or empty. Tapping a picture opens a large-image screen at
 * that picture.
 */
package com.taldarex.wuye.V2.person_position_v2.util

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.person_position.bean.WorkbillinfoBean

class MyWorkBillDialog(context: Context) : AlertDialog(context,R.style.my_dialog_style) {

    lateinit var addressTv:TextView

    lateinit var typeTv:TextView

    lateinit var contentTv:TextView

    lateinit var startTimeTv:TextView

    lateinit var endTimeTv:TextView

    lateinit var startPicGroup:LinearLayout

    lateinit var endPicGroup:LinearLayout

    lateinit var startPicList:RecyclerView

    lateinit var endPicList:RecyclerView

    /**
     * There is one adapter per picture strip. initView attaches each one to its list, and
     * showWorkBillInfo replaces its data.
     */
    private val startAdapter = MyPicAdapter()

    private val endAdapter = MyPicAdapter()


    /**
     * This runs on the first show of the dialog. The lateinit views are only set from here, so no
     * view field may be read before that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = LayoutInflater.from(context).inflate(R.layout.my_work_bill_dialog_layout,null)

        initView(contentView)

        setContentView(contentView)

        setCanceledOnTouchOutside(true)

        setCancelable(true)

        val dialogWindow = window

        val dm = DisplayMetrics()
        dialogWindow.windowManager.defaultDisplay.getMetrics(dm)

        val params = dialogWindow.attributes

        // Example: a 1080-pixel-wide display gives 1080 * 0.8 = 864.0, which toInt truncates to a
        // window width of 864 pixels.
        val width = dm.widthPixels *0.8

        params.width = width.toInt() // 宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        params.gravity = Gravity.CENTER // 设置窗口居中显示
        dialogWindow.attributes = params
    }

    /**
     * Both picture lists scroll horizontally.
     */
    fun initView(view: View){
        addressTv = view.findViewById(R.id.address_tv)
        typeTv = view.findViewById(com.xinyuan.wuye.R.id.type_tv)
        contentTv = view.findViewById(R.id.content_tv)
        startTimeTv = view.findViewById(com.xinyuan.wuye.R.id.start_time_tv)
        endTimeTv = view.findViewById(com.xinyuan.wuye.R.id.end_time_tv)

        startPicGroup = view.findViewById(R.id.start_pic_group)
        endPicGroup = view.findViewById(R.id.end_pic_group)

        startPicList = view.findViewById(R.id.start_pic_list)
        endPicList = view.findViewById(R.id.end_pic_list)

        startPicList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        startPicList.adapter = startAdapter

        endPicList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        endPicList.adapter = endAdapter

    }

    /**
     * show() comes first because it triggers onCreate, which binds the lateinit views. Setting
     * text before the first show would read uninitialized fields and throw.
     */
    fun showWorkBillInfo(workBill: WorkbillinfoBean){
        super.show()

        addressTv.text = workBill.housename
        typeTv.text = workBill.std_job_name
        contentTv.text = workBill.servcontent
        startTimeTv.text = workBill.begindate
        endTimeTv.text = workBill.maintenanceenddate

        // A null or empty list hides the whole start-picture group, not just its list.
        if(workBill.beginbills.isNullOrEmpty()){
            startPicGroup.visibility = View.GONE

        }else{
            startPicGroup.visibility = View.VISIBLE

            startAdapter.setNewData(workBill.beginbills)
        }


        if(workBill.endbills.isNullOrEmpty()){
            endPicGroup.visibility = View.GONE

        }else{
            endPicGroup.visibility = View.VISIBLE

            endAdapter.setNewData(workBill.endbills)
        }
    }

    /**
     * Each item is a string that Glide loads as the image source. The same mipmap image is used
     * both while loading and on failure.
     */
    class MyPicAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_pic_layout){
        override fun convert(helper: BaseViewHolder, item: String) {
            val imageView = helper.getView<ImageView>(R.id.imageView)

            Glide.with(mContext)
                .load(item)
                .error(R.mipmap.learn_error_img)
                .placeholder(R.mipmap.learn_error_img)
                .into(imageView)

            // Passes the adapter's full data list and the tapped position, so the detail screen
            // opens at the chosen picture within the whole set.
            imageView.setOnClickListener {
                ViewBigImageDetailActivity.startAction(mContext,data,helper.adapterPosition)
            }
        }

    }
}
