/*
 * Trade information screen. It binds title-bar views and three RecyclerViews for items, info and
 * recommendations, and passes all seven to PTradeInfoAct, which fills them.
 */
package co.calverel.app.ui.collection;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.collection.c.CTradeInfoAct;
import co.calverel.app.ui.collection.p.PTradeInfoAct;

/**
 * 类描述: 交易信息
 */
public class TradeInfoActivity extends BaseActivity<CTradeInfoAct.IVTradeInfoAct, PTradeInfoAct> implements CTradeInfoAct.IVTradeInfoAct {

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PTradeInfoAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // mPresenter must already exist from initPresenter. The argument order must match the
        // presenter's initWeight.
        mPresenter.initWeight(tvTitle, ibBack, tvRightTitle, imgTitleRight, rvItem, rvInfo, rvRecommend);
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold all seven bound ids, or binding fails at startup.
        return R.layout.act_trade_info;
    }
}
