/*
 * Lists the built-in backgrounds from assets and shows them in a three-column grid, with the
 * stored choice marked. initView reads the current "bg" value to preselect an item, and item
 * clicks only move the adapter's selection. Nothing reaches the "MyLife" preferences until the
 * confirm button calls saveBackground.
 */
package com.zi.lv.style.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zi.lv.style.R;
import com.zi.lv.style.adapter.ChangeBgAdapter;
import com.zi.lv.style.base.BaseActivity;
import com.zi.lv.style.helper.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking the life page's background: "" (the default image) or one of the images under
 * the assets folder "bg". The choice is written only on confirm, which returns RESULT_OK; the back
 * button leaves the stored background as it was.
 */
public final class ChangeBgActivity extends BaseActivity {
    private SpUtils spUtils;
    private ChangeBgAdapter adapter;

    /**
     * "" first, then "bg/<name>" for each file of the assets folder "bg".
     */
    private List<String> listBackgrounds() {
        List<String> items = new ArrayList<>();
        // Always at position 0, so the grid has at least one item even when list returns nothing
        // or throws.
        items.add("");
        try {
            String[] names = getAssets().list("bg");
            if (names != null) {
                for (String name : names) {
                    // The folder prefix is kept, so the stored value is a path from the assets
                    // root; for example, a file a.jpg becomes "bg/a.jpg".
                    items.add("bg/" + name);
                }
            }
        } catch (IOException e) {
            // 没有内置背景时只显示默认背景
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Stores the chosen asset path; a built-in background is never a photo.
     */
    private void saveBackground() {
        // Each put commits before it returns, so both keys are on disk before RESULT_OK reaches
        // the caller. The caller can read the new values at once.
        spUtils.putString("bg", adapter.getSelectedPath());
        spUtils.putBoolean("is_photo", false);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bg;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("更换背景");
        // finish without setResult leaves the default result, RESULT_CANCELED, so the caller can
        // tell a cancel from a confirm.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.addRightImageButton(R.mipmap.ic_change_bg_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBackground();
            }
        });

        // Created before the adapter, because the initial selection is read from this file.
        spUtils = new SpUtils(this, "MyLife");
        // A stored photo path matches no item, so then nothing is marked.
        adapter = new ChangeBgAdapter(listBackgrounds(), spUtils.getString("bg", ""));
        // The adapter both supplies the path for the position and holds the selection.
        // saveBackground reads it back through getSelectedPath.
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> adapter.setSelectedPath(adapter.getItem(position)));
        RecyclerView recyclerView = findViewById(R.id.recycler_change_bg);
        // Three columns; with the default item plus, for example, five assets, the grid has two
        // rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }
}
