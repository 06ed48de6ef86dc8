// Stand-in for Matisse's AlbumMediaAdapter (com.zhihu.matisse.internal.ui.adapter): the picker's grid of images.
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

/**
 * One square cell per row of an AlbumMediaCollection cursor. A tap picks or drops the image in
 * the SelectedItemCollection; picked cells carry their pick number (countable) or a tick.
 */
public class AlbumMediaAdapter extends RecyclerView.Adapter<AlbumMediaAdapter.MediaViewHolder> {
    private final SelectedItemCollection mSelectedCollection;
    private final int mImageResize;
    private Cursor mCursor;
    private CheckStateListener mCheckStateListener;

    /**
     * @param imageResize thumbnail size in pixels
     */
    public AlbumMediaAdapter(SelectedItemCollection selectedCollection, int imageResize) {
        mSelectedCollection = selectedCollection;
        mImageResize = imageResize;
    }

    public void swapCursor(Cursor cursor) {
        mCursor = cursor;
        notifyDataSetChanged();
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    @Override
    public int getItemCount() {
        // No camera cell is ever counted here, though Matisse's adapter puts a capture item first
        // when capture is enabled.
        return mCursor == null ? 0 : mCursor.getCount();
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setBackgroundColor(Color.LTGRAY);
        cell.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(context);
        check.setTextColor(Color.WHITE);
        check.setBackgroundColor(0xFF3894FF);
        check.setGravity(Gravity.CENTER);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new MediaViewHolder(cell, thumbnail, check);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        mCursor.moveToPosition(position);
        final Item item = Item.valueOf(mCursor);
        SelectionSpec spec = SelectionSpec.getInstance();
        spec.imageEngine.loadThumbnail(holder.itemView.getContext(), mImageResize, holder.thumbnail,
                item.getContentUri());
        int checkedNum = mSelectedCollection.checkedNumOf(item);
        holder.check.setVisibility(checkedNum > 0 ? TextView.VISIBLE : TextView.INVISIBLE);
        holder.check.setText(spec.countable ? String.valueOf(checkedNum) : "✓");
        // Any tap on the cell toggles the pick, whereas Matisse's adapter opens its preview from
        // the thumbnail when preview is enabled and toggles only from the check box.
        holder.itemView.setOnClickListener(v -> toggle(v.getContext(), item));
    }

    private void toggle(Context context, Item item) {
        if (!mSelectedCollection.remove(item)) {
            IncapableCause cause = mSelectedCollection.isAcceptable(item);
            if (cause != null) {
                // This stub always shows a toast, whereas Matisse shows the cause through
                // IncapableCause.handleCause as a dialog, a toast or nothing, according to the
                // cause's form.
                Toast.makeText(context, cause.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            mSelectedCollection.add(item);
        }
        // Dropping an item renumbers the ones picked after it.
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView check;

        MediaViewHolder(FrameLayout cell, ImageView thumbnail, TextView check) {
            super(cell);
            this.thumbnail = thumbnail;
            this.check = check;
        }
    }

    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    public interface OnPhotoCapture {
        void capture();
    }
}
