/*
 * Presenter for the image selection screen; it keeps the view it was given, and its initWeight
 * does nothing.
 */
package co.calverel.app.ui.imageSelect.p;

import co.calverel.app.base.BasePresenter;
import co.calverel.app.ui.imageSelect.c.CImageSelect;

public class PImageSelect extends BasePresenter<CImageSelect.IVImageSelect>
        implements CImageSelect.IPImageSelect{
    private CImageSelect.IVImageSelect mView;
    public PImageSelect(CImageSelect.IVImageSelect mView){
        this.mView = mView;
    }

    @Override
    public void initWeight() {

    }
}
