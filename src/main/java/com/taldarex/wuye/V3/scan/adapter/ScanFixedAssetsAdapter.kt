/*
 * Fills one list row per FixedAssetsLedger with its asset code, name, type name and owning
 * organisation name; the code view's id comes from the imported R, while the other three ids come
 * from com.taldarex.wuye.R.
 */
package com.taldarex.wuye.V3.scan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.V3.fixedAssets.bean.FixedAssetsLedger
import com.xinyuan.wuye.R

class ScanFixedAssetsAdapter(layout:Int): BaseQuickAdapter<FixedAssetsLedger,BaseViewHolder>(layout){
    override fun convert(viewHolder: BaseViewHolder, item: FixedAssetsLedger) {
        viewHolder.setText(R.id.code_tv,item.assetCode)
        viewHolder.setText(com.taldarex.wuye.R.id.assetName_tv,item.assetName)
        viewHolder.setText(com.taldarex.wuye.R.id.assetTypeName_tv,item.assetTypeName)
        viewHolder.setText(com.taldarex.wuye.R.id.belongOrgName_tv,item.belongOrgName)
    }

}
