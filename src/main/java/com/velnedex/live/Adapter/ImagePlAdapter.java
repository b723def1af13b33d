package com.velnedex.live.Adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnedex.live.R;
import com.velnedex.live.Vo.DynamicVo;

import java.util.List;

/**
 * Comment rows whose content is expected to look like "name:text".
 */
public  class ImagePlAdapter extends BaseQuickAdapter<DynamicVo.ListBeanConent, BaseViewHolder> {


    public ImagePlAdapter(List<DynamicVo.ListBeanConent> data) {
        super(R.layout.image_pl_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicVo.ListBeanConent item) {
        TextView textName = (TextView) helper.getView(R.id.text_name);
        TextView textContent = (TextView) helper.getView(R.id.text_content);
        if (!TextUtils.isEmpty(item.getContent())) {
            // The name gets the text up to the first colon, colon included. The content is everything
            // after that colon. Example: "Tom:hi" shows "Tom:" and "hi"; without a colon the name is
            // empty and the content is the whole text.
            textName.setText(item.getContent().substring(0, item.getContent().indexOf(":") + 1));
            textContent.setText(item.getContent().substring(item.getContent().indexOf(":") + 1));
        } else {
            textName.setText("");
            textContent.setText("");
        }
    }
}
