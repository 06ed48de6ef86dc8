/*
 * Presenter bound to CScanningFt.IVScanningFt that adds nothing to BasePresenter.
 */
package co.calverel.app.ui.scanning.p;

import co.calverel.app.base.BasePresenter;
import co.calverel.app.ui.scanning.c.CScanningFt;

public class PScanningFt extends BasePresenter<CScanningFt.IVScanningFt> {

}
