/*
 * Image picker that lists gallery images in a four-column grid, loaded through Matisse's album
 * collections. onCreate starts the album load; onAlbumLoad moves the album cursor to the current
 * album and loads its media; onAlbumMediaLoad reads that media cursor on an IO thread and adds to
 * the grid each item whose path resolves to an existing file. Selection is kept on the ImageItem
 * objects: taps toggle one item, the select-all box sets every item, and both keep the "使用(n)"
 * label in step. Confirming posts the selected file paths in an EImageSelect event and finishes.
 */
package co.calverel.app.ui.imageSelect;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.AppConfig;
import co.calverel.app.tlgdialog.CustomDialog;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.imageSelect.adapter.ImageSelectAdapter;
import co.calverel.app.ui.imageSelect.bean.EImageSelect;
import co.calverel.app.ui.imageSelect.bean.ImageItem;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.ui.adapter.AlbumsAdapter;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageSelectActivity extends AppCompatActivity implements
        AlbumCollection.AlbumCallbacks, AdapterView.OnItemSelectedListener,
        MediaSelectionFragment.SelectionProvider, View.OnClickListener, AlbumMediaAdapter.CheckStateListener,
        AlbumMediaAdapter.OnMediaClickListener, AlbumMediaAdapter.OnPhotoCapture, AlbumMediaCollection.AlbumMediaCallbacks, CompoundButton.OnCheckedChangeListener, OnItemChildClickListener, PicChildItemClick {

    private RecyclerView rv;
    /**
     * 相册
     */
    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    /**
     * Returned to Matisse through provideSelectedItemCollection; the grid's own selection is the
     * selected flag on each ImageItem.
     */
    private SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    /**
     * Loads the media cursor for one album and answers through onAlbumMediaLoad.
     */
    private final AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    private AlbumsAdapter mAlbumsAdapter;

    public static final String CHECK_STATE = "checkState";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int REQUEST_CODE_PREVIEW = 23;
    private static final int REQUEST_CODE_CAPTURE = 24;

    @Override
    public void onUpdate() {

    }

    private AlbumsSpinner mAlbumsSpinner;
    private MediaSelectionFragment fragment;
    private MediaStoreCompat mMediaStoreCompat;
    private ImageSelectAdapter selectAdapter;
    private TextView tvUse;
    private CheckBox checkBox;

    private CustomDialog customDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customDialog = new CustomDialog(this);
        customDialog.setCanceledOnTouchOutside(false);
        setContentView(R.layout.act_image_select);
        rv = ViewUtils.getView(this, R.id.rv);
        TextView tvTitle = ViewUtils.getView(this, R.id.tv_title);
        tvTitle.setText("选择图片");
        tvUse = ViewUtils.getView(this, R.id.tv_use);
        tvUse.setOnClickListener(this);
        ViewUtils.getView(this, R.id.ib_back).setOnClickListener(this);
        checkBox = ViewUtils.getView(this, R.id.cb_select_all);
        checkBox.setOnCheckedChangeListener(this);
        mMediaStoreCompat = new MediaStoreCompat(this);
        mMediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, "co.calverel.app.fileprovider", AppConfig.getInstance().getAppCachePath()));
        selectAdapter = new ImageSelectAdapter(this);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        // The inset's span count matches the GridLayoutManager's 4 columns, so the spacing lines
        // up with the grid.
        rv.addItemDecoration(new MediaGridInset(4, getResources().getDimensionPixelSize(R.dimen.media_grid_spacing), false));
        rv.setAdapter(selectAdapter);

        mAlbumsAdapter = new AlbumsAdapter(this, null, true);
        mAlbumsSpinner = new AlbumsSpinner(this);

        // Both collections are bound to this activity before state is restored and albums are
        // loaded; the restored state supplies the album position read in onAlbumLoad.
        mAlbumCollection.onCreate(this, this);
        mAlbumMediaCollection.onCreate(this, this);
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);
        mAlbumCollection.loadAlbums();
        selectAdapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAlbumCollection.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_back) finish();
        if (view.getId() == R.id.tv_use) {
            List<String> images = getSelectedPaths();
            // With nothing selected a toast is shown and the screen stays open.
            if (HGCollectionUtils.isEmpty(images)) {
                Toasts.showToast("请选图片");
                return;
            }
            EImageSelect event = new EImageSelect();
            event.setImages(images);
            // The paths go out through EventBus rather than an activity result, so only a
            // subscriber to EImageSelect receives them.
            EventBus.getDefault().post(event);
            finish();
        }
    }

    /**
     * Resolves each selected item's content URI to a file path, in grid order rather than tap
     * order.
     */
    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (ImageItem item : selectAdapter.getData()) {
            if (item.isSelected()) {
                String realPath = PathUtils.getPath(this, item.getContentUri());
                paths.add(realPath);
            }
        }
        return paths;
    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {
        mAlbumsAdapter.swapCursor(cursor);
        // select default album.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Moves to the restored album position, so Album.valueOf reads that album's row.
                cursor.moveToPosition(mAlbumCollection.getCurrentSelection());

                Album album = Album.valueOf(cursor);
                onAlbumSelected(album);
            }
        });
    }

    @Override
    public void onAlbumReset() {
        mAlbumsAdapter.swapCursor(null);
    }

    private void onAlbumSelected(Album album) {
        // Loading is skipped only when the album is the "all" album and empty; for example, isAll
        // true with isEmpty false still loads.
        if (!album.isAll() || !album.isEmpty()) {
            //show current select album
            mAlbumMediaCollection.load(album, false);
        }
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        // The media cursor is walked off the main thread, and every grid change is posted back to
        // the UI thread.
        ThreadUtils.executeByIo(new ThreadUtils.Task<List<ImageItem>>() {
            @Override
            public List<ImageItem> doInBackground() throws Throwable {
                // The grid and the shared static image list are cleared on the UI thread before
                // the new items are added there, so a repeated load replaces the images.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selectAdapter.setNewInstance(null);
                        ImageSelectAdapter.clearImageList();//清除选择图片
                    }
                });
                // Items reach the grid one at a time through UI-thread posts rather than through
                // the returned list.
                List<ImageItem> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ImageItem item = ImageItem.valueOf(cursor);
                    String filePath = PathUtils.getPath(ImageSelectActivity.this, item.getContentUri());
                    // Only entries whose resolved path is an existing file are shown.
                    if (FileUtils.isFile(filePath)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // runOnUiThread from a background thread queues posts in order, so
                                // these adds run after the clearing post, in cursor order.
                                selectAdapter.addData(item);
                                ImageSelectAdapter.addImageList(item);
                            }
                        });
                    }
                }
                return list;
            }

            @Override
            public void onSuccess(List<ImageItem> result) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    @Override
    public void onAlbumMediaReset() {

    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {

    }

    @Override
    public void capture() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed separates a user tap from the setChecked calls in itemClick and
        // onItemChildClick, which would otherwise select or clear every item.
        if (buttonView.isPressed()) {
            List<ImageItem> items = selectAdapter.getData();
            // With an empty grid the box springs back to unchecked.
            if(HGCollectionUtils.isEmpty(items)){
                buttonView.setChecked(false);
                return;
            }
            // When checking, the count doubles as a 1-based select index: with 3 items they get 1,
            // 2 and 3 and the label reads 使用(3); unchecking gives every item index 0 and a count
            // of 0.
            int selectCount = 0;
            for (ImageItem item : items) {
                if (isChecked) selectCount++;
                else selectCount = 0;
                item.setSelected(isChecked);
                item.setSelectIndex(selectCount);
            }
            tvUse.setText("使用(" + selectCount + ")");
            selectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void itemClick(int position, ImageItem item) {
        boolean selected = item.isSelected();
        item.setSelected(!selected);
        selectAdapter.notifyItemChanged(position);
        int selectCount = 0;
        boolean isChecked = true;
        for (ImageItem imageItem : selectAdapter.getData()) {
            if(imageItem.isSelected()) selectCount++;
            else isChecked = false;
        }
        tvUse.setText("使用(" + selectCount + ")");
        // The programmatic setChecked is not a press, so onCheckedChanged leaves the items alone.
        checkBox.setChecked(isChecked);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ImageItem item = selectAdapter.getData().get(position);
        // The select badge toggles the item the same way itemClick does, while a tap on the
        // picture opens a preview.
        if(view.getId() == R.id.select_index){
            boolean selected = item.isSelected();
            item.setSelected(!selected);
            selectAdapter.notifyItemChanged(position);
            int selectCount = 0;
            boolean isChecked = true;
            for (ImageItem imageItem : selectAdapter.getData()) {
                if(imageItem.isSelected()) selectCount++;
                else isChecked = false;
            }
            tvUse.setText("使用(" + selectCount + ")");
            checkBox.setChecked(isChecked);
        }else if(view.getId() == R.id.img_pic){
            ImageView preImage = ViewUtils.getView(view,R.id.img_pic);
            // The preview is given the file path resolved from the item's content URI.
            ImageUtils.previewImage(preImage,PathUtils.getPath(this, item.getContentUri()),null,0,false);
        }
    }
}
