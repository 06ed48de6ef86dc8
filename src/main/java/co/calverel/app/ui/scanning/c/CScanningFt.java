/*
 * Empty view and presenter contracts: two nested interfaces that add no members to BaseView or
 * CommonInterface.
 */
package co.calverel.app.ui.scanning.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

public interface CScanningFt {

    public interface IVScanningFt extends BaseView {
    }

    public interface IPScanningFt extends CommonInterface {
    }
}
