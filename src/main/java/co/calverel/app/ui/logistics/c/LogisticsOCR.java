/*
 * Contract between the waybill screenshot screen and its presenter, which selects images, uploads
 * them, runs text recognition on them and checks for missed logistics numbers.
 */
package co.calverel.app.ui.logistics.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.imageSelect.bean.EImageSelect;

public interface LogisticsOCR {

    interface IPCLogisticsOCR extends CommonInterface {
        @Override
        void initWeight();

        void selectImage(EImageSelect data);

        void uploadFile();

        void beforeOcr(boolean run,int position);

        void ocr(boolean run, int position);

        void checkLogisticsNumber();

    }

    interface IVCLogisticsOCR extends BaseView {

    }

}
