/*
 * Shows one of three fixed sets of titled groups of raw image resources in a vertical list, picked
 * by the integer "position" extra in the launching intent. initView creates the adapter, and
 * initData then calls one setData method that uses it, so the two must run in that order. Each
 * setData method builds DemonstrateBean items whose list holds raw resource ids, then hands them
 * to the adapter in a single setNewData call.
 */
package com.taldarex.wuye.Activity.Setting

import android.support.v7.widget.LinearLayoutManager

import com.taldarex.wuye.Activity.bean.DemonstrateBean
import com.taldarex.wuye.Adapter.DemonstrateAdapter
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R

import kotlinx.android.synthetic.main.activity_demonstrate.*

class DemonstrateActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_demonstrate
    }
    // This is lateinit, so any setData call made before initView assigns it throws
    // UninitializedPropertyAccessException.
    private lateinit var demonstrateAdapter: DemonstrateAdapter
    override fun initView() {
        taldarex_back.setOnClickListener { finish() }
        demonstrateAdapter = DemonstrateAdapter(R.layout.item_demonstrate_layout)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = demonstrateAdapter
    }

    override fun initData() {
        // A missing extra defaults to 1, so a launch without "position" shows the first set. Any
        // value other than 1, 2 or 3 matches no branch, and the list stays empty.
        val position = intent.getIntExtra("position", 1);
        when (position) {
            1 -> {
                setData01()
            }
            2 -> {
                setData02()
            }
            3 -> {
                setData03()
            }
        }
    }

    // The first set has four groups, holding three, two, three and two images.
    private fun setData01() {
        val bean01 = DemonstrateBean()
        bean01.title = "1.设置APP定位权限"
        // The list is a nullable property, so every add needs !!. It is assigned on the line
        // above, so it is not null at these calls.
        bean01.list = ArrayList<Int>()
        bean01.list!!.add(R.raw.huawei01_101)
        bean01.list!!.add(R.raw.huawei01_102)
        bean01.list!!.add(R.raw.huawei01_103)

        val bean02 = DemonstrateBean()
        bean02.title = "2.设置APP后台联网"
        bean02.list = ArrayList<Int>()
        bean02.list!!.add(R.raw.huawei01_201)
        bean02.list!!.add(R.raw.huawei01_202)

        val bean03 = DemonstrateBean()
        bean03.title = "3.设置APP自启动和后台运行"
        bean03.list = ArrayList<Int>()
        bean03.list!!.add(R.raw.huawei01_301)
        bean03.list!!.add(R.raw.huawei01_302)
        bean03.list!!.add(R.raw.huawei01_303)

        val bean04 = DemonstrateBean()
        bean04.title = "总结:不同手机类比(权限相关,流量相关,电量相关)"
        bean04.list = ArrayList<Int>()
        bean04.list!!.add(R.raw.huawei01_401)
        bean04.list!!.add(R.raw.huawei01_402)

        // setNewData replaces whatever the adapter held before, so only one set is shown at a
        // time.
        demonstrateAdapter.setNewData(mutableListOf(bean01, bean02, bean03, bean04))
    }

    // The second set has two groups, holding three and four images.
    private fun setData02() {
        val bean01 = DemonstrateBean()
        bean01.title = "1.应用管理(设置可以自启动和后台运行)"
        bean01.list = ArrayList<Int>()
        bean01.list!!.add(R.raw.huawei02_101)
        bean01.list!!.add(R.raw.huawei02_102)
        bean01.list!!.add(R.raw.huawei02_103)

        val bean02 = DemonstrateBean()
        bean02.title = "2.电池(查找并关闭后台断网或清除内存的设置)"
        bean02.list = ArrayList<Int>()
        bean02.list!!.add(R.raw.huawei02_101)
        bean02.list!!.add(R.raw.huawei02_202)
        bean02.list!!.add(R.raw.huawei02_203)
        bean02.list!!.add(R.raw.huawei02_204)

        demonstrateAdapter.setNewData(mutableListOf(bean01, bean02))
    }

    // The third set has two groups of four images each, and it reuses some resources from the
    // second set.
    private fun setData03() {
        val bean01 = DemonstrateBean()
        bean01.title = "1.应用管理(设置可以自启动和后台运行，也可以设置权限)"
        bean01.list = ArrayList<Int>()
        bean01.list!!.add(R.raw.huawei03_101)
        bean01.list!!.add(R.raw.huawei03_102)
        bean01.list!!.add(R.raw.huawei03_103)
        bean01.list!!.add(R.raw.huawei02_103)

        val bean02 = DemonstrateBean()
        bean02.title = "2.电池(查找并关闭后台断网或清除内存的设置)"
        bean02.list = ArrayList<Int>()
        bean02.list!!.add(R.raw.huawei03_101)
        bean02.list!!.add(R.raw.huawei03_202)
        bean02.list!!.add(R.raw.huawei02_203)
        bean02.list!!.add(R.raw.huawei02_204)

        demonstrateAdapter.setNewData(mutableListOf(bean01, bean02))
    }
}
