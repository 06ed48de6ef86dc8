/*
 * Screen that hosts the scanner. It asks for camera permission when data is initialised, and only
 * then lets PScanning set the title, the back button and the scanning fragment. A denial shows a
 * toast asking to enable the camera and closes the screen.
 */
package co.calverel.app.ui.scanning;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.ui.scanning.c.CScanning;
import co.calverel.app.ui.scanning.p.PScanning;

import com.blankj.utilcode.util.PermissionUtils;

public class ScanningActivity extends BaseActivity<CScanning.IVScanning, PScanning>
        implements CScanning.IVScanning {
    /** 标题 */
    @BindView(R.id.tv_title) TextView tvTitle;
    /** 返回键 */
    @BindView(R.id.ib_back) ImageView ibBack;

    @Override
    protected int getLayoutId() {
        return R.layout.act_scanning;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PScanning(this);
    }

    @Override
    protected void initData() {
        super.initData();
        PermissionUtils.permission("android.permission.CAMERA").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Widgets are set up only after the grant, so without permission no scanning
                // fragment is added.
                mPresenter.initWidget(tvTitle, ibBack);
            }

            @Override
            public void onDenied() {
                Toasts.showToast("请开启相机权限");
                ScanningActivity.this.finish();
            }
        }).request();
    }
}
