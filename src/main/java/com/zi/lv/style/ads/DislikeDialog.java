/*
 * Provides a custom "not interested" dialog for an ad that lists every leaf filter word of a
 * DislikeInfo in one flat list. The constructor flattens the nested options once. getLayoutId and
 * getTTDislikeListViewIds tell the base class which layout and list view to use. onCreate binds
 * the list through the inner adapter, and tapping a row dismisses the dialog and passes the chosen
 * word to the filter listener.
 */
package com.zi.lv.style.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.zi.lv.style.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的不感兴趣弹窗，以列表展示展开后的过滤词
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Holds only leaf words; it is built in the constructor and not changed afterwards.
     */
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    final DislikeInfo dislikeInfo;

    private OnFilterSelectedListener mFilterListener;

    public interface DislikeShowListener {
    }

    public void setShowListener(DislikeShowListener showListener) {
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public DislikeDialog(Context context, DislikeInfo info) {
        super(context);
        dislikeInfo = info;
        filterWords = flattenWords(info.getFilterWords());
        personalizationPrompt = info.getPersonalizationPrompt();
    }

    /**
     * Flattens depth first and keeps order, replacing each word that has second options with the
     * leaves of those options. For example, [A, B{B1, B2}, C] becomes [A, B1, B2, C]. A null list
     * gives an empty list.
     */
    private List<FilterWord> flattenWords(List<FilterWord> words) {
        List<FilterWord> result = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    result.addAll(flattenWords(word.getOptions()));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }


    /**
     * Taps close the dialog even when no listener is set; the word is then simply not reported.
     */
    public void setFilterListener(OnFilterSelectedListener mFilterListener) {
        this.mFilterListener = mFilterListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the view with this id in the layout to be a TTDislikeListView.
        TTDislikeListView lv = (TTDislikeListView) this.findViewById(R.id.lv_dislike_custom);


        lv.setAdapter(new FilterWordAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, whatever the listener does.
                DislikeDialog.this.dismiss();
                if (mFilterListener != null) {
                    FilterWord filterWord = null;
                    // If the lookup fails, the listener receives null and must handle it.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable err) {
                        filterWord = null;
                    }
                    mFilterListener.onFilterSelected(filterWord);
                }

            }
        });
    }

    class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts the flattened leaves, not the top-level words.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a fresh TextView on every call and ignores convertView; the padding values are in
         * pixels.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView tv = new TextView(getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(filterWord.getName());
            return tv;
        }
    }
}
