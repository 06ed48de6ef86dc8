/*
 * Contract between the screen that shows logistics numbers as QR or bar code images and its
 * presenter, which renders the images and reloads the number list.
 */
package co.calverel.app.ui.logistics.c;

import android.graphics.Bitmap;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

import java.util.List;

public interface CCheckLogisticsNumber {
    interface IPCheckLogisticsNumber extends CommonInterface {

        @Override
        void initWeight();

        Bitmap makeBarCode(String content);

        Bitmap makeQRCode(String content);

        void checkLogisticsNumber();

        void setListData(List<String> data);

    }

    interface IVCheckLogisticsNumber extends BaseView {

    }


}
