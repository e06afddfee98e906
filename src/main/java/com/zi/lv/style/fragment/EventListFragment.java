/*
 * Shows the stored life events in a three-column sliding grid and lets the user add, edit and
 * delete them. On first show it loads events through LifeCalendar into a MyLifeEventAdapter and
 * wires the top-bar add button, the empty-state layout and the adapter's delete and update
 * callbacks back to this fragment. Adding and editing both go through update, which records the
 * event being edited and launches EventModifyActivity; the result callback then appends or
 * replaces the returned model. Deletes remove the LitePal row and the adapter item after a
 * confirmation dialog. MessageEvent refreshes from the event bus push a new life model into the
 * adapter, and views are looked up once and kept in viewCache until the view hierarchy is
 * destroyed.
 */
package com.zi.lv.style.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.ads.BaseAdFragment;
import com.zi.lv.style.activity.EventModifyActivity;
import com.zi.lv.style.adapter.MyLifeEventAdapter;
import com.zi.lv.style.entity.MessageEvent;
import com.zi.lv.style.entity.MyLifeEventModel;
import com.zi.lv.style.entity.MyLifeModel;
import com.zi.lv.style.helper.LifeCalendar;
import com.zi.lv.style.view.SlideRecyclerView;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public final class EventListFragment extends BaseAdFragment implements MyLifeEventAdapter.MyLifeEventListener {

    /**
     * Created in onFirstShow with the events loaded through LifeCalendar.
     */
    private MyLifeEventAdapter adapter ;

    /**
     * Maps a view id to its view for getCachedView; created lazily and emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event-bus delivery to doEventMessage once the fragment is gone, so no refresh
        // reaches this fragment afterwards.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed; clearing them makes getCachedView
        // look them up again in the next view.
        clearViewCache();
    }

    /**
     * MAIN delivery runs this on the UI thread even when MyLifeService posts from its timer
     * thread, so the adapter can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doEventMessage(MessageEvent msg) {
        if (msg == null) {
            return;
        }
        // Only refresh events that carry a model change the adapter; other events and null models
        // are ignored.
        if(msg.isRefresh()){
            MyLifeModel lifeModel = msg.model;
            if(lifeModel != null){
                adapter.setLifeModel(lifeModel);
                // Rebinds every visible item against the new life model.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void onFirstShow() {
        ((QMUITopBarLayout) getCachedView(ViewIds.TOP_BAR)).setTitle("事件");
        ((QMUITopBarLayout) getCachedView(ViewIds.TOP_BAR)).addRightImageButton(R.mipmap.ic_main2_add, R.id.top_bar_right_image)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        openAddEvent();
                    }
                });
        // The grid starts with the events loaded through LifeCalendar; setListener routes the
        // adapter's delete and update callbacks to the overrides in this class.
        adapter = new MyLifeEventAdapter(LifeCalendar.loadLifeEvents());
        adapter.setListener(this);
        ((SlideRecyclerView) getCachedView(ViewIds.RECYCLER_MAIN2)).setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((SlideRecyclerView) getCachedView(ViewIds.RECYCLER_MAIN2)).setAdapter(adapter);
        // Tapping the empty-state layout opens the editor for a new event directly, without
        // showing an ad first.
        getCachedView(ViewIds.LAYOUT_EMPTY).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(null);
            }
        });
        // Runs after the adapter is attached so the empty layout matches the initial item count.
        toggleEmptyView();
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // update(null) opens the editor in add mode; posting it through the top bar runs it on a
        // later main-thread pass instead of inside the ad callback.
        getCachedView(ViewIds.TOP_BAR).post(new Runnable() {
            @Override
            public void run() {
                update(null);
            }
        });
    }

    /**
     * The add button does not open the editor itself; it shows an ad, and onAdFinished then calls
     * update(null).
     */
    private void openAddEvent(){
        showAd();
    }

    private void toggleEmptyView(){
        // The empty layout is shown exactly when the adapter has zero items, for example VISIBLE
        // after the last delete and GONE after the first add.
        getCachedView(ViewIds.LAYOUT_EMPTY).setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
    @Override
    public void delete(MyLifeEventModel item) {
        // Nothing changes until the user confirms; the cancel action only dismisses, through the
        // shared CancelClickListener.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage("确认删除此事件？");
        builder.addAction("取消", CancelClickListener.instance);
        builder.addAction("确认", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int which) {
                dialog.dismiss();
                // The database row is deleted by id first, then the same item leaves the adapter
                // and the empty view is rechecked, so removing the last event shows the empty
                // layout.
                LitePal.delete(MyLifeEventModel.class, item.getId());
                adapter.remove(item);
                toggleEmptyView();
            }
        }).show();
    }

    /**
     * The event being edited, or null when adding; the result callback reads it.
     */
    private MyLifeEventModel lifeEvent;

    /**
     * Registered when the fragment is created, and launched by update.
     */
    private final ActivityResultLauncher<Intent> modifyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult it) {
                // A cancelled editor, or a result without data, leaves the list unchanged.
                if(it.getResultCode() == Activity.RESULT_OK && it.getData() != null){
                    Serializable obj = it.getData().getSerializableExtra("MyLifeEventModel");
                    if(obj != null && obj instanceof MyLifeEventModel){
                        // lifeEvent, set by the update call that launched the editor, chooses add
                        // or edit: null appends, otherwise the returned model replaces the edited
                        // one.
                        if(lifeEvent == null){
                            adapter.addData((MyLifeEventModel) obj);
                            ((SlideRecyclerView) getCachedView(ViewIds.RECYCLER_MAIN2)).scrollToPosition(adapter.getItemCount() - 1);
                            toggleEmptyView();
                        }else {
                            // The slot is found from the original object kept in lifeEvent, and
                            // the returned model is stored at that position.
                            adapter.setData(adapter.getItemPosition(lifeEvent), (MyLifeEventModel) obj);
                        }
                    }
                }
            }
        });

    @Override
    public void update(MyLifeEventModel lifeEvent) {
        // Recorded before the launch so the result callback knows which item, if any, is being
        // edited; a null argument means add.
        this.lifeEvent = lifeEvent;
        Intent intent = new Intent(getContext(), EventModifyActivity.class);
        // The event, or null when adding, goes to EventModifyActivity under the same key the
        // result is read back from.
        intent.putExtra("MyLifeEventModel", lifeEvent);
        modifyLauncher.launch(intent);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null when the fragment has no view yet; an id missing from the layout is cached as
     * null and looked up again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
