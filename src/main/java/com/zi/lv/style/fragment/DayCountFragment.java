/*
 * Shows remaining-life figures from a MyLifeModel. The figures arrive as refresh MessageEvents
 * through EventBus once onFirstShow has registered the fragment. Unlike the clock tab, it ignores
 * style updates. Its only state is an id-keyed view cache, which is emptied when the view
 * hierarchy is destroyed.
 */
package com.zi.lv.style.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.base.BaseFragment;
import com.zi.lv.style.entity.MessageEvent;
import com.zi.lv.style.entity.MyLifeModel;
import com.zi.lv.style.helper.DisplayUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DayCountFragment extends BaseFragment {
    private HashMap<Integer, View> viewCache;

    /**
     * Three figures get a third of the screen width minus 30 dp and the last gets half; e.g. 1080
     * px with 30 dp as 90 px leaves 990, giving 330 px and 495 px.
     */
    private final void adjustTextWidths() {
        int availableWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30.0f);
        int thirdWidth = availableWidth / 3;
        ((TextView) findCachedView(ViewIds.tv_main1_item2_2)).setWidth(thirdWidth);
        ((TextView) findCachedView(ViewIds.tv_main1_item2_3)).setWidth(thirdWidth);
        ((TextView) findCachedView(ViewIds.tv_main1_item2_4)).setWidth(thirdWidth);
        ((TextView) findCachedView(ViewIds.tv_main1_item2_5)).setWidth(availableWidth / 2);
    }

    /**
     * A refresh without a model changes nothing. tv_main1_item2_3 shows remaining days times 3 and
     * tv_main1_item2_4 remaining years times 7; e.g. 100 days shows 300.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"SetTextI18n"})
    public final void doEventMessage(MessageEvent messageEvent) {
        if (messageEvent != null && messageEvent.isRefresh()) {
            MyLifeModel myLifeModel = messageEvent.model;
            // The percent at the end works as, e.g., 3000 remaining and 9000 lived days: 3000 /
            // 12000 * 100 = 25.0, rounded half-up to 25. If both counts are zero the quotient is
            // NaN, which the BigDecimal constructor rejects with NumberFormatException.
            if (myLifeModel != null) {
                ((TextView) findCachedView(ViewIds.tv_main1_item2_1)).setText("你的人生还有" + myLifeModel.getSurplusDay() + "天");
                ((TextView) findCachedView(ViewIds.tv_main1_item2_2)).setText(String.valueOf(myLifeModel.getSurplusYear()));
                ((TextView) findCachedView(ViewIds.tv_main1_item2_3)).setText(String.valueOf(myLifeModel.getSurplusDay() * 3));
                ((TextView) findCachedView(ViewIds.tv_main1_item2_4)).setText(String.valueOf(myLifeModel.getSurplusYear() * 7));
                ((TextView) findCachedView(ViewIds.tv_main1_item2_5)).setText(String.valueOf(myLifeModel.getSurplusHour()));
                ((TextView) findCachedView(ViewIds.tv_age)).setText(String.valueOf(myLifeModel.getSurplusYear()) + "  年");
                // remaining share of life in percent; the result is not displayed
                new BigDecimal((((double) myLifeModel.getSurplusDay()) / ((double) (myLifeModel.getLifeDay() + myLifeModel.getSurplusDay()))) * ((double) 100)).setScale(0, RoundingMode.HALF_UP).doubleValue();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main1_item2;
    }

    @Override
    protected void onFirstShow() {
        // The guard stops a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adjustTextWidths();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // looks a view up by id once and keeps it until the view is destroyed
    public View findCachedView(int id) {
        // A null lookup result is stored but treated as a miss; with no root view, null is
        // returned and nothing is cached.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        view = root.findViewById(id);
        this.viewCache.put(id, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onFirstShow.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forces views of a recreated hierarchy to be looked up again.
        clearViewCache();
    }
}
