/*
 * Hosts the user picker; all list logic lives in PUserSelect, which gets the back button, search
 * field, search button, list and refresh layout from initData.
 */
package co.calverel.app.ui.userselect;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.base.BaseView;
import co.calverel.app.ui.userselect.p.PUserSelect;

/**
 * 类描述: 选择用户 (opened with "intentModelString" = JumpUSelect; the pick goes back on EventBus)
 */
public class UserSelectActivity extends BaseActivity<BaseView, PUserSelect> implements BaseView {

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PUserSelect();
    }

    @Override
    protected void initData() {
        super.initData();
        // Views are looked up by id, not bound, so each id must exist in act_user_select.
        mPresenter.initWeight(findViewById(R.id.ib_back), findViewById(R.id.ed_content), findViewById(R.id.tv_search),
                findViewById(R.id.rv), findViewById(R.id.srl));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_select;
    }
}
