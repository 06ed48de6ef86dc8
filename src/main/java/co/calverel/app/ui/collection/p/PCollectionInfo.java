/*
 * Drives a collection-item screen that stacks three fragments in one container, switches between
 * them with three tabs, loads the item named by the "id" intent extra and saves it back.
 * initWeight must run first, because it builds the fragments, sets the starting tab state and
 * starts the load, and getDetail, save and onActResult all reach infoFt. Loaded data flows into
 * infoFt through setCollectionModel. On submit, infoFt.getModel supplies the object that save
 * serializes with fastjson and posts. The tab listener and onClick share tvSubmit, which shows
 * only while the first tab is selected.
 */
package co.calverel.app.ui.collection.p;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.ActIntentUtils;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.adapter.QMUILItemClick;
import co.calverel.app.ui.collection.CollectionInfoFt;
import co.calverel.app.ui.collection.InventoryRecordsFt;
import co.calverel.app.ui.collection.PriceTrendFt;
import co.calverel.app.ui.collection.c.CCollectionInfo;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.ui.scanning.model.JumpScanning;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.evdario.hmyg.model.extra.QMUIListModel;

public class PCollectionInfo extends BasePresenter<CCollectionInfo.IVCollectionInfo>
        implements CCollectionInfo.IPCollectionInfo, View.OnClickListener {

    private CCollectionInfo.IVCollectionInfo mView;
    /**
     * Kept so the tab listener can hide the submit button on the other two tabs.
     */
    private TextView tvSubmit;
    /**
     * Item id taken from the intent; it is -1 when the extra is absent, and getDetail skips that
     * value because it only requests ids above zero.
     */
    private long id;
    /**
     * The three fragments are created once in initWeight and reused by every tab switch; they are
     * null before that call.
     */
    private CollectionInfoFt infoFt;
    private InventoryRecordsFt recordsFt;
    private PriceTrendFt trendFt;

    public PCollectionInfo(CCollectionInfo.IVCollectionInfo mView) {
        this.mView = mView;
    }

    @Override
    public void initWeight(TextView tvTitle, ImageView ibBack, TabLayout layout, TextView tvSubmit, ImageView imgTitleRight) {
        this.tvSubmit = tvSubmit;
        id = getAct().getIntent().getLongExtra("id", -1);
        tvTitle.setText("藏品信息");
        ibBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgTitleRight.setOnClickListener(this);
        ImageUtils.loadResImage(imgTitleRight,R.mipmap.icon_yuandian_2);
        tvSubmit.setVisibility(View.VISIBLE);
        infoFt = new CollectionInfoFt();
        recordsFt = new InventoryRecordsFt();
        trendFt = new PriceTrendFt();
        // This cast requires the host activity to be a FragmentActivity.
        FragmentManager fragmentManager = ((FragmentActivity) getAct()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All three fragments go into the same container R.id.fl, so what the user sees is decided
        // by show and hide rather than by replace.
        transaction.add(R.id.fl, infoFt);
        transaction.add(R.id.fl, recordsFt);
        transaction.add(R.id.fl, trendFt);
        // Every fragment is passed to hideFragment before only infoFt is shown, which gives the
        // same starting state as selecting tab 0.
        hideFragment(transaction,infoFt,recordsFt,trendFt);
        transaction.show(infoFt);
        transaction.commit();
        initTab(layout);
        // Loads the item with the loading indicator shown and an empty tag.
        getDetail(true,id,"");
    }

    @Override
    public void getDetail(boolean showLoading, long id, String tag) {
        // Example: id 42 requests authc/calverel/basic/collection/42, while the default -1, or 0,
        // sends nothing and leaves the form unfilled.
        if (id > 0L) {
            model.get("authc/calverel/basic/collection/" + id, GetParamUtil.commonParam(), new HttpCallBack<CollectionModel>(showLoading) {
                @Override
                public void onSuccess(CollectionModel collectionModel) {
                    // A response that arrives after the view has detached is dropped, so it never
                    // touches the fragment of a closed screen.
                    if (isViewAttached()) {
                        infoFt.setCollectionModel(collectionModel);
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    if (isViewAttached()) {

                    }
                }
            });
        }
    }

    @Override
    public void initTab(TabLayout layout) {
        layout.setVisibility(View.VISIBLE);
        layout.setTabMode(TabLayout.MODE_FIXED);
        // Tab order fixes the positions at 0 base info, 1 inventory records and 2 price trend,
        // which the switch in onTabSelected relies on.
        TabLayout.Tab one = layout.newTab();
        one.setText(R.string.str_base_info);
        TabLayout.Tab two = layout.newTab();
        two.setText(R.string.str_inventory_records);
        TabLayout.Tab three = layout.newTab();
        three.setText(R.string.str_price_trend);
        layout.addTab(one);
        layout.addTab(two);
        layout.addTab(three);
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not reach it; the transaction in initWeight sets the starting view
        // instead.
        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager supportFragmentManager = ((FragmentActivity) getAct()).getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                hideFragment(transaction,infoFt,recordsFt,trendFt);
                // The button is hidden first and shown again only in case 0, so it appears only
                // alongside the info form.
                tvSubmit.setVisibility(View.GONE);
                switch (tab.getPosition()) {
                    case 0:
                        transaction.show(infoFt);
                        tvSubmit.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        transaction.show(recordsFt);
                        break;
                    case 2:
                        transaction.show(trendFt);
                        break;
                }
                // Each selection commits its own transaction; reselecting the current tab does
                // nothing because onTabReselected is empty.
                transaction.commit();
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.img_title_right:
                // The popup offers two entries; whichever is tapped, the handler ignores position
                // and model and opens the scanning activity with a new JumpScanning.
                PopupUtils.showPopupAboveView(getAct(), v, PopupUtils.listModels("藏品条码", "扫一扫"), 300, new QMUILItemClick() {
                    @Override
                    public void itemClick(AdapterView<?> parent, View view, int position, long id, QMUIListModel model) {
                        JumpScanning jumpScanning =new JumpScanning();
                        ActIntentUtils.startScanningAct(getContext(),jumpScanning);
                    }
                });
                break;
            case R.id.tv_submit:
                // Submit always calls save with id 0 and an empty tag; save reads its data from
                // infoFt, not from these arguments.
                save(true,0L,"");
                break;
        }
    }

    @Override
    public void onActResult(int requestCode, int resultCode, Intent data) {
        // Results go only to infoFt; recordsFt and trendFt never receive them.
        infoFt.onActResult(requestCode,resultCode,data);
    }

    @Override
    public void save(boolean showLoading, long id, String tag) {
        CollectionModel collectionModel = infoFt.getModel();
        // A null model means the form gave nothing to save, so no request is sent.
        if (collectionModel == null) {
            return;
        }
        // Posts the whole model as a JSON body to the collection path, with no id segment and null
        // params.
        model.post("authc/calverel/basic/collection", null, JSON.toJSONString(collectionModel),new HttpCallBack<Object>(showLoading) {
                    @Override
                    public void onSuccess(Object o) {
                        // Shows the toast and closes the screen only while the view is still
                        // attached.
                        if (isViewAttached()) {
                            Toasts.showToast("保存成功");
                            getAct().finish();
                        }
                    }
                    @Override
                    public void onFail(String code, String msg) {
                        if (isViewAttached()) {

                        }
                    }
                });
    }




}
