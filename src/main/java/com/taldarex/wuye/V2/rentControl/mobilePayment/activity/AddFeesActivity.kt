/*
 * Lets the user build fees for one house in two modes picked by a tab: a list of temporary-fee
 * rows, or one periodic (cycle) fee. initData reads the house and project ids from the intent and
 * asks the presenter for the allowed projects. They arrive in getFeeProjectResult and feed two
 * pickers: lsfee for temporary rows and zqfee for the cycle fee. Picking a cycle project requests
 * its detail, which queryPeriodFeeDetailAction shows before it enables the cycle-count input.
 * confirm checks the active mode and opens FeesConfirmActivity; when that screen returns OK, this
 * one finishes with OK too.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.haibin.calendarview.CalendarView
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.Interface.TabSelectListener
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.TabUtils
import com.taldarex.wuye.V2.rentControl.mobilePayment.adapter.TempFeeListAdapter
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectBean
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult
import com.taldarex.wuye.V2.rentControl.mobilePayment.model.MobilePaymentModel
import com.taldarex.wuye.V2.rentControl.mobilePayment.presenter.MobilePaymentPresenter
import com.taldarex.wuye.V2.rentControl.mobilePayment.view.MobilePaymentView
import com.taldarex.wuye.V2.system.TimeUtils
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.calendarview.CustomCalendarView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_add_fees.*
import kotlinx.android.synthetic.main.add_fees_cycle_layout.*

class AddFeesActivity : BaseActivity<MobilePaymentPresenter>(), MobilePaymentView {

    // Index of the selected tab. 0 shows the temporary-fee layout and any other value shows the
    // cycle layout; confirm branches on it.
    private var pagerIndex = 0

    // Position 0 maps to the temporary-fee layout and position 1 to the cycle-fee layout in
    // initView's tab listener.
    private val titles = mutableListOf("临时费", "周期费")

    // Assigned in initData from the "pk_house" extra, then passed to the project query and to the
    // confirm screen in temporary mode.
    private lateinit var pkHouse: String

    // The cycle-layout views below are bound in initCycleLayout, so nothing may touch them before
    // initView has run.
    private lateinit var cyclePaymentProjectTv: TextView
    private lateinit var startTimeTv: TextView
    private lateinit var cycleTv: TextView
    private lateinit var monthlyMoneyTv: TextView
    private lateinit var cycleNumTv: TextView
    private lateinit var paymentCycleTv: TextView
    private lateinit var paymentMoneyTv: TextView
    // Period count parsed from cycleNumTv. It is 0 when the text is blank or "0", and confirm
    // refuses 0.
    private var cycleNum: Int = 0

    // Detail of the chosen cycle project. It is null until queryPeriodFeeDetailAction stores a
    // reply, and null again after resetCycleFeeInfo. The text watcher and confirm both read it.
    private var cycleFeeInfo: CycleFeeInfo? = null

    val monthDateFormat = SimpleDateFormat("yyyy年MM月")
    private val dayDateFormat = SimpleDateFormat("yyyy-MM-dd")

    // Starts with one row dated today. Property initializers run in declaration order, so
    // createFeeBean can only use dayDateFormat and monthDateFormat because they are declared above
    // this line.
    val tempFeeList = mutableListOf(createFeeBean())
    // The adapter shares this same list, so every add, remove or field change must be followed by
    // the matching notify call.
    val tempFeeAdapter = TempFeeListAdapter(tempFeeList)
    // Row whose child view was last tapped. The shared month picker, project picker and date popup
    // all write their result into this row.
    var selectItemIndex: Int = 0

    // Projects allowed for this house, set by getFeeProjectResult. Both project pickers refuse to
    // open while it is null or its relevant list is empty.
    var feeProjectResult: FeeProjectResult? = null

    // Built on first use. options1 indexes showProjectList, the filtered list last passed to
    // setPicker, not the full lsfee list. So the row gets the name and id of the filtered entry.
    private val tempProjectPickerView: OptionsPickerView<FeeProjectBean> by lazy {
        initOptionsPickerView { options1, _, _, _ ->
            tempFeeList[selectItemIndex].let {
                it.projectName = showProjectList[options1].projectname
                it.pk_projectid = showProjectList[options1].pk_projectid
                tempFeeAdapter.notifyItemChanged(selectItemIndex)
            }
        }
    }

    // Uses the unfiltered zqfee list, so options1 indexes zqfee directly. It stores
    // pk_unitprojectid, clears the old detail, then asks the presenter for the new one; the reply
    // lands in queryPeriodFeeDetailAction.
    private val cycleProjectPickerView: OptionsPickerView<FeeProjectBean> by lazy {
        initOptionsPickerView { options1, _, _, _ ->
            resetToFirstLoad()
            val projectBean = feeProjectResult!!.zqfee[options1]
            payment_project_tv.text = projectBean.projectname

            pk_unitprojectid = projectBean.pk_unitprojectid!!

            // Clearing before the request means a null reply leaves the count input disabled and
            // confirm blocked.
            resetCycleFeeInfo()
            mPresenter.queryPeriodFeeDetailAction(pk_unitprojectid)
        }
    }

    // Month-only picker. The chosen date becomes year, "年", two-digit month, "月" through
    // monthDateFormat, the same format new rows use.
    private val monthPickerView: TimePickerView by lazy {
        initTimePickerView { date, _ ->
            tempFeeList[selectItemIndex].let {
                it.month = monthDateFormat.format(date)
                tempFeeAdapter.notifyItemChanged(selectItemIndex)
            }
        }
    }

    // cycleFeeInfo is nulled first. Then setting cycleNumTv to "" fires the watcher's blank
    // branch, which sets cycleNum to 0 and clears the payment cycle and money fields without
    // reading cycleFeeInfo.
    fun resetCycleFeeInfo() {
        cycleFeeInfo = null
        startTimeTv.text = ""
        cycleTv.text = ""
        monthlyMoneyTv.text = ""
        cycleNumTv.isEnabled = false
        cycleNumTv.text = ""
    }

    override fun initView() {
        taldarex_title.text = "添加费用"
        taldarex_back.setOnClickListener { finish() }

        btn_confirm.setOnClickListener { confirm() }

        // Both layouts are inflated once and kept. Tab switches only swap which one sits in the
        // frame, so row edits and cycle inputs survive switching tabs.
        val feesTempLayout = layoutInflater.inflate(R.layout.add_fees_temp_layout, null)
        val feesCycleLayout = layoutInflater.inflate(R.layout.add_fees_cycle_layout, null)
        initTempLayout(feesTempLayout)
        initCycleLayout(feesCycleLayout)

        mFrame_layout.addView(feesTempLayout)
        TabUtils.initBlueTab(this, titles, magic_indicator, object : TabSelectListener {
            override fun tabSelect(position: Int) {
                pagerIndex = position
                mFrame_layout.removeAllViews()
                if (position == 0) {
                    mFrame_layout.addView(feesTempLayout)
                } else {
                    mFrame_layout.addView(feesCycleLayout)
                }
            }
        })
    }

    // Attaches the shared adapter and adds a footer: 300px tall, with a centred 100x100 add icon.
    // Tapping the footer appends a new row.
    private fun initTempLayout(feesTempLayout: View) {
        val tempList = feesTempLayout.findViewById<RecyclerView>(R.id.temp_list)
        tempList.adapter = tempFeeAdapter
        tempList.layoutManager = LinearLayoutManager(this)

        val footerLayout = FrameLayout(this)
        footerLayout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
        val iv = ImageView(this)
        iv.setImageResource(R.mipmap.add_fees_icon)
        iv.adjustViewBounds = true
        val lp = FrameLayout.LayoutParams(100, 100)
        lp.gravity = Gravity.CENTER
        iv.layoutParams = lp
        footerLayout.addView(iv)

        tempFeeAdapter.addFooterView(footerLayout)

        // selectItemIndex is recorded before dispatching on the view id, so whichever picker opens
        // writes back into the tapped row.
        tempFeeAdapter.setOnItemChildClickListener { adapter, view: View, position ->
            selectItemIndex = position
            when (view.id) {
                R.id.select_project_btn -> {

                    if (feeProjectResult?.lsfee.isNullOrEmpty()) {
                        CommonToast.getInstance("未获取到收费项目").show()
                        return@setOnItemChildClickListener
                    }

                    val lsProjectBeans = feeProjectResult!!.lsfee
                    showProjectList.clear()

                    // Projects already chosen in other rows are not offered again
                    val chosenProjectIds = tempFeeList.map { it.pk_projectid }.toMutableList()
                    // The tapped row's own project is removed once from the exclusion list so it
                    // stays selectable. With projects A, B, C and rows holding A and B, tapping
                    // the A row offers A and C. Tapping a newly added row offers only C.
                    val checkedId = tempFeeList[position].pk_projectid
                    if(!checkedId.isNullOrBlank()) chosenProjectIds.remove(checkedId)
                    lsProjectBeans.forEach {
                        if (!chosenProjectIds.contains(it.pk_projectid))
                            showProjectList.add(it)
                    }
                    // Empty when every lsfee project is already used by another row.
                    if (showProjectList.isEmpty()) {
                        CommonToast.getInstance("您已添加了所有的收费项目").show()
                        return@setOnItemChildClickListener
                    }

                    // The keyboard is hidden before each picker or popup opens so it does not
                    // cover it.
                    hideSoftInputMethod()
                    tempProjectPickerView.setPicker(showProjectList)
                    tempProjectPickerView.show()
                }

                R.id.select_month_tv -> {
                    hideSoftInputMethod()
                    monthPickerView.show()
                }
                R.id.select_fee_period_btn -> {
                    hideSoftInputMethod()
                    showCustomSelectDate()
                }

                // Removes the row from the shared list and tells the adapter, keeping the list and
                // the displayed rows aligned.
                R.id.delete_btn -> {
                    tempFeeList.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }
        }

        footerLayout.setOnClickListener {
            // The new row is appended last, so size - 1 is its adapter position.
            tempFeeList.add(createFeeBean())
            tempFeeAdapter.notifyItemInserted(tempFeeList.size - 1)
        }
    }

    // A fresh row: month is the current month in monthDateFormat, and start and end are both today
    // in dayDateFormat.
    private fun createFeeBean(): FeeBean {
        val date = Date()
        val todayTime = dayDateFormat.format(date)
        val monthDate = monthDateFormat.format(date)

        return FeeBean().apply {
            month = monthDate
            startTime = todayTime
            endTime = todayTime
        }
    }

    // Binds the cycle views. The count input starts disabled and is only enabled once a project's
    // detail has arrived.
    private fun initCycleLayout(feesCycleLayout: View) {
        val projectLayout = feesCycleLayout.findViewById<LinearLayout>(R.id.select_project_btn)
        cyclePaymentProjectTv = feesCycleLayout.findViewById(R.id.payment_project_tv)
        startTimeTv = feesCycleLayout.findViewById(R.id.start_time_tv)
        cycleTv = feesCycleLayout.findViewById(R.id.cycle_tv)
        cycleNumTv = feesCycleLayout.findViewById(R.id.cycle_num_tv)
        paymentCycleTv = feesCycleLayout.findViewById(R.id.payment_cycle_tv)
        monthlyMoneyTv = feesCycleLayout.findViewById(R.id.monthly_money_tv)
        paymentMoneyTv = feesCycleLayout.findViewById(R.id.payment_money_tv)

        cycleNumTv.addTextChangedListener(textWatcher)
        cycleNumTv.isEnabled = false

        projectLayout.setOnClickListener {
            // The picker would have nothing to show without zqfee, so a toast replaces it.
            if (feeProjectResult == null || feeProjectResult?.zqfee.isNullOrEmpty()) {
                CommonToast.getInstance("未获取到收费项目").show()
                return@setOnClickListener
            }
            hideSoftInputMethod()
            cycleProjectPickerView.setPicker(feeProjectResult!!.zqfee)
            cycleProjectPickerView.show()
        }
    }

    // Recomputes on every edit of the count. Blank or 0 clears both outputs. Otherwise the
    // presenter's compute returns a map whose "paymentCycle" and "paymentMoney" entries fill the
    // two fields; typing 3 calls compute(cycleFeeInfo, 3).
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrBlank()) {
                cycleNum = 0
                paymentCycleTv.text = ""
                paymentMoneyTv.text = ""
            } else {
                cycleNum = s.toString().toInt()
                if (cycleNum == 0) {
                    paymentCycleTv.text = ""
                    paymentMoneyTv.text = ""
                } else {
                    mPresenter.compute(cycleFeeInfo!!, cycleNum).let {
                        paymentCycleTv.text = it["paymentCycle"]
                        paymentMoneyTv.text = it["paymentMoney"]
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    // The presenter gets its model and this activity as its view, so its query results come back
    // through the MobilePaymentView overrides below.
    override fun initPresenter() {
        mPresenter = MobilePaymentPresenter()
        mPresenter.initPresenter(MobilePaymentModel(), this)
    }

    // Starts the project query. The reply reaches getFeeProjectResult, and until then both pickers
    // show the "no projects" toast.
    override fun initData() {
        val pk_project = intent.getStringExtra("pk_project")
        pkHouse = intent.getStringExtra("pk_house")

        mPresenter.queryAllowLSAPPAddFeesAction(pkHouse, pk_project)
    }

    private fun confirm() {
        val intent = Intent(this, FeesConfirmActivity::class.java)
        if (pagerIndex == 0) {
            // A true result from checkTempFee means the rows are not acceptable, so nothing is
            // sent.
            if (mPresenter.checkTempFee(tempFeeList)) return
            intent.putExtra("feeList", tempFeeList as ArrayList<FeeBean>)
            intent.putExtra("isTemp", true)
            intent.putExtra("pkHouse", pkHouse)
        } else {
            // Cycle mode needs four things before continuing: a shown project name, a fetched
            // detail, a unit project id, and a nonzero count.
            if (cyclePaymentProjectTv.text.toString().isBlank()) {
                CommonToast.getInstance("请选择收费项目").show()
                return
            }

            if (cycleFeeInfo == null) {
                CommonToast.getInstance("当前项目基础信息获取失败").show()
                return
            }

            if (pk_unitprojectid.isBlank()) {
                CommonToast.getInstance("当前项目基础信息获取失败").show()
                return
            }

            if (cycleNum == 0) {
                CommonToast.getInstance("请输入周期数").show()
                return
            }

            // Cycle mode always sends a single-item list, built from the fetched detail rather
            // than from the on-screen fields.
            val feeBean = FeeBean().apply {
                projectName = cycleFeeInfo!!.projectname
                startTime = cycleFeeInfo!!.begindate
                endTime = cycleFeeInfo!!.endDate
                money = "${cycleFeeInfo!!.paymentMoney}"
            }
            intent.putExtra("feeList", arrayListOf(feeBean))
            intent.putExtra("isTemp", false)
            intent.putExtra("pk_unitprojectid", pk_unitprojectid)
            intent.putExtra("periodnum", "$cycleNum")
        }
        // Request code 1090 is the value onActivityResult matches.
        startActivityForResult(intent, 1090)
    }

    // Only an OK result from the confirm screen closes this one. Any other result leaves the user
    // here with their inputs intact.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1090 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Set by the cycle project picker and blank until then. confirm checks it and forwards it.
    var pk_unitprojectid: String = ""

    // Presenter callback. A null value makes both pickers show the "no projects" toast.
    override fun getFeeProjectResult(data: FeeProjectResult?) {
        feeProjectResult = data
    }

    // Rebuilt each time a row's project button is tapped; the temporary picker's selection index
    // points into it.
    val showProjectList = mutableListOf<FeeProjectBean>()

    // A null reply leaves the fields as resetCycleFeeInfo cleared them and the input disabled. It
    // is still stored, so confirm sees the failure.
    override fun queryPeriodFeeDetailAction(cycleFeeInfo: CycleFeeInfo?) {
        if (cycleFeeInfo != null) {
            startTimeTv.text = cycleFeeInfo.begindate
            cycleTv.text = cycleFeeInfo.periodunit.toString()
            monthlyMoneyTv.text = cycleFeeInfo.monthmoney.toString()

            cycleNumTv.isEnabled = true
        }
        this.cycleFeeInfo = cycleFeeInfo
    }

    // Wraps the Kotlin lambda in the library's select listener; a null lambda gives a picker with
    // no select callback. Colours come from one resource, and the decor view is set to null.
    fun initOptionsPickerView(listener: ((Int, Int, Int, View) -> Unit)?)
            : OptionsPickerView<FeeProjectBean> {

        val optionsPickerView = OptionsPickerBuilder(this, listener?.let {
            OnOptionsSelectListener { options1, options2, options3, v ->
                it(options1, options2, options3, v)
            }
        }).apply {
            isCenterLabel(false)

            setTitleColor(ActivityCompat.getColor(this@AddFeesActivity, R.color.color_ff333333))
            setDividerColor(ActivityCompat.getColor(this@AddFeesActivity, R.color.color_ff333333))
            setTextColorCenter(ActivityCompat.getColor(this@AddFeesActivity, R.color.color_ff333333))
            setDecorView(null)
        }.build<FeeProjectBean>()
        return optionsPickerView
    }

    // Only the year and month columns are shown (the first two type flags are true). Labels are
    // given for all six columns, and touches outside the picker do not cancel it.
    fun initTimePickerView(listener: ((Date, View) -> Unit)?): TimePickerView {

        val selectedDate = Calendar.getInstance().apply {
            time = Date()
        }

        //时间选择器
        val pvTime = TimePickerBuilder(this, listener?.let {
            OnTimeSelectListener { date, v ->
                it(date, v)
            }
        }).setType(booleanArrayOf(true, true, false, false, false, false))
                .setOutSideCancelable(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
        // The initial selection is the time the picker is first built. Because monthPickerView is
        // lazy, that is the first time the month is picked.
        pvTime.setDate(selectedDate)
        return pvTime
    }

    // Created on the first showCustomSelectDate call and reused afterwards.
    private var selectCustomDatePopup: PopupWindow? = null
    private var yearTv: TextView? = null
    private var tvLargeMonth: TextView? = null
    private var mCalendarView: CustomCalendarView? = null

    // Range picked in the calendar. The OK button writes to the row only when both values are
    // non-empty.
    private var mStartTime = ""
    private var mEndTme = ""

    // Builds the range popup once. Every open clears the previous range, dims the window to half
    // opacity, and shows the popup at the bottom.
    private fun showCustomSelectDate() {
        if (selectCustomDatePopup == null) {
            val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.select_custom_date_layout, null)

            view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                selectCustomDatePopup?.dismiss()
            }
            // With an incomplete range, OK just dismisses and leaves the row unchanged.
            view.findViewById<View>(R.id.tv_ok).setOnClickListener {
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTme)) {
                    tempFeeList[selectItemIndex].apply {
                        startTime = mStartTime
                        endTime = mEndTme
                    }
                    tempFeeAdapter.notifyItemChanged(selectItemIndex)
                }
                selectCustomDatePopup?.dismiss()
            }
            yearTv = view.findViewById(R.id.year_tv)
            tvLargeMonth = view.findViewById(R.id.tv_large_month)
            mCalendarView = view.findViewById(R.id.calendarView)

            yearTv!!.text = mCalendarView!!.curYear.toString()
            tvLargeMonth!!.text = mCalendarView!!.curMonth.toString()
            mCalendarView!!.setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener {
                override fun onCalendarSelectOutOfRange(calendar: com.haibin.calendarview.Calendar) {

                }

                override fun onSelectOutOfRange(calendar: com.haibin.calendarview.Calendar, isOutOfRange: Boolean) {
                }

                // A start pick clears the end, so each new range needs a fresh end pick before OK
                // will apply it.
                override fun onCalendarRangeSelect(calendar: com.haibin.calendarview.Calendar, isEnd: Boolean) {
                    if (isEnd) mEndTme = TimeUtils.getTimeByLongM(calendar.timeInMillis)
                    else {
                        mStartTime = TimeUtils.getTimeByLongM(calendar.timeInMillis)
                        mEndTme = ""
                    }
                }

            })
            // Keeps the year and month labels in step with the calendar page being shown.
            mCalendarView!!.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
                override fun onMonthChange(year: Int, month: Int) {

                    yearTv!!.text = year.toString()
                    tvLargeMonth!!.text = month.toString()
                }
            })

            // Full width and content height. A transparent ColorDrawable background lets the popup
            // receive outside touches.
            selectCustomDatePopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            selectCustomDatePopup!!.setBackgroundDrawable(ColorDrawable(0))

            // Restores full opacity, undoing the dimming applied when the popup opens.
            selectCustomDatePopup!!.setOnDismissListener {
                val window = window
                val attributes = window.attributes
                attributes.alpha = 1.0f
                window.attributes = attributes
            }
        }

        // Resetting on every open keeps one row's range from carrying over to another row.
        mStartTime = ""
        mEndTme = ""
        mCalendarView!!.clearSelectRange()

        selectCustomDatePopup!!.isFocusable = true
        selectCustomDatePopup!!.isOutsideTouchable = true
        selectCustomDatePopup!!.showAtLocation(taldarex_title, Gravity.BOTTOM, 0, 0)
        selectCustomDatePopup!!.update()

        // Dims the activity behind the popup. The dismiss listener undoes this.
        val window = this.window
        val attributes = window.attributes
        attributes.alpha = 0.5f
        window.attributes = attributes
    }

    // Uses the title view's window token to close the soft keyboard for this window.
    private fun hideSoftInputMethod() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(taldarex_title.windowToken, 0)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_add_fees
    }

}
