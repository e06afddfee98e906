/*
 * Shows each EventModel as an icon and a title, resolving the icon by its name among the mipmap
 * resources each time a row binds.
 */
package com.zi.lv.style.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zi.lv.style.R;
import com.zi.lv.style.entity.EventModel;

import java.util.List;

public class EventPickerAdapter extends BaseQuickAdapter<EventModel, BaseViewHolder> {

    public EventPickerAdapter(List<EventModel> data) {
        super(R.layout.item_event_picker, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventModel item) {
        ImageView iv_item = helper.getView(R.id.iv_item);
        // getIdentifier returns 0 when no mipmap has that name, so a wrong icon name gives an
        // empty image rather than an error.
        int id = getContext().getResources().getIdentifier(item.getIcon(), "mipmap", getContext().getPackageName());
        iv_item.setImageResource(id);
        helper.setText(R.id.tv_item, item.getTitle());
    }
}
