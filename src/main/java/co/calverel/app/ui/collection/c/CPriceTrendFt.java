/*
 * Pairs two empty interfaces that add nothing to CommonInterface and BaseView.
 */
package co.calverel.app.ui.collection.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

public interface CPriceTrendFt {

    interface IPPriceTrendFt extends CommonInterface {

    }

    interface IVPriceTrendFt extends BaseView {

    }
}
