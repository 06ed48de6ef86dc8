package co.calverel.app.ui.scanning.c;

import android.widget.ImageView;
import android.widget.TextView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.scanning.model.QRCodeResult;

/**
 * Contract between the scan screen and its presenter.
 */
public interface CScanning {

    /**
     * The screen adds nothing beyond the base view.
     */
    public interface IVScanning extends BaseView {
    }

    /**
     * Presenter side; qrCode and intent run in that order after a decode.
     */
    public interface IPScanning extends CommonInterface {

        /**
         * 控件初始化--标题设置、fragment位置设置
         * @param tvTitle 标题
         * @param ibBack 返回键
         */
        void initWidget(TextView tvTitle, ImageView ibBack);

        /**
         * 二维码信息换取
         * @param url url
         * @param isShow 是否显示弹窗
         */
        void qrCode(String url, boolean isShow);

        /**
         * 根据不同的二维码类型进行不同的跳转
         * @param qrCodeResult type and value found for the scanned text
         */
        void intent(QRCodeResult qrCodeResult);
    }
}
