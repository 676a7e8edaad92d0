/*
 * Binds each EnclosureItem to a row, choosing the icon from substrings of billdocurl and the label
 * from billdocname.
 */
package com.taldarex.wuye.V2.system.enclosure;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

public class EnclosureListAdapter extends BaseQuickAdapter<EnclosureItem,BaseViewHolder>{
    public EnclosureListAdapter(int layoutResId, List<EnclosureItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnclosureItem item) {
        // Picture and .mp4 URLs are loaded by Glide straight from the remote URL as a bitmap. A
        // URL containing ".pdf" gets the bundled enclosure_pdf mipmap, and every other URL falls
        // back to enclosure_word. The tests run in order with contains, so a picture extension
        // anywhere in the URL wins over ".pdf".
        if (item.billdocurl.contains(".png") || item.billdocurl.contains(".jpg") || item.billdocurl.contains(".jpeg") || item.billdocurl.contains(".gif")) {//如果是图片类型
            Glide.with(mContext).load(item.billdocurl).asBitmap().into((ImageView)helper.itemView.findViewById(R.id.enclosure_icon));
        }else if(item.billdocurl.contains(".mp4")){
            Glide.with(mContext).load(item.billdocurl).asBitmap().into((ImageView)helper.itemView.findViewById(R.id.enclosure_icon));
        }else if(item.billdocurl.contains(".pdf")){
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.enclosure_pdf)).asBitmap().into((ImageView)helper.itemView.findViewById(R.id.enclosure_icon));
        }else{
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.enclosure_word)).asBitmap().into((ImageView)helper.itemView.findViewById(R.id.enclosure_icon));
        }
        helper.setText(R.id.enclosure_name, item.billdocname);
    }
}
