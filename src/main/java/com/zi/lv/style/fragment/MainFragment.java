/*
 * Hosts the main screen, which has a background image chosen in preferences, a drawer menu, and a
 * tabbed pager holding ClockFragment and DayCountFragment. Menu items start the style and
 * background screens through result launchers registered as fields. A successful background result
 * reloads the image here. A successful style result goes through StyleUpdateCallback, which posts
 * an EventBus event for the tabs. The background lives in the MyLife preferences under "is_photo"
 * and "bg"; loadBackground reads both and clears them when a chosen photo file has vanished.
 */
package com.zi.lv.style.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.activity.ChangeBgActivity;
import com.zi.lv.style.activity.ChangeStyleActivity;
import com.zi.lv.style.adapter.MainPagerAdapter;
import com.zi.lv.style.adapter.MenuAdapter;
import com.zi.lv.style.ads.BaseAdFragment;
import com.zi.lv.style.base.BaseFragment;
import com.zi.lv.style.helper.LifeCalendar;
import com.zi.lv.style.helper.SpUtils;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class MainFragment extends BaseAdFragment {
    private SpUtils spUtils;
    private HashMap<Integer, View> viewCache;

    /**
     * Entry points used by the menu and result callbacks to reach the private launch and load
     * methods.
     */
    public static final void openChangeBgPage(MainFragment mainFragment) {
        mainFragment.startChangeBgForResult();
    }

    public static final void openChangeStylePage(MainFragment mainFragment) {
        mainFragment.startChangeStyleForResult();
    }

    public static final void refreshBgAfterChange(MainFragment mainFragment) {
        mainFragment.loadBackground();
    }

    /**
     * Registered when the fragment is created. A RESULT_OK reply reloads the background from
     * preferences.
     */
    private final ActivityResultLauncher<Intent> changeBgLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    refreshBgAfterChange(MainFragment.this);
                }
            }
        });

    /**
     * This fragment does nothing itself on a style result; the shared StyleUpdateCallback posts
     * the event that ClockFragment subscribes to.
     */
    private final ActivityResultLauncher<Intent> changeStyleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), StyleUpdateCallback.INSTANCE);

    private final void startChangeBgForResult() {
        changeBgLauncher.launch(new Intent(getContext(), ChangeBgActivity.class));
    }

    private final void startChangeStyleForResult() {
        changeStyleLauncher.launch(new Intent(getContext(), ChangeStyleActivity.class));
    }

    private final void loadBackground() {
        boolean isPhoto = this.spUtils.getBoolean("is_photo", false);
        String path = this.spUtils.getString("bg", "");
        if (!(path.length() == 0)) {
            if (!isPhoto) {
                // built-in backgrounds are shipped as assets
                FragmentActivity activity = getActivity();
                // Without an attached activity, nothing is loaded and the image view keeps what it
                // showed.
                if (activity == null) {
                    return;
                }
                Glide.with(activity).load("file:///android_asset/" + path).into((ImageView) findCachedView(ViewIds.iv_main1_bg));
                return;
            } else if (new File(path).exists()) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Glide.with(activity).load(path).into((ImageView) findCachedView(ViewIds.iv_main1_bg));
                return;
            } else {
                // the chosen photo no longer exists, reset to the default background
                this.spUtils.putBoolean("is_photo", false);
                // After both keys are cleared, control falls through to the default image, and
                // later calls take the empty-path branch.
                this.spUtils.putString("bg", "");
            }
        }
        ((ImageView) findCachedView(ViewIds.iv_main1_bg)).setImageResource(R.mipmap.ic_main1_default_bg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main1;
    }

    @Override
    protected void onFirstShow() {
        // Must precede loadBackground, which reads from this store.
        this.spUtils = new SpUtils(getContext(), "MyLife");
        loadBackground();
        BaseQuickAdapter<Map<String, Object>, BaseViewHolder> menuAdapter = new MenuAdapter(LifeCalendar.getMenuItems());
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ((DrawerLayout) MainFragment.this.findCachedView(ViewIds.drawer_main1)).closeDrawers();
                // Every click first closes the drawer; position 0 then opens the style screen and
                // 1 the background screen, and other positions do nothing more.
                if (position != 0) {
                    if (position == 1) {
                        MainFragment.openChangeBgPage(MainFragment.this);
                        return;
                    }
                    return;
                }
                MainFragment.openChangeStylePage(MainFragment.this);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recycler_main1_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(menuAdapter);
        // The menu button opens the drawer from the start edge.
        findCachedView(ViewIds.btn_main1_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((DrawerLayout) MainFragment.this.findCachedView(ViewIds.drawer_main1)).openDrawer(Gravity.START);
            }
        });
        // The tab fragments and their titles are passed as two lists in matching order;
        // setupWithViewPager then builds the tabs from the pager's adapter.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), CollectionsKt.arrayListOf(new BaseFragment[]{new ClockFragment(), new DayCountFragment()}), CollectionsKt.arrayListOf(new String[]{"今生", "余生"}));
        QMUIViewPager pager = (QMUIViewPager) findCachedView(ViewIds.vp_main1);
        pager.setAdapter(mainPagerAdapter);
        ((TabLayout) findCachedView(ViewIds.tab_main1)).setupWithViewPager(pager);
    }

    @Override
    protected void onAdFinished() {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Forces views of a recreated hierarchy to be looked up again.
        clearViewCache();
    }
}
