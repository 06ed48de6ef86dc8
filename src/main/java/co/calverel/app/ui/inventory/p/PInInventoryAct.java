/*
 * Presenter for a screen that creates or shows one inventory record of three kinds: inbound,
 * outbound, or a transfer between warehouses ("retrieval"). The formTag in the JSON extra
 * "intentModelString" picks the kind. initWeight must run first: it stores every view reference,
 * then calls initIntentData, which parses the extra, relabels the form and either loads an
 * existing record through getDetail or shows a single submit button. getDetail replaces the shared
 * iModel with server data, fills the views through setViewData and builds the action button row
 * from the server's button list. Taps on that row go through onItemClick to save, confirm, cancel
 * or confirmWarehousing; save and confirm copy the views back into iModel and post it as JSON, and
 * the others post by record id and reload the details.
 */
package co.calverel.app.ui.inventory.p;

import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.account.UserUtils;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.adapter.BtnListAdapter;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.common.basic.BoundTypeUtils;
import co.calverel.app.common.model.BtnListConst;
import co.calverel.app.common.model.BtnListModel;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.CalUtils;
import co.calverel.app.tlgutils.CheckUtils;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.listener.IHintDialogListener;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.ui.inventory.InventoryDetailActivity;
import co.calverel.app.ui.inventory.adapter.InventoryDetailListAdapter;
import co.calverel.app.ui.inventory.c.CInInventoryAct;
import co.calverel.app.ui.inventory.model.InventoryConst;
import co.calverel.app.ui.inventory.model.InventoryModel;
import co.calverel.app.ui.inventory.model.JumpInventory;
import co.calverel.app.ui.inventory.model.JumpInventoryItemDetail;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

/**
 * Serves as the click listener for the header views and as the item click listener for the action
 * button list, so both kinds of tap arrive in this one object.
 */
public class PInInventoryAct extends BasePresenter<CInInventoryAct.IVInInventoryAct> implements CInInventoryAct.IPInInventoryAct, View.OnClickListener, OnItemClickListener {

    private CInInventoryAct.IVInInventoryAct mView;
    private InventoryDetailListAdapter listAdapter;
    /**
     * Record being edited. It starts as an empty model stamped with the current operator, is
     * replaced wholesale by the server copy in getDetail, and is written back from the views by
     * getIModel and getConfirmModel before each post.
     */
    private InventoryModel iModel;
    /**
     * Remarks field that lives in the footer view of the item list; initWeight creates it, so it
     * is null until then.
     */
    private EditText edRemarks;
    /**
     * Holds the action buttons; onItemClick reads the tapped button's value from this adapter's
     * data, not from the adapter argument it receives.
     */
    private BtnListAdapter btnListAdapter;
    /**
     * Parsed from the intent and never null once initIntentData has run. Its formTag chooses
     * labels, URLs and which fields get copied, and an id greater than zero means an existing
     * record.
     */
    private JumpInventory jumpInventory;
    private ImageView imgLogisticsScan;

    /**
     * The empty model gives getIModel something to fill when the screen opens for a new record and
     * no detail is ever loaded.
     */
    public PInInventoryAct(CInInventoryAct.IVInInventoryAct view) {
        this.mView = view;
        iModel = new InventoryModel();
    }

    private EditText edLogisticsNumber;
    private TextView tvLogisticsCompany;
    private TextView tvCallInUser;
    private TextView tvCallInTime;


    /**
     * 公用控件获取
     */
    private TextView tvWarehouse;
    private TextView tvType;
    private TextView tvUser;
    private TextView tvTime;
    private TextView tvCommit;
    private TextView tvTypeTitle;
    private EditText edSource;
    private TextView textView;
    private TextView textView5;
    private TextView textView7;
    private EditText edAmount;
    private Group groupSource;
    private Group groupLogistics;
    private RecyclerView rvBtn;

    /**
     * Called once by the view with every widget; all other methods dereference these fields. The
     * assignments come before initIntentData because that method writes labels into textView,
     * tvTypeTitle, textView5, textView7, the two groups and rvBtn.
     */
    @Override
    public void initWeight(ImageView ibBack, TextView tvTitle, TextView tvWarehouse, TextView tvType, TextView tvUser, TextView tvTime, EditText edSource, EditText edAmount, ImageView imgAdd, ImageView imgScanning, RecyclerView rv, TextView tvCancel, TextView tvKdxd, TextView tvQrdc, TextView tvCommit, TextView tvTypeTitle, TextView textView, TextView textView5, TextView textView7, Group groupSource, Group groupLogistics, RecyclerView rvBtn, TextView tvCallInTime, TextView tvCallInUser, TextView tvLogisticsCompany, EditText edLogisticsNumber, ImageView imgLogisticsScan) {
        this.imgLogisticsScan = imgLogisticsScan;
        this.edLogisticsNumber = edLogisticsNumber;
        this.tvLogisticsCompany = tvLogisticsCompany;
        this.tvCallInUser = tvCallInUser;
        this.tvCallInTime = tvCallInTime;
        //初始化公用控件
        this.tvUser = tvUser;
        this.edAmount = edAmount;
        this.tvWarehouse = tvWarehouse;
        this.tvType = tvType;
        this.tvTime = tvTime;
        this.tvCommit = tvCommit;
        this.tvTypeTitle = tvTypeTitle;
        this.edSource = edSource;
        this.textView = textView;
        this.textView5 = textView5;
        this.textView7 = textView7;
        this.groupSource = groupSource;
        this.groupLogistics = groupLogistics;
        this.rvBtn = rvBtn;
        // initIntentData replaces its argument with the activity's own extra, so the empty string
        // passed here has no effect.
        initIntentData("");
        //自己的用户名
        tvUser.setText(StrUtils.getStr(UserUtils.getUser().getRealName(), ""));
        // These operator fields only matter for a new record; for an existing one, getDetail swaps
        // in the server model with its own operator.
        iModel.setOperatorId(UserUtils.getUser().getId());
        iModel.setOperatorName(UserUtils.getUser().getRealName());
        //公用监听
        ibBack.setOnClickListener(this);
        tvWarehouse.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvCallInTime.setOnClickListener(this);
        // Defaults the date to now. For an existing record, setViewData overwrites it when the
        // detail response arrives.
        tvTime.setText(TimeUtils.getNowString());
        listAdapter = new InventoryDetailListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getAct()));
        rv.setAdapter(listAdapter);
        // The remarks footer is inflated with no parent and attached to the list adapter, so it
        // scrolls after the last item.
        View footView = LayoutInflater.from(getAct()).inflate(R.layout.foot_rv_list_inventory_remarks, null);
        edRemarks = footView.findViewById(R.id.ed_remarks);
        listAdapter.setFooterView(footView);
        // Must stay after initIntentData, which is what guarantees jumpInventory is non-null here.
        tvTitle.setText(InventoryConst.actTitle(jumpInventory.getFormTag(), "入库记录"));
        NetRequestUtil.getTypes(false, "", null);
    }

    /**
     * Reads the formTag and id from the launching intent, switches labels and visible groups to
     * match the record kind, then decides whether the buttons come from the server or are the
     * fixed submit button.
     */
    @Override
    public void initIntentData(String intentModelString) {
        // The adapter and its click listener are set up before either branch below, because both
        // branches attach it to rvBtn.
        btnListAdapter = new BtnListAdapter(R.layout.item_rv_list_btn, "");
        btnListAdapter.setOnItemClickListener(this);
        intentModelString = getAct().getIntent().getStringExtra("intentModelString");
        if (StrUtils.isNotEmpty(intentModelString)) {
            jumpInventory = JSON.parseObject(intentModelString, JumpInventory.class);
        }
        // A missing or empty extra still yields an object, so the formTag checks below never
        // dereference null. With an unknown tag none of the branches match and only the default
        // labels remain.
        if (jumpInventory == null) {
            jumpInventory = new JumpInventory();
        }
        // Default label for the first row; only the transfer branch changes it.
        textView.setText("所在仓库");
        if ("inbound".equals(jumpInventory.getFormTag())) {
            tvTypeTitle.setText("入库类型");
            textView5.setText("入库人");
            textView7.setText("入库日期");
            groupSource.setVisibility(View.VISIBLE);
            groupLogistics.setVisibility(View.GONE);
        }
        if ("outbound".equals(jumpInventory.getFormTag())) {
            tvTypeTitle.setText("出库类型");
            textView5.setText("出库人");
            textView7.setText("出库日期");
            groupSource.setVisibility(View.GONE);
            groupLogistics.setVisibility(View.GONE);
        }
        // For a transfer, the type row becomes the destination warehouse and the logistics group
        // is shown instead of the source group.
        if ("retrieval".equals(jumpInventory.getFormTag())) {
            textView.setText("调出仓库");
            tvTypeTitle.setText("调入仓库");
            textView5.setText("调出人");
            textView7.setText("调出日期");
            groupSource.setVisibility(View.GONE);
            groupLogistics.setVisibility(View.VISIBLE);
        }
        // An existing record takes its buttons from the server response. A new one gets just the
        // submit button in a single-column grid.
        if (jumpInventory.getId() != null && jumpInventory.getId() > 0L) {
            getDetail(true, jumpInventory.getId(), "");
        } else {
            rvBtn.setLayoutManager(new GridLayoutManager(getAct(), 1));
            rvBtn.setAdapter(btnListAdapter);
            btnListAdapter.setNewInstance(BtnListConst.list(HGCollectionUtils.newArrayList(new String[]{"submit"})));
        }
    }

    @Override
    public void getDetail(boolean loading, long id, String extra) {
        // The record URL is the formTag's base URL plus "/" and the id; for id 42 the path ends in
        // "/42".
        model.get(InventoryConst.getUrl(jumpInventory.getFormTag()) + "/" + id, GetParamUtil.commonParam(), new HttpCallBack<InventoryModel>(loading) {
            @Override
            public void onSuccess(InventoryModel data) {
                // Skips the update when the screen has already gone away before the response
                // returns.
                if (isViewAttached()) {
                    // An empty response leaves the current form and buttons as they were.
                    if (data == null) {
                        return;
                    }
                    // Replacing the whole model means a later save or confirm posts back every
                    // server field, plus whatever the views overwrite.
                    iModel = data;
                    setViewData();
                    // Hidden first, so a record whose button list comes back empty, such as one
                    // already confirmed, shows no action row.
                    rvBtn.setVisibility(View.GONE);
                    List<BtnListModel> btnList = BtnListConst.list(data.getBtnList());
                    if (HGCollectionUtils.isNotEmpty(btnList)) {
                        rvBtn.setVisibility(View.VISIBLE);
                        // up to 4 buttons share one row, more scroll horizontally
                        if (btnList.size() <= 4) {
                            // The span count equals the button count; three buttons give three
                            // equal columns in one row.
                            rvBtn.setLayoutManager(new GridLayoutManager(getAct(), btnList.size()));
                        } else {
                            // With span 1 and horizontal orientation the grid forms one row, with
                            // each button taking its own column.
                            GridLayoutManager manager = new GridLayoutManager(getAct(), 1);
                            manager.setOrientation(GridLayoutManager.HORIZONTAL);
                            rvBtn.setLayoutManager(manager);
                        }
                        rvBtn.setAdapter(btnListAdapter);
                        btnListAdapter.setNewInstance(btnList);
                    }
                }

            }

            @Override
            public void onFail(String nErrorCode, String reason) {
                if (isViewAttached()) {

                }
            }
        });
    }

    /**
     * Copies iModel into the views according to the formTag. The item list and remarks are filled
     * for every kind, and a null model leaves the form untouched.
     */
    @Override
    public void setViewData() {
        if (iModel == null) {
            return;
        }
        if ("inbound".equals(jumpInventory.getFormTag())) {
            tvWarehouse.setText(StrUtils.getStr(iModel.getWarehouse(), ""));
            tvType.setText(StrUtils.getStr(iModel.getInboundOutbound(), ""));
            tvUser.setText(StrUtils.getStr(iModel.getOperatorName(), ""));
            tvTime.setText(StrUtils.getStr(iModel.getInboundOutboundTime(), ""));
            edSource.setText(StrUtils.getStr(iModel.getInboundSources(), ""));
            edAmount.setText(StrUtils.getStr(iModel.getTotalAmount(), ""));
        }
        // Outbound has no source field because its source group is hidden in initIntentData.
        if ("outbound".equals(jumpInventory.getFormTag())) {
            tvWarehouse.setText(StrUtils.getStr(iModel.getWarehouse(), ""));
            tvType.setText(StrUtils.getStr(iModel.getInboundOutbound(), ""));
            tvUser.setText(StrUtils.getStr(iModel.getOperatorName(), ""));
            tvTime.setText(StrUtils.getStr(iModel.getInboundOutboundTime(), ""));
            edAmount.setText(StrUtils.getStr(iModel.getTotalAmount(), ""));
        }
        // Transfer records fill the out/in warehouses, transfer persons, dates and logistics.
        if ("retrieval".equals(jumpInventory.getFormTag())) {
            tvWarehouse.setText(StrUtils.getStr(iModel.getOutWarehouse(), ""));
            tvType.setText(StrUtils.getStr(iModel.getIntoWarehouse(), ""));
            tvUser.setText(StrUtils.getStr(iModel.getTransferPersonName(), ""));
            tvTime.setText(StrUtils.getStr(iModel.getTransferDate(), ""));
            // The call-in date and person belong to the receiving side and are shown only for
            // transfers.
            tvCallInTime.setText(StrUtils.getStr(iModel.getTransferorDate(), ""));
            tvCallInUser.setText(StrUtils.getStr(iModel.getTransferorPersonName(), ""));
            tvLogisticsCompany.setText(StrUtils.getStr(iModel.getLogisticsCompany(), ""));
            edLogisticsNumber.setText(StrUtils.getStr(iModel.getLogisticsNumber(), ""));
            edAmount.setText(StrUtils.getStr(iModel.getTotalAmount(), ""));
        }

        // Replaces the item list with the record's items, so items added earlier on this screen
        // are dropped on reload.
        listAdapter.setNewInstance(iModel.getItems());
        edRemarks.setText(StrUtils.getStr(iModel.getRemarks(), ""));
    }

    /**
     * Opens the picker that matches the kind: inbound types, outbound types, or a warehouse list
     * for transfers. Each writes the chosen display text into tvType.
     */
    @Override
    public void selectType() {
        if ("inbound".equals(jumpInventory.getFormTag())) {
            BoundTypeUtils.getInboundTypeText(getAct(), "", new IQMUIBottomSheet() {
                @Override
                public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean item) {
                    tvType.setText(StrUtils.getStr(item.getText(), ""));

                }
            });
        }
        if ("outbound".equals(jumpInventory.getFormTag())) {
            BoundTypeUtils.getOutboundTypeText(getAct(), "", new IQMUIBottomSheet() {
                @Override
                public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean item) {
                    tvType.setText(StrUtils.getStr(item.getText(), ""));

                }
            });
        }
        if ("retrieval".equals(jumpInventory.getFormTag())) {

            BasicUtils.getWarehouseText(getAct(), "", new IQMUIBottomSheet() {
                @Override
                public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean item) {
                    tvType.setText(StrUtils.getStr(item.getText(), ""));
                }
            });
        }
    }

    /**
     * Adds an item only when its own fromTag is one of the three known kinds. The total is then
     * recomputed over the whole list rather than added to, so it always matches the list.
     */
    @Override
    public void selectModel(CollectionModel model) {
        if ("retrieval".equals(model.getFromTag()) || "inbound".equals(model.getFromTag()) || "outbound".equals(model.getFromTag())) {
            listAdapter.addData(model);
            edAmount.setText(CalUtils.adds(listAdapter.getData(), ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;

            // Opens the item detail screen and passes only the current formTag, as JSON, under the
            // same extra key this screen reads.
            case R.id.img_add:
                JumpInventoryItemDetail detail = new JumpInventoryItemDetail();
                detail.setFormTag(jumpInventory.getFormTag());
                getAct().startActivity(new Intent(getAct(), InventoryDetailActivity.class).putExtra("intentModelString", JSON.toJSONString(detail)));
                break;
            // Only the warehouse name is stored in the view; getIModel and getConfirmModel later
            // turn the name back into an id with getWarehouseId.
            case R.id.tv_warehouse:
                BasicUtils.getWarehouseText(getAct(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean item) {
                        tvWarehouse.setText(StrUtils.getStr(item.getText(), ""));
                    }
                });
                break;
            case R.id.tv_type:
                selectType();
                break;
            // The picker starts from the text already in the field and writes the chosen time back
            // into the same view.
            case R.id.tv_time:
                HGTimeUtils.getTime(getAct(), tvTime, tvTime.getText().toString(), HGTimeUtils.STR_Y_M_D_H_M_SS, 4, 0, "", HGTimeUtils.true_6);
                break;
            case R.id.tv_call_in_time:
                HGTimeUtils.getTime(getAct(), tvCallInTime, tvCallInTime.getText().toString(), HGTimeUtils.STR_Y_M_D_H_M_SS, 4, 0, "", HGTimeUtils.true_6);
                break;

        }
    }

    /**
     * Maps the type text shown in tvType to its stored value for inbound and outbound records.
     */
    @Override
    public String getBoundType(String type) {
        if ("inbound".equals(jumpInventory.getFormTag())) {
            return BoundTypeUtils.getInboundTypeValue(type);
        }
        if ("outbound".equals(jumpInventory.getFormTag())) {
            return BoundTypeUtils.getOutboundTypeValue(type);
        }
        // Transfers have no bound type: tvType holds the destination warehouse name.
        return null;
    }

    /**
     * Returns true for inbound, false for outbound and transfer, and null for an unknown tag. That
     * value goes straight into setInbound.
     */
    @Override
    public Boolean inbound() {
        if ("inbound".equals(jumpInventory.getFormTag())) {
            return true;
        }
        if ("outbound".equals(jumpInventory.getFormTag())) {
            return false;
        }
        if ("retrieval".equals(jumpInventory.getFormTag())) {
            return false;
        }
        return null;
    }

    /**
     * Checks the four common rows in order and returns null at the first empty one. Each message
     * is built from the row's current label, so for a transfer with no warehouse the text is
     * "请选择调出仓库".
     */
    @Override
    public InventoryModel getIModel() {
        if (CheckUtils.valueIsEmpty(tvWarehouse.getText().toString(), "请选择" + textView.getText().toString())) {
            return null;
        }
        if (CheckUtils.valueIsEmpty(tvType.getText().toString(), "请选择" + tvTypeTitle.getText().toString())) {
            return null;
        }
        if (CheckUtils.valueIsEmpty(tvUser.getText().toString(), "请选择" + textView5.getText().toString())) {
            return null;
        }
        if (CheckUtils.valueIsEmpty(tvTime.getText().toString(), "请选择" + textView7.getText().toString())) {
            return null;
        }
        // Transfers also need the call-in user and fill the out/in warehouse, dates, both
        // transfer persons and logistics; the common fields below are still written as well.
        if ("retrieval".equals(jumpInventory.getFormTag())) {
            if (CheckUtils.valueIsEmpty(tvCallInUser.getText().toString(), "请输入调入人")) {
                return null;
            } else {
                // For a transfer, the first row is the source warehouse and tvType is the
                // destination, and each name is resolved to its id.
                iModel.setOutWarehouse(tvWarehouse.getText().toString());
                iModel.setOutWarehouseId(BasicUtils.getWarehouseId(tvWarehouse.getText().toString()));
                iModel.setIntoWarehouse(tvType.getText().toString());//调入仓库
                iModel.setIntoWarehouseId(BasicUtils.getWarehouseId(tvType.getText().toString()));
                iModel.setTransferDate(tvTime.getText().toString());//调出
                iModel.setTransferorDate(tvCallInTime.getText().toString());
                // The transferring person is the current user; the receiving person is the one
                // typed in.
                iModel.setTransferPersonId(UserUtils.getUser().getId());
                iModel.setTransferPersonName(UserUtils.getUser().getRealName());
                // Only a typed name exists for the receiving person, so the id is cleared rather
                // than kept from an earlier load.
                iModel.setTransferorPersonId(null);
                iModel.setTransferorPersonName(tvCallInUser.getText().toString());
                iModel.setLogisticsCompany(tvLogisticsCompany.getText().toString());
                iModel.setLogisticsNumber(edLogisticsNumber.getText().toString());
            }

        }

        // The common fields are written for every kind. For a transfer, warehouse and warehouseId
        // repeat the source warehouse.
        iModel.setWarehouse(tvWarehouse.getText().toString());
        iModel.setWarehouseId(BasicUtils.getWarehouseId(tvWarehouse.getText().toString()));
        iModel.setInboundOutbound(tvType.getText().toString());
        // getBoundType returns null for transfers, so no type value is sent for them.
        iModel.setInboundOutboundType(getBoundType(tvType.getText().toString()));
        iModel.setInboundOutboundTime(tvTime.getText().toString());
        iModel.setInbound(inbound());
        iModel.setTotalAmount(edAmount.getText().toString());
        iModel.setInboundSources(edSource.getText().toString());
        // Sends the adapter's current list, including any items added through selectModel.
        iModel.setItems(listAdapter.getData());
        iModel.setRemarks(edRemarks.getText().toString());
        return iModel;
    }

    /**
     * Validates and collects the form, posts it as a JSON body to the formTag's base URL and
     * closes the screen on success. The id and extra arguments are not used.
     */
    @Override
    public void save(boolean loading, long id, String extra) {
        InventoryModel inventoryModel = getIModel();
        if (inventoryModel == null) {
            return;
        }
        // Posts without query parameters; the record itself is the request body.
        model.post(InventoryConst.getUrl(jumpInventory.getFormTag()), null, JSON.toJSONString(inventoryModel), new HttpCallBack<Object>(loading) {
            @Override
            public void onSuccess(Object data) {
                if (isViewAttached()) {
                    Toasts.showToast("保存成功");
                    getAct().finish();
                }
            }

            @Override
            public void onFail(String nErrorCode, String reason) {
                if (isViewAttached()) {

                }
            }
        });
    }

    /**
     * Confirms an existing record. It collects the form through getConfirmModel, posts it to the
     * confirm URL and reloads the details so the button row reflects the new state.
     */
    @Override
    public void confirm(boolean loading, String extra) {
        InventoryModel confirmModel = getConfirmModel();
        if (confirmModel == null) {
            return;
        }
        model.post(InventoryConst.getConfirmUrl(jumpInventory.getFormTag()), null, JSON.toJSONString(confirmModel), new HttpCallBack<Object>(loading) {
            @Override
            public void onSuccess(Object data) {
                if (isViewAttached()) {
                    Toasts.showToast("确认成功");
                    getDetail(true, jumpInventory.getId(), "");
                }
            }

            @Override
            public void onFail(String nErrorCode, String reason) {
                if (isViewAttached()) {

                }
            }
        });
    }

    /**
     * Works only for a record that has an id. A confirmation dialog comes first, and the cancel
     * request is sent only from its confirm callback.
     */
    @Override
    public void cancel(boolean loading, String extra) {
        if (jumpInventory.getId() != null && jumpInventory.getId() > 0L) {
            // The dialog's confirm action posts to the cancel URL with the id in both the path
            // builder and the parameters, then reloads the details.
            PopupUtils.showDialog(getAct(), "提示", "取消", "再看看", "确定", true, "", new IHintDialogListener() {
                @Override
                public void iHintSure(String extra) {
                    //取消按钮
                    model.post(InventoryConst.getCancelUrl(jumpInventory.getFormTag(), jumpInventory.getId()), GetParamUtil.commonParam(new Pair<String, Object>("id", jumpInventory.getId())), new HttpCallBack<Object>(loading) {
                        @Override
                        public void onSuccess(Object data) {
                            if (isViewAttached()) {
                                Toasts.showToast("取消成功");
                                getDetail(true, jumpInventory.getId(), "");
                            }
                        }

                        @Override
                        public void onFail(String nErrorCode, String reason) {
                            if (isViewAttached()) {

                            }
                        }
                    });
                }

                // Dismissing the dialog leaves the record as it is.
                @Override
                public void iHintCancel(String extra) {

                }
            });
        }

    }

    /**
     * Only for a saved record. It posts to a fixed path with the id appended, for every formTag,
     * and reloads the details on success.
     */
    @Override
    public void confirmWarehousing(boolean loading, String extra) {
        if (jumpInventory.getId() != null && jumpInventory.getId() > 0L) {
            //确认入库按钮
            model.post("authc/calverel/confirmWarehousing/" + jumpInventory.getId(), GetParamUtil.commonParam(), new HttpCallBack<Object>(loading) {
                @Override
                public void onSuccess(Object data) {
                    if (isViewAttached()) {
                        Toasts.showToast("确认入库成功");
                        getDetail(true, jumpInventory.getId(), "");
                    }
                }

                @Override
                public void onFail(String nErrorCode, String reason) {
                    if (isViewAttached()) {

                    }
                }
            });
        }

    }

    /**
     * Runs the same checks and writes the same fields as getIModel, so a confirm sends the same
     * body shape as a save. A change to one needs the same change in the other.
     */
    @Override
    public InventoryModel getConfirmModel() {
        if (CheckUtils.valueIsEmpty(tvWarehouse.getText().toString(), "请选择" + textView.getText().toString())) {
            return null;
        }
        if (CheckUtils.valueIsEmpty(tvType.getText().toString(), "请选择" + tvTypeTitle.getText().toString())) {
            return null;
        }
        if (CheckUtils.valueIsEmpty(tvUser.getText().toString(), "请选择" + textView5.getText().toString())) {
            return null;
        }
        if (CheckUtils.valueIsEmpty(tvTime.getText().toString(), "请选择" + textView7.getText().toString())) {
            return null;
        }
        if ("retrieval".equals(jumpInventory.getFormTag())) {
            if (CheckUtils.valueIsEmpty(tvCallInUser.getText().toString(), "请输入调入人")) {
                return null;
            } else {
                iModel.setOutWarehouse(tvWarehouse.getText().toString());
                iModel.setOutWarehouseId(BasicUtils.getWarehouseId(tvWarehouse.getText().toString()));
                iModel.setIntoWarehouse(tvType.getText().toString());//调入仓库
                iModel.setIntoWarehouseId(BasicUtils.getWarehouseId(tvType.getText().toString()));
                iModel.setTransferDate(tvTime.getText().toString());//调出
                iModel.setTransferorDate(tvCallInTime.getText().toString());
                iModel.setTransferPersonId(UserUtils.getUser().getId());
                iModel.setTransferPersonName(UserUtils.getUser().getRealName());
                iModel.setTransferorPersonId(null);
                iModel.setTransferorPersonName(tvCallInUser.getText().toString());
                iModel.setLogisticsCompany(tvLogisticsCompany.getText().toString());
                iModel.setLogisticsNumber(edLogisticsNumber.getText().toString());
            }

        }

        iModel.setWarehouse(tvWarehouse.getText().toString());
        iModel.setWarehouseId(BasicUtils.getWarehouseId(tvWarehouse.getText().toString()));
        iModel.setInboundOutbound(tvType.getText().toString());
        iModel.setInboundOutboundType(getBoundType(tvType.getText().toString()));
        iModel.setInboundOutboundTime(tvTime.getText().toString());
        iModel.setInbound(inbound());
        iModel.setTotalAmount(edAmount.getText().toString());
        iModel.setInboundSources(edSource.getText().toString());
        iModel.setItems(listAdapter.getData());
        iModel.setRemarks(edRemarks.getText().toString());
        return iModel;
    }

    /**
     * Only btnListAdapter registers this listener in this class, so position indexes its data. A
     * button value that matches none of the four constants is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BtnListModel model = btnListAdapter.getData().get(position);
        if (model == null) {
            return;
        }
        if (BtnListConst.SUBMIT.first.equals(model.getValue())) {
            // The -1 id is never read by save, which always posts a new record to the base URL.
            save(true, -1L, "");
        } else if (BtnListConst.CONFIRM.first.equals(model.getValue())) {
            confirm(true, "");
        } else if (BtnListConst.CANCEL.first.equals(model.getValue())) {
            cancel(true, "");
        } else if (BtnListConst.WAREHOUSING.first.equals(model.getValue())) {
            confirmWarehousing(true, "");
        }
    }
}
