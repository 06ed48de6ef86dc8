/*
 * Keeps the view given to its constructor and adds nothing beyond what BasePresenter and its
 * interface provide.
 */
package co.calverel.app.ui.collection.p;

import co.calverel.app.base.BasePresenter;
import co.calverel.app.ui.collection.c.CPriceTrendFt;

public class PPriceTrendFt extends BasePresenter<CPriceTrendFt.IVPriceTrendFt> implements CPriceTrendFt.IPPriceTrendFt {
    private CPriceTrendFt.IVPriceTrendFt mView;

    public PPriceTrendFt(CPriceTrendFt.IVPriceTrendFt mView) {
        this.mView = mView;
    }
}
