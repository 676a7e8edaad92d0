/*
 * Binds each integer item as a drawable resource id into the pic_img image view of its row.
 */
package com.taldarex.wuye.Adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R

class  DemonstratePicAdapter(layoutResId : Int) : BaseQuickAdapter<Int , BaseViewHolder>(layoutResId){


    override fun convert(helper: BaseViewHolder, item: Int) {

        helper.setImageResource(R.id.pic_img,item)
    }
}
