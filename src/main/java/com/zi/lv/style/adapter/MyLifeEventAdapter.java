/*
 * Lists life events with an icon, a name and a count derived from the remaining time held in a
 * MyLifeModel. setLifeModel supplies that model, and getSurplusText reads it at bind time, so
 * setting the model after rows are shown does not redraw them by itself. When a listener is set, a
 * long press opens a two-item menu that routes to update or delete.
 */
package com.zi.lv.style.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zi.lv.style.R;
import com.zi.lv.style.entity.MyLifeEventModel;
import com.zi.lv.style.entity.MyLifeModel;

import java.util.List;

public class MyLifeEventAdapter extends BaseQuickAdapter<MyLifeEventModel, BaseViewHolder> {
    /**
     * A long-press handler is attached only to rows bound while this is non-null.
     */
    private MyLifeEventListener listener;
    private MyLifeModel lifeModel;

    /**
     * Callbacks for the long-press menu; the adapter does not change its own data list.
     */
    public interface MyLifeEventListener {
        void update(MyLifeEventModel model);

        void delete(MyLifeEventModel model);
    }

    public MyLifeEventAdapter(List<MyLifeEventModel> data) {
        super(R.layout.item_main2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLifeEventModel item) {
        ImageView iv_item = helper.getView(R.id.iv_item);
        int id = getContext().getResources().getIdentifier(item.getIcon(), "mipmap", getContext().getPackageName());
        iv_item.setImageResource(id);
        helper.setText(R.id.tv_item1, item.getEvent());
        helper.setText(R.id.tv_item2, getSurplusText(item));
        if (listener != null)
            helper.getView(R.id.ll_item1).setOnLongClickListener(view -> showActionMenu(item, view));

    }

    public void setListener(MyLifeEventListener listener) {
        this.listener = listener;
    }

    public void setLifeModel(MyLifeModel lifeModel) {
        this.lifeModel = lifeModel;
    }

    /**
     * Picks the remaining time in the unit given by the flag, then converts it to occurrences by
     * dividing by frequencyFlag and multiplying by frequency. For example, 100 remaining days with
     * frequencyFlag 7 and frequency 2 gives 100 / 7 = 14, then 14 * 2 = 28. Integer division
     * truncates before the multiply, and a frequencyFlag of 0 throws ArithmeticException.
     */
    private String getSurplusText(MyLifeEventModel item) {
        long surplus;
        // Without a model, every row shows 0.
        if (lifeModel == null) {
            surplus = 0;
        } else {
            switch (item.getFlag()) {
                case 1: {//天
                    surplus = lifeModel.getSurplusDay();
                    break;
                }
                case 2: {//周
                    surplus = lifeModel.getSurplusWeek();
                    break;
                }
                case 3: {//月
                    surplus = lifeModel.getSurplusMonth();
                    break;
                }
                // Any flag other than 1, 2 or 3 is treated as years.
                default: {//年
                    surplus = lifeModel.getSurplusYear();
                    break;
                }
            }
            surplus = surplus / item.getFrequencyFlag() * item.getFrequency();
        }

        return surplus + "";
    }

    /**
     * Returning true consumes the long press, so a normal click is not also delivered.
     */
    private boolean showActionMenu(MyLifeEventModel item, View view) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getContext());
        builder.addItems(new String[]{"修改", "删除"}, (dialog, which) -> onActionSelected(item, dialog, which));
        builder.show();
        return true;
    }

    private void onActionSelected(MyLifeEventModel item, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Index 0 is the first menu entry; every other index goes to delete.
        if (which == 0)
            listener.update(item);
        else
            listener.delete(item);
    }
}
