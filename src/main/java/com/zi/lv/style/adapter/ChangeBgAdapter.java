/*
 * Binds a list of background asset paths to thumbnails with checkboxes, and checks the row whose
 * path equals selectedPath. An empty entry shows the bundled default image, and any other entry is
 * loaded from the app assets through Glide. setSelectedPath redraws only the previously selected
 * row and the newly selected row.
 */
package com.zi.lv.style.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zi.lv.style.R;

import java.util.List;

public class ChangeBgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String selectedPath;

    public ChangeBgAdapter(List<String> data, String selectedPath) {
        super(R.layout.item_change_bg, data);
        this.selectedPath = selectedPath;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_item = helper.getView(R.id.iv_item);
        // An empty string stands for the default background, which has no asset file.
        if (item.isEmpty()) {
            iv_item.setImageResource(R.mipmap.ic_main1_default_bg);
        } else {
            String path = "file:///android_asset/" + item;
            Glide.with(getContext())
                    .load(path)
                    .into(iv_item);
        }
        CheckBox cb_item = helper.getView(R.id.cb_item);
        // The check is plain string equality, so duplicate paths in the list would all show as
        // checked.
        cb_item.setChecked(item.equals(selectedPath));
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    public void setSelectedPath(String path) {
        // selectedPath must be non-null here or this throws; re-selecting the same path skips two
        // needless redraws.
        if (selectedPath.equals(path)) {
            return;
        }
        // The old position is read before the field changes, because afterwards the old path could
        // no longer be looked up.
        int oldPos = getItemPosition(selectedPath);
        selectedPath = path;
        notifyItemChanged(oldPos);
        notifyItemChanged(getItemPosition(selectedPath));
    }
}
