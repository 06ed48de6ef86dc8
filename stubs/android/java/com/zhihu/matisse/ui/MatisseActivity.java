// Stand-in for Matisse's MatisseActivity (com.zhihu.matisse.ui): the picker screen that forResult opens.
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;

import java.util.ArrayList;

/**
 * Shows every image of the media store in a grid (views built in code). The user picks up to
 * SelectionSpec.maxSelectable of them and confirms with "使用"; the result Intent carries their
 * content uris (EXTRA_RESULT_SELECTION) and file paths (EXTRA_RESULT_SELECTION_PATH).
 */
public class MatisseActivity extends FragmentActivity implements AlbumCollection.AlbumCallbacks,
        AlbumMediaCollection.AlbumMediaCallbacks, AlbumMediaAdapter.CheckStateListener {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    private final AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    private SelectionSpec mSpec;
    private SelectedItemCollection mSelectedCollection;
    private AlbumMediaAdapter mAdapter;
    private TextView mApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpec = SelectionSpec.getInstance();
        if (mSpec.themeId != 0) {
            setTheme(mSpec.themeId);
        }
        super.onCreate(savedInstanceState);
        if (mSpec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(mSpec.orientation);
        }
        // Matisse's activity also restores this collection from savedInstanceState and saves it in
        // onSaveInstanceState; this stub does neither.
        mSelectedCollection = new SelectedItemCollection(this);
        float density = getResources().getDisplayMetrics().density;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (12 * density);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> finish());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (mSpec.originalable) {
            CheckBox original = new CheckBox(this);
            original.setText("原图");
            original.setOnCheckedChangeListener((button, isChecked) -> {
                if (mSpec.onCheckedListener != null) {
                    mSpec.onCheckedListener.onCheck(isChecked);
                }
            });
            bar.addView(original);
        }
        mApply = new TextView(this);
        mApply.setPadding(padding, padding, padding, padding);
        mApply.setOnClickListener(v -> apply());
        bar.addView(mApply);

        int spanCount = mSpec.gridExpectedSize > 0 ? Math.max(1, screenWidth / mSpec.gridExpectedSize) : mSpec.spanCount;
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, spanCount));
        grid.addItemDecoration(new MediaGridInset(spanCount, (int) (4 * density), false));
        mAdapter = new AlbumMediaAdapter(mSelectedCollection, (int) (screenWidth / spanCount * mSpec.thumbnailScale));
        mAdapter.registerCheckStateListener(this);
        grid.setAdapter(mAdapter);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateApply();

        mAlbumCollection.onCreate(this, this);
        mAlbumMediaCollection.onCreate(this, this);
        mAlbumCollection.loadAlbums();
    }

    @Override
    protected void onDestroy() {
        mAlbumCollection.onDestroy();
        mAlbumMediaCollection.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onAlbumLoad(Cursor cursor) {
        // The first row is the album of all images.
        if (cursor.moveToFirst()) {
            // Only the first album is ever loaded and the album cannot be switched, whereas
            // Matisse restores the chosen album and lets the user change it through the spinner.
            mAlbumMediaCollection.load(Album.valueOf(cursor), false);
        }
    }

    @Override
    public void onAlbumReset() {
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        mAdapter.swapCursor(null);
    }

    @Override
    public void onUpdate() {
        updateApply();
        if (mSpec.onSelectedListener != null) {
            mSpec.onSelectedListener.onSelected(mSelectedCollection.asListOfUri(),
                    mSelectedCollection.asListOfString());
        }
    }

    private void updateApply() {
        int count = mSelectedCollection.count();
        mApply.setText(count == 0 ? "使用" : "使用(" + count + ")");
        mApply.setEnabled(count > 0);
    }

    private void apply() {
        Intent result = new Intent();
        // Matisse's activity also puts the original-image flag into the result; this stub sends
        // only the uris and paths.
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<Uri>(mSelectedCollection.asListOfUri()));
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(mSelectedCollection.asListOfString()));
        setResult(RESULT_OK, result);
        finish();
    }
}
