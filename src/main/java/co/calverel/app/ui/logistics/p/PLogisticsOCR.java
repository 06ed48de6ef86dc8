/*
 * Manages a list of waybill screenshots. Images are uploaded one at a time, the uploaded ones are
 * then sent for text recognition in batches, and recognized rows move to a history that is saved
 * to disk. Picking images (selectImage or onActResult) resets upIndex and calls uploadFile. Each
 * upload result arrives in iUploadListener, which records the url and calls uploadFile again for
 * the next row. Once upIndex passes the last row, beforeOcr fills ocrQueue and ocr sends it batch
 * by batch, calling itself after each response until the queue is empty. initWeight must run
 * first.
 */
package co.calverel.app.ui.logistics.p;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.popup.XPopup;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.imageSelect.ImageSelectActivity;
import co.calverel.app.ui.imageSelect.bean.EImageSelect;
import co.calverel.app.ui.logistics.CheckLogisticsNumberActivity;
import co.calverel.app.ui.logistics.adapter.LogisticsOCRAdapter;
import co.calverel.app.ui.logistics.bean.MulImage;
import co.calverel.app.ui.logistics.c.LogisticsOCR;
import co.calverel.app.ui.logistics.popup.HistoryListFilter;
import co.calverel.app.uploadfile.UploadFile;
import co.calverel.app.uploadfile.UploadFileListener;
import co.calverel.app.uploadfile.UploadFileModel;
import co.calverel.app.uploadfileutil.ImageConfig;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PLogisticsOCR extends BasePresenter<LogisticsOCR.IVCLogisticsOCR> implements LogisticsOCR.IPCLogisticsOCR, UploadFileListener, View.OnClickListener, OnItemChildClickListener {
    private LogisticsOCR.IVCLogisticsOCR mView;
    private TextView historyUpload;
    /**
     * upIndex is the position of the next adapter row for uploadFile to look at. It only moves
     * forward until something resets it to 0.
     */
    private int upIndex = 0, startIndex = 0;
    private UploadFile uploadFile;
    private LogisticsOCRAdapter imgAdapter;
    private List<MulImage> ocrQueue;
    /**
     * Static, so one list is shared by all instances. initWeight replaces it with a fresh list
     * rebuilt from storage each time it runs.
     */
    public static List<MulImage> historyUploads;
    public PLogisticsOCR(LogisticsOCR.IVCLogisticsOCR v) {
        this.mView = v;
    }

    @Override
    public void initWeight() {
        // The presenter registers as the listener, so every upload result comes back through
        // iUploadListener.
        uploadFile = new UploadFile(getContext(), this);
        // COLLECTION_7006 is also the code passed to uploadOSS for each image.
        uploadFile.setRequestCode(ImageConfig.COLLECTION_7006);
        uploadFile.setSelectSource(UploadFile.ONLY_SELECT);
        uploadFile.setMaxSelect(ImageConfig.MAX_SIZE_500);
        uploadFile.setPicRvHeadText("运单截图");
        ViewUtils.getView(getAct(),R.id.tv_add_pic).setOnClickListener(this);
        historyUpload = ViewUtils.getView(getAct(),R.id.history_upload);
        ViewUtils.getView(getAct(),R.id.checkLogistics_number).setOnClickListener(this);
        historyUpload.setOnClickListener(this);
        ((TextView)ViewUtils.getView(getAct(),R.id.tv_title)).setText("识别单号");
        ViewUtils.getView(getAct(),R.id.ib_back).setOnClickListener(this);
        RecyclerView rv = ViewUtils.getView(getAct(),R.id.rv);
        imgAdapter = new LogisticsOCRAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getAct()));
        imgAdapter.setEmptyView(emptyView());
        rv.setAdapter(imgAdapter);
        imgAdapter.setOnItemChildClickListener(this);
        // The history is saved as a JSON array of MulImage under the "uploadHistory" key, and ocr
        // rewrites it whenever rows are recognized.
        String uploadHistory = AppConfig.getInstance().getString("uploadHistory", "");
        historyUploads = new ArrayList<>();
        List<MulImage> mulImages = JSON.parseArray(uploadHistory,MulImage.class);
        if (HGCollectionUtils.isNotEmpty(mulImages)) {
            for (MulImage m : mulImages) {
                // Null entries and entries whose local file no longer exists are dropped, so the
                // history only lists images still on the device.
                if (m != null && FileUtils.isFile(m.getFilePath())) {
                    historyUploads.add(m);
                }
            }
        }
        // The history button appears only when at least one entry survived.
        historyUpload.setVisibility(historyUploads.isEmpty()?View.GONE:View.VISIBLE);

    }

    @Override
    public void selectImage(EImageSelect data) {
        // The list is cleared before the null and empty checks, so a new selection always replaces
        // the previous rows, even an empty one. onActResult appends instead.
        imgAdapter.setNewInstance(null);
        if (data == null)return;
        List<String> images = data.getImages();
        if (HGCollectionUtils.isEmpty(images))return;
        // mId and sno number this batch from 0. For example, three paths get 0, 1 and 2.
        Long k = 0L;
        for (String path : images) {
            MulImage m = new MulImage();
            m.setFilePath(path);m.setMId(k);m.setSno(k);
            imgAdapter.addData(m);
            k++;
        }
        upIndex = 0;
        uploadFile();
    }
    @Override
    public void onActResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker result that carries data is handled.
        if (data != null && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            HGLogUtils.e(JSON.toJSONString(paths));
            if (HGCollectionUtils.isNotEmpty(paths)) {
                Long k = 0L;
                for (String path : paths) {
                   // Paths that are not images are skipped without using up a number. For example,
                   // paths a.jpg, b.txt, c.png get 0 and 1.
                   if (ImageUtils.isImage(path)) {
                       MulImage m = new MulImage();
                       m.setFilePath(path);m.setMId(k);m.setSno(k);
                       imgAdapter.addData(m);
                       k++;
                   }
                }
                // The new rows may sit below the last upload index, so the chain starts again at
                // the first row; rows already uploaded are skipped.
                upIndex = 0;
                uploadFile();
            }
        }
    }

    @Override
    public void uploadFile() {
        // With no rows nothing is uploaded, and recognition does not start either.
        if (HGCollectionUtils.isEmpty(imgAdapter.getData()))return;
        // Every row has been visited, so recognition starts over all uploaded rows.
        if (upIndex >= imgAdapter.getData().size()) {
            startIndex = 0;
            beforeOcr(false, 0);
            return;
        }
        MulImage file = imgAdapter.getData().get(upIndex);
        // The index moves forward before the upload starts, so the callback's next uploadFile call
        // moves on to the following row.
        upIndex++;
        if (StrUtils.isNotEmpty(file.getFilePath()) && file.getUrl() == null) {
            // The file path serves as the tag, so iUploadListener can find the row this result
            // belongs to.
            uploadFile.uploadOSS(file.getFilePath(), ImageConfig.COLLECTION_7006, file.getFilePath());
        }else {
            // An item with an empty path or one already uploaded is skipped. If it was the last
            // one, recognition starts directly, because no upload callback will arrive.
            if (upIndex <= imgAdapter.getData().size()-1) {
                uploadFile();
            }else {//兜底
                startIndex = 0;
                beforeOcr(false, 0);
            }
        }
    }

    @Override
    public void iUploadListener(UploadFileModel model) {
        // Every row whose path equals the tag is updated, so duplicate paths all get the same url
        // and status. A null model updates nothing, but the chain still moves on.
        if (model != null) {
            for (MulImage mulImage : imgAdapter.getData()) {
                if (mulImage.getFilePath()!=null&&mulImage.getFilePath().equals(model.getTag())) {
                    mulImage.setUrl(model.getUrl());
                    mulImage.setUploadStatus(model.getUSuccess());
                }
            }
            imgAdapter.notifyDataSetChanged();
        }
        // Called whatever the outcome, so a failed upload does not stop the chain. That row keeps
        // a null url and is left out of recognition.
        uploadFile();
    }

    @Override
    public void beforeOcr(boolean run, int position) {
        // Created on first use and cleared on every call, so the queue is rebuilt from the current
        // rows each time.
        if (ocrQueue == null) {
            ocrQueue = new ArrayList<>();
        }
        ocrQueue.clear();
        for (MulImage mulImage : imgAdapter.getData()) {
            // Rows without a url are skipped, as are rows already marked recognized. Rows whose
            // status is false or null are queued again.
            if (mulImage.getUrl()==null||mulImage.getOCRStatus()!=null&&mulImage.getOCRStatus())continue;
            ocrQueue.add(mulImage);
        }
        HGLogUtils.e(TimeUtils.date2String(TimeUtils.getNowDate()));
        ocr(run,position);
    }

    @Override
    public void ocr(boolean run, int position) {
        // An empty queue ends the chain of ocr calls.
        if (HGCollectionUtils.isEmpty(ocrQueue))return;
        List<MulImage> batch = new ArrayList<>();
        int size = ocrQueue.size();
        // Each request takes at most 50 rows from the front of the queue. For example, 120 queued
        // rows go out as 50, 50 and 20 over three calls.
        if (size >=50) {
            for (int i = 0; i < 50; i++) {
                batch.add(ocrQueue.get(0));
                ocrQueue.remove(0);
            }
        }else {
            for (int i = 0; i < size; i++) {
                batch.add(ocrQueue.get(0));
                ocrQueue.remove(0);
            }
        }
        model.post("authc/calverel/jushuitan/imageTextRecognition", null, JSON.toJSONString(batch), new HttpCallBack<List<MulImage>>(true) {
            @Override
            public void onSuccess(List<MulImage> data) {
                if (HGCollectionUtils.isNotEmpty(data)) {
                    for (MulImage resultData : data) {
                        for (MulImage mulImage : imgAdapter.getData()) {
                            // Results are matched by url. Only the first row with that url is
                            // updated.
                            if (resultData != null && mulImage != null && resultData.getUrl() != null && resultData.getUrl().equals(mulImage.getUrl())) {
                                // Remarks "0" marks the row as failed and "1" as recognized. Any
                                // other value leaves the status as it was, but the remarks are
                                // still copied.
                                if ("0".equals(resultData.getRemarks())) {
                                    mulImage.setOCRStatus(false);
                                }else if ("1".equals(resultData.getRemarks())) {
                                    mulImage.setOCRStatus(true);
                                }
                                mulImage.setRemarks(resultData.getRemarks());
                                break;
                            }
                        }
                    }
                    imgAdapter.notifyDataSetChanged();
                    // The timestamp goes on every row still listed, not only the rows in this
                    // batch.
                    String time = TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm");
                    HGLogUtils.e(time);
                    List<MulImage> history = new ArrayList<>();
                    List<MulImage> pending = new ArrayList<>();
                    for (MulImage mulImage : imgAdapter.getData()) {
                        mulImage.setUploadTime(time);
                        // Rows with remarks "1" leave the list and go to the history. All other
                        // rows stay listed for another attempt.
                        if ("1".equals(mulImage.getRemarks())) {
                            history.add(mulImage);
                        }else {
                            pending.add(mulImage);
                        }
                    }
                    imgAdapter.setNewInstance(pending);
                    if (HGCollectionUtils.isNotEmpty(history)) {
                        // New entries go to the front, so the newest are listed first, and the
                        // whole list is saved again.
                        historyUploads.addAll(0, history);
                        AppConfig.getInstance().setStringApply("uploadHistory", JSON.toJSONString(historyUploads));
                        historyUpload.setVisibility(historyUploads.isEmpty()?View.GONE:View.VISIBLE);
                    }

                }
                // The next batch is sent only after this response. Rows still queued are the same
                // objects as the listed rows, so later results update them in place.
                ocr(run,position);
            }
            @Override
            public void onFail(String status, String message) {
                // After a failure the chain moves on to the next batch. The failed rows are left
                // out until beforeOcr rebuilds the queue, for example after a retry tap.
                ocr(run,position);
            }
        });
    }

    @Override
    public void checkLogisticsNumber() {
        // An empty result shows a "no missed numbers" dialog. Otherwise the numbers are passed as
        // a JSON array to the screen that PCheckLogisticsNumber runs, under the extra key its
        // initWeight reads.
        model.get("authc/calverel/jushuitan/checkLogisticsNumber", GetParamUtil.commonParam(), new HttpCallBack<List<String>>(true) {
            @Override
            public void onSuccess(List<String> data) {
                if (HGCollectionUtils.isEmpty(data)) {
                    PopupUtils.showDialog(getAct(), "提示", "暂无漏单", "", "确定", false, "", null);
                    return;
                }
                getAct().startActivity(new Intent(getAct(),CheckLogisticsNumberActivity.class).putExtra("intentModelString", JSON.toJSONString(data)));
            }
            @Override
            public void onFail(String status, String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.checkLogistics_number:
                checkLogisticsNumber();
                break;
            case R.id.history_upload:
                // Opens the saved history in a custom popup over a shaded background.
                XPopup.Builder builder = new XPopup.Builder(getContext()).hasShadowBg(true).isViewMode(true);
                HistoryListFilter historyPopup = new HistoryListFilter(getAct());
                builder.asCustom(historyPopup).show();
                break;
            case R.id.tv_add_pic:
                // Both storage permissions must be granted before the image picker opens. A denial
                // only shows a toast.
                PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                getAct().startActivity(new Intent(getAct(), ImageSelectActivity.class));
                            }

                            @Override
                            public void onDenied() {
                                Toasts.showToast("请开启存储权限");
                            }
                        }).request();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uploads the rows not yet uploaded, then retries recognition for every row not yet marked
        // successful, not just the tapped one.
        if (view.getId() == R.id.re_ocr) {
            // Starting from row 0 walks every row again. Rows that already have a url are skipped,
            // and the walk ends in beforeOcr.
            upIndex = 0;
            uploadFile();
        }
    }
}
