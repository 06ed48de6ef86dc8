/*
 * Contract for MangeUtilsFt. Its presenter side provides btnList, a list of BtnListModel entries,
 * and its view side adds nothing to BaseView.
 */
package co.calverel.app.ui.entry.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.common.model.BtnListModel;

import java.util.List;

public interface CMangeUtilsFt {

  interface IVMangeUtilsFt extends BaseView{

  }
  interface IPMangeUtilsFt extends CommonInterface{
      List<BtnListModel> btnList();

  }

}
