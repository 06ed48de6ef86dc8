/*
 * Lists CheckNumber entries, labelling each with its 1-based order, its number text, and one
 * square image. The qrCode flag, true by default, chooses between the QR bitmap and the barcode
 * image for every row.
 */
package co.calverel.app.ui.logistics.adapter;

import android.widget.ImageView;

import co.calverel.app.R;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.logistics.bean.CheckNumber;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CheckLogisticsNumberAdapter extends BaseQuickAdapter<CheckNumber, BaseViewHolder> {

    private boolean qrCode=true;

    public void setQrCode(boolean qrCode) {
        this.qrCode = qrCode;
        // Rebinds every row so all visible images switch type at once.
        notifyDataSetChanged();
    }

    public boolean isQrCode() {
        return qrCode;
    }

    public CheckLogisticsNumberAdapter() {
        super(R.layout.item_rv_list_check_logidtics);
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckNumber item) {
        // Position 0 shows "第1单", position 4 shows "第5单".
        holder.setText(R.id.count, "第" + (holder.getBindingAdapterPosition() + 1) + "单");
        // An empty string is passed as the fallback value for the number.
        holder.setText(R.id.number, StrUtils.getStr(item.getNumber(),""));
        ImageView view = holder.getView(R.id.imageView65);
        // One flag for the whole list, not per item.
        if (qrCode){
            ImageUtils.loadSqaImage(view,item.getBitmap());
        }else {
            ImageUtils.loadSqaImage(view,item.getBarCode());
        }
    }
}
