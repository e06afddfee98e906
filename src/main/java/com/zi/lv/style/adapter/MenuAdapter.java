/*
 * Renders menu entries stored as maps, taking a drawable resource id from "icon" and a label from
 * "title".
 */
package com.zi.lv.style.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zi.lv.style.R;

import java.util.List;
import java.util.Map;

public class MenuAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public MenuAdapter(List<Map<String, Object>> data) {
        super(R.layout.item_main1_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // The "icon" value must be an Integer; a missing key or a value of another type throws
        // when the row binds.
        helper.setImageResource(R.id.iv_item, ((int) item.get("icon")));
        // A missing "title" key throws here.
        helper.setText(R.id.tv_item, item.get("title").toString());
    }
}
