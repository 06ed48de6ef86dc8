/*
 * Hosts five order lists in one activity, one OrderListFragment per status tab, switched by hiding
 * and showing them in the container R.id.fl. initWeight reads the caller's JumpOrderList, fills
 * the search box and the shared filter, shows the all-orders fragment and then builds the tabs.
 * getFt creates each fragment when it is first needed, using the current search text and filter.
 * Later searches and filter choices are not passed to the fragments directly; both post the filter
 * object on EventBus.
 */
package co.calverel.app.ui.collection.p;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.common.basic.ClassificationCollection;
import co.calverel.app.popup.XPopup;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.collection.OrderListFragment;
import co.calverel.app.ui.collection.c.COrderList;
import co.calverel.app.ui.collection.model.JumpOrderList;
import co.calverel.app.ui.collection.model.OrderConst;
import co.calverel.app.ui.collection.model.OrderListFilerModel;
import co.calverel.app.ui.collection.popup.OrderListFilter;
import co.calverel.app.ui.collection.popup.OrderListFilterListener;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class POrderList extends BasePresenter<COrderList.IVOrderList> implements COrderList.IPOrderList, View.OnClickListener, OrderListFilterListener {
    /**
     * Kept so that getFt can read the current search text for new fragments and the search button
     * can copy it into the filter.
     */
    private EditText edContent;
    /**
     * Each field stays null until getFt is first asked for its tab text, then holds that fragment
     * for the life of the presenter.
     */
    private OrderListFragment allFt, unPayFt, unSendFt, unReceiveFt, unAppraiseFt;
    /**
     * Filter shared with new fragments and the filter popup; filterListener replaces it with the
     * popup's result.
     */
    private OrderListFilerModel filer;
    private JumpOrderList jumpOrderList;
    private COrderList.IVOrderList mView;


    public POrderList(COrderList.IVOrderList mView) {
        this.mView = mView;
    }

    @Override
    public void initWeight(ImageView back, TextView right, ImageView imgTitleRight, TextView searchText, EditText edContent, TabLayout tab) {
        this.edContent = edContent;
        back.setOnClickListener(this);
        searchText.setOnClickListener(this);

        filer = new OrderListFilerModel();

        // As in the collection list, an empty extra or a null parse result leaves a new
        // JumpOrderList, so getProductName below needs no null test.
        String json = getAct().getIntent().getStringExtra("intentModelString");
        if (StrUtils.isNotEmpty(json)) {
            jumpOrderList = JSON.parseObject(json, JumpOrderList.class);
        }
        if (jumpOrderList == null) {
            jumpOrderList = new JumpOrderList();
        }
        edContent.setText(StrUtils.getStr(jumpOrderList.getProductName(), ""));
        filer.setProductName(jumpOrderList.getProductName());

        // The classifications from BasicUtils' basic data are stored in the filter, which the
        // fragments and the popup both receive.
        ClassificationCollection classifications = BasicUtils.getBasicData().getClassifications();
        filer.setClassifications(classifications);


        // Must come after edContent is filled and filer is built, because getFt reads both when it
        // creates the all-orders fragment. getFt also adds that fragment to this same transaction,
        // so the show and commit act on an added fragment.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) getAct()).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.show(getFt(fragmentTransaction, OrderConst.ALL_CH));
        fragmentTransaction.commit();
        right.setOnClickListener(this);
        right.setText("筛选");
        right.setVisibility(View.VISIBLE);
        initTab(tab);
    }


    //根据不同的tag获取对应的不同的fragment。
    @Override
    public OrderListFragment getFt(FragmentTransaction fragmentTransaction, String tabText) {
        // Each fragment is created and added to R.id.fl once, the first time its tab text is
        // requested. Later calls return the same instance, so its product name stays the one
        // captured at creation; it also takes the dates of the filter in force then. An unknown
        // text returns a new fragment that is not added to the transaction.
        OrderListFragment fragment;
        if (OrderConst.ALL_CH.equals(tabText)) {
            if (allFt == null) {
                allFt = new OrderListFragment();
                allFt.setState(OrderConst.ALL_CH, edContent.getText().toString());
                allFt.setFilter(filer);
                fragmentTransaction.add(R.id.fl, allFt);

            }
            return allFt;
        } else if (OrderConst.UN_PAY_CH.equals(tabText)) {
            if (unPayFt == null) {
                unPayFt = new OrderListFragment();
                unPayFt.setState(OrderConst.UN_PAY_CH, edContent.getText().toString());
                unPayFt.setFilter(filer);

                fragmentTransaction.add(R.id.fl, unPayFt);
            }
            return unPayFt;
        } else if (OrderConst.UN_SEND_CH.equals(tabText)) {
            if (unSendFt == null) {
                unSendFt = new OrderListFragment();
                unSendFt.setState(OrderConst.UN_SEND_CH, edContent.getText().toString());
                unSendFt.setFilter(filer);

                fragmentTransaction.add(R.id.fl, unSendFt);
            }
            return unSendFt;
        } else if (OrderConst.UN_RECEIVE_CH.equals(tabText)) {
            if (unReceiveFt == null) {
                unReceiveFt = new OrderListFragment();
                unReceiveFt.setState(OrderConst.UN_RECEIVE_CH, edContent.getText().toString());
                unReceiveFt.setFilter(filer);

                fragmentTransaction.add(R.id.fl, unReceiveFt);
            }
            return unReceiveFt;
        } else if (OrderConst.UN_APPRAISE_CH.equals(tabText)) {
            if (unAppraiseFt == null) {
                unAppraiseFt = new OrderListFragment();
                unAppraiseFt.setState(OrderConst.UN_APPRAISE_CH, edContent.getText().toString());
                unAppraiseFt.setFilter(filer);

                fragmentTransaction.add(R.id.fl, unAppraiseFt);
            }
            return unAppraiseFt;
        } else fragment = new OrderListFragment();
        return fragment;
    }

    //初始化tab
    @Override
    public void initTab(TabLayout tab) {
        // The tab texts are the same OrderConst values that getFt compares against, so each tab
        // maps to its own fragment. A tab whose text matches none of them gets the fallback
        // fragment, which is never added.
        TabLayout.Tab all = tab.newTab();
        all.setText(OrderConst.ALL_CH);
        TabLayout.Tab unPay = tab.newTab();
        unPay.setText(OrderConst.UN_PAY_CH);
        TabLayout.Tab unSend = tab.newTab();
        unSend.setText(OrderConst.UN_SEND_CH);
        TabLayout.Tab unReceive = tab.newTab();
        unReceive.setText(OrderConst.UN_RECEIVE_CH);
        TabLayout.Tab unAppraise = tab.newTab();
        unAppraise.setText(OrderConst.UN_APPRAISE_CH);


        // Adding a tab to an empty TabLayout selects it. The listener is registered afterwards, so
        // that selection does not start a second transaction for the all-orders fragment.
        tab.addTab(all);
        tab.addTab(unPay);
        tab.addTab(unSend);
        tab.addTab(unReceive);
        tab.addTab(unAppraise);


        tab.setTabMode(TabLayout.MODE_FIXED);


        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction fragmentTransaction = ((FragmentActivity) getAct()).getSupportFragmentManager().beginTransaction();
                //设置tab内容
                //getFt()是关键方法获得不同的fragment，通过不同的tag
                hideFragment(fragmentTransaction, allFt, unPayFt, unSendFt, unReceiveFt, unAppraiseFt);

                // With a null text nothing is committed, so the hides queued above are not applied
                // either.
                if (tab.getText() != null) {
                    fragmentTransaction.show(getFt(fragmentTransaction, tab.getText().toString()));
                    fragmentTransaction.commit();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.tv_search:
                // Copies the box into the shared filter and posts it on EventBus; fragments that
                // already exist are not called from here.
                filer.setProductName(edContent.getText().toString());
                EventBus.getDefault().post(filer);
                break;
            case R.id.tv_title_right:
                // The popup edits filer and reports through filterListener on this presenter.
                new XPopup.Builder(getContext())
                        .hasShadowBg(true)
                        .isViewMode(true)
                        .asCustom(new OrderListFilter(getAct(), filer, this))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void filterListener(OrderListFilerModel filer) {
        // The popup's object replaces filer, so later searches and newly created fragments use it.
        // It is then posted on EventBus, as a search is.
        this.filer = filer;
        EventBus.getDefault().post(filer);
    }
}
