/*
 * Fills the management fragment with a four-column grid of buttons and opens a screen for the one
 * tapped. initWeight hides the back button, sets the title, turns off pull-to-refresh and
 * load-more, and hands the btnList models to the adapter. onItemClick then maps the tapped model's
 * text to an activity. The three inventory buttons share InventoryListActivity and differ only in
 * a form tag sent as JSON.
 */
package co.calverel.app.ui.entry.p;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.base.IntentConst;
import co.calverel.app.common.model.BtnExtraKt;
import co.calverel.app.common.model.BtnListModel;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.collection.CollectionInfoActivity;
import co.calverel.app.ui.collection.CollectionListActivity;
import co.calverel.app.ui.collection.OrderListActivity;
import co.calverel.app.ui.entry.c.CMangeUtilsFt;
import co.calverel.app.ui.group.GroupManageActivity;
import co.calverel.app.ui.group.GroupProductListActivity;
import co.calverel.app.ui.group.adapter.GroupManageAdapter;
import co.calverel.app.ui.inventory.InventoryListActivity;
import co.calverel.app.ui.inventory.model.JumpInventoryList;
import co.calverel.app.ui.login.LoginActivity;
import co.calverel.app.ui.logistics.LogisticsOCRActivity;
import co.calverel.app.ui.setting.SettingActivity;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PMangeUtilsFt extends BasePresenter<CMangeUtilsFt.IVMangeUtilsFt> implements CMangeUtilsFt.IPMangeUtilsFt, OnItemClickListener {
  private CMangeUtilsFt.IVMangeUtilsFt mView;

  /**
   * Holds the button models; onItemClick reads the tapped one back from its data by position.
   */
  private GroupManageAdapter listAdapter;

  public PMangeUtilsFt(CMangeUtilsFt.IVMangeUtilsFt iv) {
    mView = iv;
  }

  @Override
  public void initWeight() {
    // ftView is inherited from BasePresenter and is read straight away, so it must be set before
    // initWeight is called.
    ftView.findViewById(R.id.ib_back).setVisibility(View.GONE);
    ((TextView) ftView.findViewById(R.id.tv_title)).setText("管理");

    SmartRefreshLayout srl = ftView.findViewById(R.id.srl);
    srl.setEnableLoadMore(false);
    // Both gestures are off because the list is a fixed local set with nothing to load.
    srl.setEnableRefresh(false);

    RecyclerView rv = ftView.findViewById(R.id.rv);
    // Four columns, so the fifteen buttons fill three full rows plus a fourth row of three.
    rv.setLayoutManager(new GridLayoutManager(getAct(), 4));
    rv.setAdapter(listAdapter = new GroupManageAdapter(R.layout.item_rv_group_btn, null));
    listAdapter.setNewInstance(btnList());
    listAdapter.setOnItemClickListener(this);
  }

  /**
   * Each label is passed twice to BtnExtraKt.obj. onItemClick switches on getText, so a label
   * edited here must still match a case there or the button opens nothing.
   */
  @Override
  public List<BtnListModel> btnList() {

    List<BtnListModel> list = new ArrayList<>();

    list.add(BtnExtraKt.obj(new BtnListModel(), "藏品管理", "藏品管理", R.mipmap.icon_cpgl, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "用户管理", "用户管理", R.mipmap.icon_yhgl, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "分销管理", "分销管理", R.mipmap.icon_fxgl, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "会员管理", "会员管理", R.mipmap.icon_hygl, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "入库管理", "入库管理", R.mipmap.icon_rkgl, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "出库管理", "出库管理", R.mipmap.icon_ckgl, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "库存调拨", "库存调拨", R.mipmap.icon_kcdb, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "库存盘点", "库存盘点", R.mipmap.icon_kcpd, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "团购产品", "团购产品", R.mipmap.icon_tgcp, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "团购订单", "团购订单", R.mipmap.icon_tgdd, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "直播变现", "直播变现", R.mipmap.icon_zbbx, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "团购退出", "团购退出", R.mipmap.icon_tgtc, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "财务管理", "财务管理", R.mipmap.icon_cwgl, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "设置", "设置", R.mipmap.icon_sz, ""));
    list.add(BtnExtraKt.obj(new BtnListModel(), "识别单号", "识别单号", R.mipmap.icon_sz, ""));


    return list;
  }


  /**
   * The position from the click indexes listAdapter's data; a null model is ignored.
   */
  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    BtnListModel model = listAdapter.getData().get(position);
    if (model == null) {
      return;
    }
    String text = StrUtils.getStr(model.getText(), "");

    // Matching is by displayed text, not position. Labels that match no case, such as 用户管理 or
    // 财务管理, leave the switch without starting anything.
    switch (text) {
      case "藏品管理":
      case "藏品列表":
        getAct().startActivity(new Intent(getContext(), CollectionListActivity.class));
        break;
      case "团购产品":
        getAct().startActivity(new Intent(getAct(), GroupProductListActivity.class));
        break;
      case "设置":
        getAct().startActivity(new Intent(getAct(), SettingActivity.class));
        break;
      case "识别单号":
        getAct().startActivity(new Intent(getAct(), LogisticsOCRActivity.class));
        break;
      case "团购订单":
      case "订单列表":
        getAct().startActivity(new Intent(getContext(), OrderListActivity.class));
        break;
      case "藏品详情":
        getAct().startActivity(new Intent(getContext(), CollectionInfoActivity.class));
        break;
      case "登录":
        getAct().startActivity(new Intent(getContext(), LoginActivity.class));
        break;

      // The three inventory cases differ only in the form tag. A JumpInventoryList carrying that
      // tag is serialized with fastjson and passed as a string extra under
      // IntentConst.INTENT_MODEL_STRING.
      case "入库管理":
        JumpInventoryList inbound = new JumpInventoryList();
        inbound.setFormTag("inbound");
        getAct().startActivity(new Intent(getContext(), InventoryListActivity.class).putExtra(IntentConst.INTENT_MODEL_STRING, JSON.toJSONString(inbound)));
        break;
      case "出库管理":
        JumpInventoryList outbound = new JumpInventoryList();
        outbound.setFormTag("outbound");
        getAct().startActivity(new Intent(getContext(), InventoryListActivity.class).putExtra(IntentConst.INTENT_MODEL_STRING, JSON.toJSONString(outbound)));
        break;
      case "库存调拨":
        JumpInventoryList retrieval = new JumpInventoryList();
        retrieval.setFormTag("retrieval");
        getAct().startActivity(new Intent(getContext(), InventoryListActivity.class).putExtra(IntentConst.INTENT_MODEL_STRING, JSON.toJSONString(retrieval)));
        break;

      case "团购管理":
        getAct().startActivity(new Intent(getContext(), GroupManageActivity.class));
        break;
    }


  }


}
