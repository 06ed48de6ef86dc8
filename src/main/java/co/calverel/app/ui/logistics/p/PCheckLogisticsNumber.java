/*
 * Shows a list of logistics numbers that snaps one item at a time, each rendered as both a QR code
 * and a Code 128 bar code, with a button that switches which image the adapter shows. initWeight
 * builds the list from a JSON string array in the launching intent's "intentModelString" extra.
 * The refresh button and pull-to-refresh both call checkLogisticsNumber, whose result replaces the
 * list through setListData. initWeight must run before any other method, because it creates the
 * views and the adapter that they all use.
 */
package co.calverel.app.ui.logistics.p;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.logistics.adapter.CheckLogisticsNumberAdapter;
import co.calverel.app.ui.logistics.bean.CheckNumber;
import co.calverel.app.ui.logistics.c.CCheckLogisticsNumber;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PCheckLogisticsNumber extends BasePresenter<CCheckLogisticsNumber.IVCheckLogisticsNumber> implements CCheckLogisticsNumber.IPCheckLogisticsNumber, View.OnClickListener, OnRefreshListener {
    private CCheckLogisticsNumber.IVCheckLogisticsNumber mView;
    /**
     * Computed once when the class loads and shared by both code images: the screen width minus
     * 250 px. For example, a 1080 px screen gives 830.
     */
    private static int width = ScreenUtils.getScreenWidth() - 250;
    /**
     * The bar code is 30% as tall as it is wide. With width 830 this gives (int) 249.0 = 249.
     */
    private static int height = (int) (width * 0.3);
    private TextView tvUseCode, tvCount;
    private SnapHelper snapHelper;
    private SmartRefreshLayout srl;

    public PCheckLogisticsNumber(CCheckLogisticsNumber.IVCheckLogisticsNumber v) {
        this.mView = v;
    }

    @Override
    public void initWeight() {

        ViewUtils.getView(getAct(), R.id.ib_back).setOnClickListener(this);
        ViewUtils.getView(getAct(), R.id.tv_refresh).setOnClickListener(this);

        tvUseCode = ViewUtils.getView(getAct(), R.id.tv_use_code);
        tvUseCode.setOnClickListener(this);
        ((TextView) ViewUtils.getView(getAct(), R.id.tv_title)).setText("漏单检测");
        tvCount = ViewUtils.getView(getAct(), R.id.tv_count);

        srl = ViewUtils.getView(getAct(), R.id.srl);
        srl.setOnRefreshListener(this);

        RecyclerView rv = ViewUtils.getView(getAct(), R.id.rv);
        // The list arrives as a JSON array of strings, the form PLogisticsOCR.checkLogisticsNumber
        // writes under this same extra key.
        List<String> numbers = JSON.parseArray(getAct().getIntent().getStringExtra("intentModelString"), String.class);
        checkLogisticsNumberAdapter = new CheckLogisticsNumberAdapter();
        checkLogisticsNumberAdapter.setEmptyView(emptyView());
        rv.setLayoutManager(new LinearLayoutManager(getAct(), RecyclerView.VERTICAL, false));
        rv.setAdapter(checkLogisticsNumberAdapter);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);
        // This must come after the adapter is created, because setListData writes into the adapter
        // and into tvCount.
        setListData(numbers);
        // The label names the mode a tap switches to, so it is the opposite of the adapter's
        // current mode.
        tvUseCode.setText(checkLogisticsNumberAdapter.isQrCode() ? "切换条形码" : "切换二维码");
    }

    /**
     * Created in initWeight. setListData and onClick dereference it, so they fail if initWeight
     * has not run.
     */
    private CheckLogisticsNumberAdapter checkLogisticsNumberAdapter;

    @Override
    public void setListData(List<String> data) {
        List<CheckNumber> checkNumbers = new ArrayList<>();
        // Null or empty input gives an empty list. The count then reads 0, the adapter shows its
        // empty view and the switch button is hidden.
        if (HGCollectionUtils.isNotEmpty(data)) {
            for (String number : data) {
                CheckNumber checkNumber = new CheckNumber();
                checkNumber.setNumber(number);
                // Both images are rendered for every number, so switching modes needs no
                // re-rendering.
                Bitmap qrCode = makeQRCode(number);
                checkNumber.setBitmap(qrCode);
                Bitmap barCode = makeBarCode(number);
                // makeBarCode returns null when Code 128 cannot encode the number. The row then
                // shows the QR code in bar code mode too.
                checkNumber.setBarCode(barCode != null ? barCode : qrCode);
                checkNumbers.add(checkNumber);
            }
        }
        tvCount.setText("共" + checkNumbers.size() + "单");
        checkLogisticsNumberAdapter.setNewInstance(checkNumbers);
        tvUseCode.setVisibility(checkNumbers.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public Bitmap makeBarCode(String content) {
        try {
            Code128Writer writer = new Code128Writer();
            //设置编码字符集
            Map<EncodeHintType, String> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Any encoding failure, such as content Code 128 cannot represent, is caught below and
            // gives null instead of an exception.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.CODE_128, width, height, hints);
            HGLogUtils.e(JSON.toJSONString(bitMatrix));
            // 实例化二值位图
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width because the pixel rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public Bitmap makeQRCode(String content) {
        // Square QR image, width by width pixels, created with no logo bitmap.
        return CodeUtils.createImage(content, width, width, null);
    }

    @Override
    public void checkLogisticsNumber() {
        // Both callbacks stop the refresh animation, so the layout never stays spinning. Only a
        // success replaces the list; a failure keeps the current rows.
        model.get("authc/calverel/jushuitan/checkLogisticsNumber", GetParamUtil.commonParam(), new HttpCallBack<List<String>>(true) {
            @Override
            public void onSuccess(List<String> data) {
                srlFinish(srl);
                setListData(data);
            }

            @Override
            public void onFail(String status, String message) {
                srlFinish(srl);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                checkLogisticsNumber();
                break;
            case R.id.tv_use_code:
                // Only the adapter's flag changes here. Both images already exist on every row.
                checkLogisticsNumberAdapter.setQrCode(!checkLogisticsNumberAdapter.isQrCode());
                tvUseCode.setText(checkLogisticsNumberAdapter.isQrCode() ? "切换条形码" : "切换二维码");
                break;
            case R.id.ib_back:
                getAct().finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh sends the same request as the refresh button.
        checkLogisticsNumber();
    }
}
