/*
 * Bottom popup that lists the uploads kept in PLogisticsOCR.historyUploads and lets the user wipe
 * them. onCreate wires the list and two buttons. tv_sure deletes each file on disk, empties the
 * list, resets the persisted uploadHistory value and hides the host activity's history_upload
 * view, while img_close only dismisses. Height is kept between 30% and 70% of the screen.
 */
package co.calverel.app.ui.logistics.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.AppConfig;
import co.calverel.app.popup.core.BottomPopupView;
import co.calverel.app.popup.util.XPopupUtils;
import co.calverel.app.ui.logistics.adapter.LogisticsOCRAdapter;
import co.calverel.app.ui.logistics.bean.MulImage;
import co.calverel.app.ui.logistics.p.PLogisticsOCR;

import com.blankj.utilcode.util.FileUtils;

import java.util.ArrayList;

public class HistoryListFilter extends BottomPopupView {
    public HistoryListFilter(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("历史上传");

        RecyclerView rv = findViewById(R.id.rv);
        LogisticsOCRAdapter imgAdapter = new LogisticsOCRAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(imgAdapter);
        imgAdapter.setNewInstance(PLogisticsOCR.historyUploads);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Files are deleted before the list is replaced, because the paths are read from
                // the entries themselves; null entries are skipped.
                for (MulImage historyUpload : PLogisticsOCR.historyUploads) {
                    if (historyUpload != null) {
                        FileUtils.delete(historyUpload.getFilePath());
                    }
                }
                // The adapter then shows an empty list; it holds historyUploads, so that empties too.
                imgAdapter.setList(new ArrayList<MulImage>());
                // Stores an empty JSON array under uploadHistory so the saved record matches the
                // emptied list. The host view is hidden next, which needs the popup's context to
                // be an Activity, or the cast throws.
                AppConfig.getInstance().setStringApply("uploadHistory", "[]");
                ((Activity) getContext()).findViewById(R.id.history_upload).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // 返回自定义弹窗的高度
    @Override
    protected int getMaxHeight() {
        // Example: on a 2000 px tall screen this gives 1400 px and getMinimumHeight gives 600 px;
        // the int cast drops any fraction.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    public int getMinimumHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .3f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.history_list;
    }
}
