/*
 * Groups the view and presenter contracts for image selection; neither adds methods beyond its
 * base interface.
 */
package co.calverel.app.ui.imageSelect.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

public interface CImageSelect {
    interface IVImageSelect extends BaseView {
    }
    interface IPImageSelect extends CommonInterface {
    }
}
