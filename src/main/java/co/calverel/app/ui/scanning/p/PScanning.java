/*
 * Presenter for the scanning screen. initWidget sets the title and back button, then adds a
 * ScanningFragment to the container fl with this presenter as its decode callback. A decoded
 * string is stored as the activity result and sent to the informationExtraction endpoint through
 * qrCode, and the reply goes to intent, which branches on the result type. A failed decode stores
 * a failed result and closes the activity; the back button closes it too.
 */
package co.calverel.app.ui.scanning.p;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import co.calverel.app.R;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.ui.login.LoginActivity;
import co.calverel.app.ui.scanning.ScanningFragment;
import co.calverel.app.ui.scanning.c.CScanning;
import co.calverel.app.ui.scanning.model.JumpScanning;
import co.calverel.app.ui.scanning.model.QRCodeConst;
import co.calverel.app.ui.scanning.model.QRCodeResult;

import com.uuzuche.lib_zxing.activity.CodeUtils;

public class PScanning extends BasePresenter<CScanning.IVScanning> implements
        CScanning.IPScanning, CodeUtils.AnalyzeCallback, View.OnClickListener {
    private CScanning.IVScanning mView;
    private JumpScanning jumpScanning;

    public PScanning(CScanning.IVScanning mView) {
        this.mView = mView;
    }

    @Override
    public void initWidget(TextView tvTitle, ImageView ibBack) {
        AppConfig.getInstance().setAppStatus(1);

        tvTitle.setText("扫一扫");

        ibBack.setOnClickListener(this);

        ScanningFragment scanningFragment = new ScanningFragment();
        // Routes decode results back to onAnalyzeSuccess and onAnalyzeFailed below.
        scanningFragment.setAnalyzeCallback(this);

        // The host returned by getAct must be a FragmentActivity, or this cast throws.
        FragmentTransaction transaction = ((FragmentActivity) getAct()).getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl, scanningFragment);
        transaction.show(scanningFragment);
        transaction.commit();
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        resultIntent.putExtras(bundle);
        // The result code is RESULT_OK for success and failure alike; callers tell them apart by
        // CodeUtils.RESULT_TYPE. The activity stays open here, unlike on the failure path.
        getAct().setResult(Activity.RESULT_OK, resultIntent);

        // The lookup is started on the UI thread, whatever thread delivered the decode. isShow is
        // true, so the request callback receives the flag for showing its dialog.
        getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 二维码信息换取
                qrCode(result, true);
            }
        });
    }

    @Override
    public void qrCode(String url, boolean isShow) {
        // Without a login no request is made and the scanned text is dropped.
        if (!isLogin(getAct())) {
            return;
        }

        QRCodeResult initParam = new QRCodeResult();
        initParam.setValue(url);

        model.get("authc/calverel/basic/informationExtraction",
                GetParamUtil.commonParam(new Pair<String, Object>("url", url)), new HttpCallBack<QRCodeResult>(isShow) {
            @Override
            public void onSuccess(QRCodeResult qrCodeResult) {
                // Replies that arrive after the view detaches are ignored, so no navigation runs
                // on a closed screen.
                if (!isViewAttached()) {
                    return;
                }

                intent(qrCodeResult);
            }

            @Override
            public void onFail(String errCode, String errInfo) {
                if (!isViewAttached()) {
                    return;
                }

            }
        });
    }

    @Override
    public void intent(QRCodeResult qrCodeResult) {
        // A null reply is ignored; only type "1" is checked.
        if (qrCodeResult == null) {
            return;
        }

        if (QRCodeConst.TYPE_1.equals(qrCodeResult.getType())) {
            // 暂无跳转处理
        }
    }

    @Override
    public void onAnalyzeFailed() {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        bundle.putString(CodeUtils.RESULT_STRING, "");
        resultIntent.putExtras(bundle);
        getAct().setResult(Activity.RESULT_OK, resultIntent);

        getAct().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            default:
                break;
        }
    }
}
