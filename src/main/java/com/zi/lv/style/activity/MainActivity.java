/*
 * Tabbed main screen. initView sets the transition, then builds the tabs, then the pager, then the
 * ads; the tabs must exist before the pager is linked to them. The pager holds three fragments. A
 * second later it broadcasts the stored life model over EventBus, closes the loading dialog and
 * starts the background service. Views are looked up through findViewCached, which remembers
 * findViewById results.
 */
package com.zi.lv.style.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.adapter.MainPagerAdapter;
import com.zi.lv.style.ads.AdConfig;
import com.zi.lv.style.ads.AdManager;
import com.zi.lv.style.ads.BaseAdActivity;
import com.zi.lv.style.base.BaseFragment;
import com.zi.lv.style.entity.MessageEvent;
import com.zi.lv.style.fragment.EventListFragment;
import com.zi.lv.style.fragment.MainFragment;
import com.zi.lv.style.fragment.SettingFragment;
import com.zi.lv.style.helper.LifeCalendar;
import com.zi.lv.style.service.MyLifeService;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseAdActivity {
    /**
     * Created lazily on the first lookup and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * 创建TabItem
     */
    private final QMUITab createTabItem(QMUITabBuilder builder, int normalIcon,
            int selectedIcon, String title) {
        // The builder is shared by all three tabs, so each call sets the drawables, text and
        // colors again before build; without that, a tab would inherit the previous tab's
        // settings.
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalIcon));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedIcon));
        builder.setText(title);
        builder.setColor(Color.parseColor("#999999"), Color.parseColor("#2A2A34"));
        builder.skinChangeWithTintColor(false);
        builder.setDynamicChangeIconColor(false);
        return builder.build(MainActivity.this);
    }

    /**
     * 初始化ViewPager
     */
    private final void initPager() {
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(new MainFragment());
        list.add(new EventListFragment());
        list.add(new SettingFragment());
        QMUIViewPager pager = (QMUIViewPager) findViewCached(ViewIds.pager);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), list));
        // The limit equals the page count (3), so no page is destroyed when switching tabs.
        pager.setOffscreenPageLimit(list.size());
        ((QMUITabSegment) findViewCached(ViewIds.tabSegment)).setupWithViewPager(pager, false);
        showLoadingDialog("");
        pager.postDelayed(new Runnable() {

            @Override
            public final void run() {
                // The loaded model can be null when no life data is stored; subscribers get it as
                // it is.
                EventBus.getDefault().post(MessageEvent.refreshEvent(LifeCalendar.loadLifeModel(MainActivity.this)));
                dismissLoadingDialog();
                // The background service starts with no extras.
                AnkoInternals.internalStartService(MainActivity.this, MyLifeService.class, new Pair[0]);
            }
        }, 1000L);
    }

    /**
     * 初始化TabSegement
     */
    private final void initTabSegment() {
        ((QMUIViewPager) findViewCached(ViewIds.pager)).setSwipeable(false);
        QMUITabSegment tabSegment = (QMUITabSegment) findViewCached(ViewIds.tabSegment);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setSelectedIconScale(1.0f);
        // The same 13sp size is used for normal and selected, so selecting a tab changes only its
        // icon and color.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.skinChangeWithTintColor(false);
        tabSegment.addTab(createTabItem(builder, R.mipmap.ic_main1, R.mipmap.ic_main1_select, "生"));
        tabSegment.addTab(createTabItem(builder, R.mipmap.ic_main2, R.mipmap.ic_main2_select, "事件"));
        tabSegment.addTab(createTabItem(builder, R.mipmap.ic_main_mine, R.mipmap.ic_main_mine_select, "个人中心"));
        tabSegment.notifyDataChanged();
    }

    /**
     * 显示横幅广告
     */
    private final void showBannerAd() {
        if (AdConfig.adDisabled) return;

        // Registers this activity with the shared AdManager and requests a full-screen ad, then
        // fills the ad container.
        AdManager instance = AdManager.getInstance();
        instance.setActivity(this);
        instance.loadFullScreenAd(false);
        showAllAds((FrameLayout) findViewCached(ViewIds.adContainer));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabSegment();
        initPager();
        showBannerAd();
    }

    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        // A null result is cached too, but a null entry reads as a miss, so a missing view is
        // looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
