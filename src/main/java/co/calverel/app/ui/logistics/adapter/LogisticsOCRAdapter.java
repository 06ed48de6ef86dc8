/*
 * Adapter for MulImage rows showing a thumbnail, optional upload time, and upload and OCR status.
 * Both statuses are nullable Booleans: null means not started, true means success, false means
 * failure, and each state sets its own label and button text. Clicks on re_ocr reach the owner
 * through the adapter's child-click listener. The delete button removes the file from disk and,
 * only on success, the row.
 */
package co.calverel.app.ui.logistics.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.ui.logistics.bean.MulImage;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LogisticsOCRAdapter extends BaseQuickAdapter<MulImage, BaseViewHolder> {
    public LogisticsOCRAdapter() {
        super(R.layout.item_rv_list_logistics_ocr);
        // Only re_ocr is routed to the child-click listener; other buttons use listeners set in
        // convert.
        addChildClickViewIds(R.id.re_ocr);
    }

    @Override
    protected void convert(BaseViewHolder holder, MulImage item) {
        ImageView img = holder.getView(R.id.imageView64);
        TextView upStatus = holder.getView(R.id.up_status);
        TextView reUp = holder.getView(R.id.re_up);
        TextView ocrStatus = holder.getView(R.id.ocr_status);
        TextView delFile = holder.getView(R.id.del_file);
        TextView reOcr = holder.getView(R.id.re_ocr);
        TextView time = holder.getView(R.id.time);

        ImageUtils.loadSqaImage(img, item.getFilePath());

        // Reset before each bind because holders are reused.
        time.setVisibility(View.GONE);

        if (StrUtils.isNotEmpty(item.getUploadTime())){
            time.setVisibility(View.VISIBLE);
            time.setText("上传时间:\t"+item.getUploadTime());
        }

        // Hidden before the status branch, which only changes its text.
        reUp.setVisibility(View.GONE);
        // Null is tested first, because evaluating a null Boolean as a condition would throw.
        if (item.getUploadStatus() == null) {
            reUp.setText("上传图片");
            upStatus.setText("等待上传-+----------");
        } else if (item.getUploadStatus()) {
            //上传成功
            upStatus.setText("上传成功");
        } else {
            //上传失败
            upStatus.setText("上传失败");
            reUp.setText("重新上传");
        }

        // Defaults restored so a reused holder does not keep a previous row's state.
        reOcr.setVisibility(View.VISIBLE);
        delFile.setVisibility(View.GONE);
        //识别
        if (item.getOCRStatus() == null) {
            ocrStatus.setText("待识别");
            reOcr.setText("识别图片");

        } else if (item.getOCRStatus()) {
            // After a successful OCR, retrying is hidden and delete is offered instead.
            ocrStatus.setText("识别成功");
            reOcr.setVisibility(View.GONE);
            delFile.setVisibility(View.VISIBLE);
        } else {
            ocrStatus.setText("识别失败");
            reOcr.setText("重新识别");
        }

        //查看图片
        img.setOnClickListener(v -> {
            ImageUtils.previewImage(img, item.getFilePath(), null, 0, false);
        });

        //删除
        delFile.setOnClickListener(v -> {
            // The row stays if the file could not be deleted.
            if (FileUtils.delete(item.getFilePath())) {
                Toasts.showToast("删除成功");
                // Reads the position at click time, so earlier removals that shift rows are
                // accounted for.
                removeAt(holder.getBindingAdapterPosition());
            } else {
                Toasts.showToast("删除失败");
            }
        });
    }
}
