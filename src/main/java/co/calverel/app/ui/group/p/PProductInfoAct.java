/*
 * Presenter for a group-purchase product form: it binds the screen's inputs, loads an existing
 * product by the intent "id", fills the form and builds a grid of action buttons from the server's
 * button list. The action buttons and the title popup lead to one of these: save, list for
 * subscription, withdraw, end subscription or refund. Each of these posts to the server and, on
 * success, broadcasts EventGroupProductList. The mutable gpModel and the id field are shared by
 * all of these paths. One of the two initWeight variants must run first, because every other
 * method reads the view fields they assign.
 */
package co.calverel.app.ui.group.p;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.adapter.BtnListAdapter;
import co.calverel.app.common.adapter.CommonPicAdapter;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.common.model.BtnListConst;
import co.calverel.app.common.model.BtnListModel;
import co.calverel.app.common.model.CommonFile;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.BoolUtils;
import co.calverel.app.tlgutils.CheckUtils;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.tlgutils.adapter.QMUILItemClick;
import co.calverel.app.tlgutils.listener.IHintDialogListener;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;
import co.calverel.app.ui.collection.OrderListActivity;
import co.calverel.app.ui.collection.model.JumpOrderList;
import co.calverel.app.ui.group.c.CProductInfoAct;
import co.calverel.app.ui.group.model.EventGroupProductList;
import co.calverel.app.ui.group.model.GroupConst;
import co.calverel.app.ui.group.model.GroupProductModel;
import co.calverel.app.ui.userselect.UserSelectActivity;
import co.calverel.app.ui.userselect.model.JumpUSelect;
import co.calverel.app.ui.userselect.model.USelectModel;
import co.calverel.app.uploadfile.UploadFile;
import co.calverel.app.uploadfile.UploadFileListener;
import co.calverel.app.uploadfile.UploadFileModel;
import co.calverel.app.uploadfileutil.ImageConfig;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evdario.hmyg.model.extra.QMUIListModel;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the form's pickers, the title popup (itemClick), the action
 * button grid (onItemClick) and image upload results (iUploadListener), so every user action on
 * the screen is routed back into this presenter.
 */
public class PProductInfoAct extends BasePresenter<CProductInfoAct.IVProductInfoAct> implements CProductInfoAct.IPProductInfoAct, UploadFileListener, View.OnClickListener, QMUILItemClick, OnItemClickListener {

    /**
     * Popup label matched by text in itemClick; it is offered only when the screen was opened with
     * a positive id.
     */
    private final static String REFUND = "退款";

    /**
     * Popup label listed in the title menu; itemClick has no branch for it.
     */
    private final static String CONFIRM_RECEIPT = "确认收货";

    /**
     * Kept separately from the view held by BasePresenter; the rest of this class reaches the
     * screen through getAct() and getContext() instead.
     */
    private CProductInfoAct.IVProductInfoAct mView;

    /**
     * Form views below stay null until initWeight or findView assigns them, so any call that
     * touches them before that throws.
     */
    private EditText edName;
    private EditText edNumber;
    private TextView tvClassification;
    private EditText edCount;
    private TextView tvUnit;
    private EditText edEdition;
    private TextView tvDenomination;
    private EditText edCrownStart;
    private EditText edCrownEnd;
    private EditText edProductDesc;
    private EditText edPurCount;
    private TextView tvPurUnit;
    private TextView tvPurLevel;
    private RadioButton gbNoLimit;
    private RadioButton gbByLevel;
    private RadioButton gbByRecommend;
    private EditText edRecommend;
    private EditText edPurPrice;
    private EditText edServiceRate;
    private EditText edInAdvanceAmount;
    /**
     * groupRecommend is shown only while the by-recommend radio is checked; groupWarehouse is
     * forced visible during setup.
     */
    private Group groupRecommend, groupWarehouse;
    private TextView tvPayEndDate;
    private TextView tvPurEndDate;
    private TextView tvSupplyPhone;
    private TextView tvPayDate;

    private RadioGroup rg;

    private RecyclerView rvBtn;
    private CheckBox swPlatformHosting;
    private TextView tvWarehouse;
    private TextView tvSubmit;
    private TextView tvOnLine;
    private TextView tvFinish;
    private TextView tvMore;

    private ImageView imgTitleRight;

    /**
     * Image grid adapter; it always starts with one empty CommonFile item, and in the
     * header/footer layout it also hosts the form views.
     */
    private CommonPicAdapter picAdapter;
    /**
     * Adapter for the bottom action buttons; its items are replaced by getDetail, and taps come
     * back to onItemClick.
     */
    private BtnListAdapter btnListAdapter;

    /**
     * Only the long initWeight variant sets this, so getDetail null-checks it before changing
     * visibility.
     */
    private LinearLayout lineaBottom;

    /**
     * Handles picking and uploading images; activity results must be forwarded to it through
     * onActResult, and finished uploads arrive in iUploadListener.
     */
    private UploadFile uploadFile;

    /**
     * Working product model. It starts empty, is replaced wholesale by a successful detail load,
     * and is then mutated by the radio listener, productModel and selectSupplyPhone.
     */
    private GroupProductModel gpModel = null;

    /**
     * Creates an empty model so the radio listener and productModel can write to it even when no
     * detail has been loaded.
     */
    public PProductInfoAct(CProductInfoAct.IVProductInfoAct mView) {
        this.mView = mView;
        gpModel = new GroupProductModel();
    }

    /**
     * Product id read from the intent extra "id", with -1 as the default; a value of zero or less
     * marks a new, unsaved product.
     */
    private long id;

    /**
     * Setup for a layout whose views are all passed in directly. It stores them, wires the
     * listeners, prepares the image picker and button adapter, then loads the detail immediately.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void initWeight(ImageView ibBack, TextView tvTitle, EditText edName, EditText edNumber, EditText edCount, TextView tvUnit, EditText edEdition, TextView tvDenomination, EditText edProductDesc, EditText edCrownStart, EditText edCrownEnd, RecyclerView rvPic, TextView tvPurUnit, EditText edPurCount, TextView tvPurLevel, RadioButton gbNoLimit, RadioButton gbByLevel, RadioButton gbByRecommend, RadioGroup rg, EditText edRecommend, EditText edPurPrice, TextView tvPurEndDate, TextView tvPayEndDate, EditText edInAdvanceAmount, EditText edServiceRate, TextView tvSupplyPhone, TextView tvPayDate, TextView tvClassification, TextView tvMore, TextView tvFinish, TextView tvOnLine, TextView tvSubmit, Group groupWarehouse, CheckBox swPlatformHosting, TextView tvWarehouse, ImageView imgTitleRight, Group groupRecommend, RecyclerView rvBtn, LinearLayout lineaBottom) {

        this.imgTitleRight = imgTitleRight;

        this.groupRecommend = groupRecommend;
        this.groupWarehouse = groupWarehouse;
        this.swPlatformHosting = swPlatformHosting;
        this.tvWarehouse = tvWarehouse;
        this.tvSubmit = tvSubmit;
        this.tvOnLine = tvOnLine;
        this.tvFinish = tvFinish;
        this.tvMore = tvMore;
        this.tvClassification = tvClassification;
        this.edName = edName;
        this.edNumber = edNumber;
        this.edCount = edCount;
        this.tvUnit = tvUnit;
        this.edEdition = edEdition;
        this.tvDenomination = tvDenomination;
        this.edProductDesc = edProductDesc;
        this.edCrownStart = edCrownStart;
        this.edCrownEnd = edCrownEnd;
        this.tvPurUnit = tvPurUnit;
        this.edPurCount = edPurCount;
        this.tvPurLevel = tvPurLevel;
        this.gbNoLimit = gbNoLimit;
        this.gbByLevel = gbByLevel;
        this.gbByRecommend = gbByRecommend;
        this.edRecommend = edRecommend;
        this.edPurPrice = edPurPrice;
        this.tvPayDate = tvPayDate;
        this.tvSupplyPhone = tvSupplyPhone;
        this.edServiceRate = edServiceRate;
        this.edInAdvanceAmount = edInAdvanceAmount;
        this.tvPayEndDate = tvPayEndDate;
        this.tvPurEndDate = tvPurEndDate;

        this.rvBtn = rvBtn;

        this.lineaBottom = lineaBottom;

        // Sets the screen title text shown in the header bar.
        tvTitle.setText("产品信息");

        // Each picker field sends its click to onClick, which dispatches on the view id.
        tvClassification.setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvDenomination.setOnClickListener(this);
        tvPurUnit.setOnClickListener(this);
        tvPurLevel.setOnClickListener(this);
        tvPayEndDate.setOnClickListener(this);
        tvPurEndDate.setOnClickListener(this);
        tvPayDate.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        tvSupplyPhone.setOnClickListener(this);
        tvWarehouse.setOnClickListener(this);

        // The title icon opens the action popup; it is made visible here because the same icon may
        // be hidden in other screens' layouts.
        imgTitleRight.setOnClickListener(this);
        imgTitleRight.setVisibility(View.VISIBLE);
        groupWarehouse.setVisibility(View.VISIBLE);
        ImageUtils.loadResImage(imgTitleRight, R.mipmap.icon_yuandian_2);

        // Keeps gpModel's subscribe sequence in step with the radio selection. Only the
        // by-recommend option reveals the recommendation input; the other two hide it.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.gb_no_limit:
                        gpModel.setSubscribeSequence(GroupConst.SEQUENCE_1);
                        groupRecommend.setVisibility(View.GONE);
                        break;
                    case R.id.gb_by_level:
                        gpModel.setSubscribeSequence(GroupConst.SEQUENCE_2);
                        groupRecommend.setVisibility(View.GONE);
                        break;
                    case R.id.gb_by_recommend:
                        gpModel.setSubscribeSequence(GroupConst.SEQUENCE_3);
                        groupRecommend.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Uses request code COLLECTION_7005 and pictures only, with at most MAX_SIZE_9 images;
        // onActResult must pass matching results back to this instance.
        uploadFile = new UploadFile(getContext(), this);
        uploadFile.setRequestCode(ImageConfig.COLLECTION_7005);
        uploadFile.setSelectSource(UploadFile.sourcePic);
        uploadFile.setMaxSelect(ImageConfig.MAX_SIZE_9);
        uploadFile.setPicRvHeadText("参考图片");
        picAdapter = ViewUtils.getPicAdapter(rvPic, uploadFile);
        // Seeds the grid with one blank CommonFile item, which the grid uses as the add-picture
        // slot.
        picAdapter.addData(new CommonFile());

        // The empty second argument is passed through to BtnListAdapter unchanged.
        btnListAdapter = new BtnListAdapter(R.layout.item_rv_list_btn, "");
        btnListAdapter.setOnItemClickListener(this);

        // Must be read before getDetail, which branches on it and reuses it for later refunds and
        // reloads.
        id = getAct().getIntent().getLongExtra("id", -1);

        // Loads with the loading indicator on; for a new product this only installs the submit
        // button.
        getDetail(true, id, "");
    }

    /**
     * Setup for a layout where the form lives in a header and footer attached to the picture
     * RecyclerView. Everything except the title and icon happens in a task posted 10 ms later on
     * the UI thread, so fields stay null until that task runs.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void initWeight(ImageView ibBack, TextView tvTitle, ImageView imgTitleRight, RecyclerView rvPic, RecyclerView rvBtn) {
        tvTitle.setText("产品信息");
        ImageUtils.loadResImage(imgTitleRight, R.mipmap.icon_yuandian_2);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {

                // The views arrive as effectively final parameters and are copied into the fields
                // inside the task.
                PProductInfoAct.this.rvBtn = rvBtn;

                // Has to be assigned before findView below, because findView registers a click
                // listener on imgTitleRight.
                PProductInfoAct.this.imgTitleRight = imgTitleRight;

                ibBack.setOnClickListener(PProductInfoAct.this);

                // Inflated without a parent, because the adapter attaches the header view itself.
                View headerView = LayoutInflater.from(getAct()).inflate(R.layout.act_product_info_header, null);

                View footView = LayoutInflater.from(getAct()).inflate(R.layout.act_product_info_foot, null);

                // Binds every form field from the two inflated views and wires their listeners and
                // the radio group.
                findView(headerView, footView);

                uploadFile = new UploadFile(getContext(), PProductInfoAct.this);
                uploadFile.setRequestCode(ImageConfig.COLLECTION_7005);
                uploadFile.setSelectSource(UploadFile.sourcePic);
                uploadFile.setMaxSelect(ImageConfig.MAX_SIZE_9);
                uploadFile.setPicRvHeadText("参考图片");
                picAdapter = ViewUtils.getPicAdapter(rvPic, uploadFile);
                // The header goes in at index 0 and the footer at the end, so the images render
                // between the product fields and the purchase terms.
                picAdapter.addHeaderView(headerView, 0);
                picAdapter.setFooterView(footView);
                // The blank add-slot item is added after the header and footer are attached,
                // matching the other setup path.
                picAdapter.addData(new CommonFile());

                btnListAdapter = new BtnListAdapter(R.layout.item_rv_list_btn, "");
                btnListAdapter.setOnItemClickListener(PProductInfoAct.this);

                // Reads the id inside the deferred task, so getDetail sees it in the same run.
                PProductInfoAct.this.id = getAct().getIntent().getLongExtra("id", -1);

                getDetail(true, PProductInfoAct.this.id, "");

            }
        }, 10);
    }

    /**
     * Looks up the product fields in the header and the purchase fields in the footer, then
     * repeats the listener wiring of the long initWeight. It relies on imgTitleRight already being
     * set.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void findView(View headerView, View footView) {
        edName = headerView.findViewById(R.id.ed_name);
        edNumber = headerView.findViewById(R.id.ed_number);
        tvClassification = headerView.findViewById(R.id.tv_classification);
        edCount = headerView.findViewById(R.id.ed_count);
        tvUnit = headerView.findViewById(R.id.tv_unit);
        edEdition = headerView.findViewById(R.id.ed_edition);
        tvDenomination = headerView.findViewById(R.id.tv_denomination);
        edCrownStart = headerView.findViewById(R.id.ed_crown_start);
        edCrownEnd = headerView.findViewById(R.id.ed_crown_end);

        edProductDesc = footView.findViewById(R.id.ed_product_desc);
        swPlatformHosting = footView.findViewById(R.id.sw_platform_hosting);
        tvWarehouse = footView.findViewById(R.id.tv_warehouse);
        edPurCount = footView.findViewById(R.id.ed_pur_count);
        tvPurUnit = footView.findViewById(R.id.tv_pur_unit);
        tvPurLevel = footView.findViewById(R.id.tv_pur_level);
        gbNoLimit = footView.findViewById(R.id.gb_no_limit);
        gbByLevel = footView.findViewById(R.id.gb_by_level);
        edRecommend = footView.findViewById(R.id.ed_recommend);
        gbByRecommend = footView.findViewById(R.id.gb_by_recommend);
        edPurPrice = footView.findViewById(R.id.ed_pur_price);
        tvPurEndDate = footView.findViewById(R.id.tv_pur_end_date);
        tvPayEndDate = footView.findViewById(R.id.tv_pay_end_date);
        edInAdvanceAmount = footView.findViewById(R.id.ed_in_advance_amount);
        edServiceRate = footView.findViewById(R.id.ed_service_rate);
        tvSupplyPhone = footView.findViewById(R.id.tv_supply_phone);
        tvPayDate = footView.findViewById(R.id.tv_pay_date);
        groupWarehouse = footView.findViewById(R.id.group_warehouse);
        groupRecommend = footView.findViewById(R.id.group_recommend);

        rg = footView.findViewById(R.id.rg);
        // The warehouse group is set visible here and again below; either call alone gives the
        // same result.
        groupWarehouse.setVisibility(View.VISIBLE);
        tvClassification.setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvDenomination.setOnClickListener(this);
        tvPurUnit.setOnClickListener(this);
        tvPurLevel.setOnClickListener(this);
        tvPayEndDate.setOnClickListener(this);
        tvPurEndDate.setOnClickListener(this);
        tvPayDate.setOnClickListener(this);
        tvSupplyPhone.setOnClickListener(this);
        tvWarehouse.setOnClickListener(this);

        imgTitleRight.setOnClickListener(this);
        imgTitleRight.setVisibility(View.VISIBLE);
        groupWarehouse.setVisibility(View.VISIBLE);

        // Same mapping as the long setup: sequence 1 or 2 hides the recommendation input, and
        // sequence 3 shows it.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.gb_no_limit:
                        gpModel.setSubscribeSequence(GroupConst.SEQUENCE_1);
                        groupRecommend.setVisibility(View.GONE);
                        break;
                    case R.id.gb_by_level:
                        gpModel.setSubscribeSequence(GroupConst.SEQUENCE_2);
                        groupRecommend.setVisibility(View.GONE);
                        break;
                    case R.id.gb_by_recommend:
                        gpModel.setSubscribeSequence(GroupConst.SEQUENCE_3);
                        groupRecommend.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Dispatches view clicks by id. Most branches open a picker whose selection is written
     * straight into the matching TextView, and productModel later reads that text back and
     * validates it.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_classification:
                // Bottom-sheet picker for the classification; the text is later turned into an id
                // by BasicUtils.getClassificationId.
                BasicUtils.getClassificationText(getAct(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvClassification.setText(bean.getText());
                    }
                });

                break;

            case R.id.tv_denomination:
                BasicUtils.getDenominationTypeText(getAct(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvDenomination.setText(bean.getText());
                    }
                });
                break;

            case R.id.tv_unit:

                BasicUtils.getUnitTypeText(getAct(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        // A tab is appended to the unit text, and productModel trims it off before
                        // lookup. For example, a picked unit "X" is shown as "X\t", then trimmed
                        // back to "X" for setUnit and getUnitValue.
                        tvUnit.setText(bean.getText() + "\t");
                    }
                });
                break;

            case R.id.tv_pay_date:

                // Date-time picker writing into the field in the "yyyy-MM-dd HH:mm" format, seeded
                // with the field's current text.
                HGTimeUtils.getTime(getAct(), tvPayDate, tvPayDate.getText().toString(), "yyyy-MM-dd HH:mm", 4, 3, "", HGTimeUtils.true_5);
                break;

            case R.id.tv_pay_end_date:

                HGTimeUtils.getTime(getAct(), tvPayEndDate, tvPayEndDate.getText().toString(), "yyyy-MM-dd HH:mm", 4, 3, "", HGTimeUtils.true_5);

                break;

            case R.id.tv_pur_end_date:

                HGTimeUtils.getTime(getAct(), tvPurEndDate, tvPurEndDate.getText().toString(), "yyyy-MM-dd HH:mm", 4, 3, "", HGTimeUtils.true_5);

                break;

            case R.id.tv_pur_level:

                // Level picker; the text it writes is turned back into a value by
                // GroupConst.getLevelValue in productModel.
                GroupConst.getLevel(getAct(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvPurLevel.setText(bean.getText());
                    }
                });

                break;

            case R.id.tv_pur_unit:

                BasicUtils.getUnitTypeText(getAct(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position,
                                            BottomSheetBean bean) {
                        // Same tab suffix as the unit picker; it is trimmed away again at the
                        // sequence-unit setters.
                        tvPurUnit.setText(bean.getText() + "\t");
                    }
                });

                break;


            case R.id.tv_supply_phone:

                // Opens the user selector tagged "productInfoSupplyPhone"; selectSupplyPhone is
                // the method that applies a chosen user to this field.
                JumpUSelect jumpUSelect = new JumpUSelect();
                jumpUSelect.setFormTag("productInfoSupplyPhone");
                getAct().startActivity(new Intent(getAct(), UserSelectActivity.class).putExtra("intentModelString", JSON.toJSONString(jumpUSelect)));

                break;

            case R.id.img_title_right:

                List<QMUIListModel> listModels;

                // An existing product gets the refund entry as well. For example, id -1 yields
                // three entries and id 12 yields four.
                if (id > 0) {
                    listModels = PopupUtils.listModels(GROUP_ORDER, CONFIRM_RECEIPT, LIVE_SALE, REFUND);
                } else {
                    listModels = PopupUtils.listModels(GROUP_ORDER, CONFIRM_RECEIPT, LIVE_SALE);
                }

                // Shows the menu anchored on the tapped title icon; a chosen entry comes back
                // through itemClick.
                PopupUtils.showPopupAboveView(getAct(), view, listModels, 300, this);

                break;

            case R.id.ib_back:

                // Back closes the activity without saving.
                getAct().finish();

                break;

            case R.id.tv_warehouse:

                // Warehouse picker; productModel derives the warehouse id from the text written
                // here.
                BasicUtils.getWarehouseText(getAct(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position,
                                            BottomSheetBean bean) {
                        tvWarehouse.setText(bean.getText());
                    }
                });

                break;
            default:
        }

    }

    /**
     * For a new product it only sets up a single submit button. Otherwise it fetches the product,
     * copies every field into the form and builds the action buttons from the server's button
     * list.
     */
    @Override
    public void getDetail(boolean loadingStatus, long id, String extra) {

        if (id <= 0) {

            // new product: only a submit button, laid out right-to-left
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getAct(), 2) {
                // With two columns and right-to-left layout, the lone submit button lands in the
                // right-hand column.
                @Override
                protected boolean isLayoutRTL() {
                    return true;
                }
            };
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

            rvBtn.setLayoutManager(gridLayoutManager);
            rvBtn.setAdapter(btnListAdapter);

            BtnListModel btnListModel = new BtnListModel();
            btnListModel.setText(BtnListConst.SUBMIT.second);
            btnListModel.setValue(BtnListConst.SUBMIT.first);
            List<BtnListModel> list = new ArrayList<>();
            list.add(btnListModel);
            btnListAdapter.setList(list);

            // No network request is made for a new product, and gpModel stays the empty model from
            // the constructor.
            return;
        }

        // GET for the product with the common query parameters; the id is appended to the path.
        model.get("authc/calverel/groupPurchase/" + id, GetParamUtil.commonParam(), new HttpCallBack<GroupProductModel>(loadingStatus) {
            @Override
            public void onSuccess(GroupProductModel groupProductModel) {

                // The screen may have closed while the request ran, so the views are left alone in
                // that case.
                if (!isViewAttached()) {
                    return;
                }

                if (groupProductModel == null) {
                    return;
                }

                // Replacing the model keeps server-only values such as the product id. Later
                // productModel calls edit this same object, so withdraw and subscriptionEnd can
                // read its id.
                gpModel = groupProductModel;

                edName.setText(StrUtils.getStr(gpModel.getProductName(), ""));
                edNumber.setText(StrUtils.getStr(gpModel.getNumber(), ""));
                tvClassification.setText(StrUtils.getStr(gpModel.getClassification(), ""));
                edCount.setText(StrUtils.getStr(gpModel.getCount(), ""));
                tvUnit.setText(StrUtils.getStr(gpModel.getUnit(), ""));
                edEdition.setText(StrUtils.getStr(gpModel.getEdition(), ""));
                tvDenomination.setText(StrUtils.getStr(gpModel.getDenomination(), ""));
                edCrownStart.setText(StrUtils.getStr(gpModel.getCrown(), ""));
                edCrownEnd.setText(StrUtils.getStr(gpModel.getCrownNumber(), ""));
                edProductDesc.setText(StrUtils.getStr(gpModel.getProductIntroduction(), ""));
                edPurCount.setText(StrUtils.getStr(gpModel.getMinimumQuantity(), ""));
                tvPurUnit.setText(StrUtils.getStr(gpModel.getSequenceUnit(), ""));
                tvPurLevel.setText(GroupConst.getLevelText(gpModel.getMinimumPurchaseLevel()));
                // Comparing through Integer.equals tolerates a null sequence, in which case no
                // radio gets checked. Checking a radio fires the group listener, which writes the
                // same sequence back and sets the recommendation input's visibility.
                if (Integer.valueOf(GroupConst.SEQUENCE_1).equals(gpModel.getSubscribeSequence())) {
                    gbNoLimit.setChecked(true);
                }
                if (Integer.valueOf(GroupConst.SEQUENCE_2).equals(gpModel.getSubscribeSequence())) {
                    gbByLevel.setChecked(true);
                }
                if (Integer.valueOf(GroupConst.SEQUENCE_3).equals(gpModel.getSubscribeSequence())) {
                    gbByRecommend.setChecked(true);
                }
                edRecommend.setText(StrUtils.getStr(gpModel.getDirectionalRecommend(), ""));
                edPurPrice.setText(StrUtils.getStr(gpModel.getSubscribePrice(), ""));
                tvPurEndDate.setText(StrUtils.getStr(gpModel.getSubscribeCutoff(), ""));
                tvPayEndDate.setText(StrUtils.getStr(gpModel.getPaymentCutoff(), ""));
                edInAdvanceAmount.setText(StrUtils.getStr(gpModel.getSubscribeAdvancePayment(), ""));
                edServiceRate.setText(StrUtils.getStr(gpModel.getServiceRate(), ""));
                tvSupplyPhone.setText(StrUtils.getStr(gpModel.getSupplierPhone(), ""));
                tvPayDate.setText(StrUtils.getStr(gpModel.getPaymentDate(), ""));
                edRecommend.setText(StrUtils.getStr(gpModel.getDirectionalRecommend(), ""));
                // A missing hosting flag shows as unchecked.
                swPlatformHosting.setChecked(BoolUtils.value(gpModel.getPlatformHosting(), false));
                tvWarehouse.setText(StrUtils.getStr(gpModel.getWarehouseName(), ""));

                // Fills the image grid from the server images, capped at MAX_SIZE_9.
                ViewUtils.setAdapter(picAdapter, gpModel.getImages(), ImageConfig.MAX_SIZE_9);

                if (HGCollectionUtils.isNotEmpty(gpModel.getBtnList())) {

                    // Hidden first and shown again only when at least one mapped button remains.
                    if (lineaBottom != null) {
                        lineaBottom.setVisibility(View.GONE);
                    }

                    // These two actions are dropped from the server's list, so they never get a
                    // button on this screen.
                    gpModel.getBtnList().remove(BtnListConst.SHIPPED.first);
                    gpModel.getBtnList().remove(BtnListConst.RECEIVED.first);

                    // Maps the remaining action codes to button models.
                    List<BtnListModel> list = BtnListConst.list(gpModel.getBtnList());

                    if (HGCollectionUtils.isNotEmpty(list)) {

                        if (lineaBottom != null) {
                            lineaBottom.setVisibility(View.VISIBLE);
                        }

                        // Up to four buttons share one row with one column each; more use four
                        // columns. For example, 3 buttons give 3 columns and 6 give 4 columns over
                        // two rows (4 + 2).
                        if (list.size() <= 4) {
                            rvBtn.setLayoutManager(new GridLayoutManager(getAct(), list.size()));
                        } else {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getAct(), 4);
                            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            rvBtn.setLayoutManager(gridLayoutManager);
                        }
                    }

                    // Runs even when the mapped list is empty, which clears any buttons shown
                    // before.
                    rvBtn.setAdapter(btnListAdapter);
                    btnListAdapter.setList(list);
                } else {
                    if (lineaBottom != null) {
                        lineaBottom.setVisibility(View.GONE);
                    }
                }
            }

            // A failed load leaves the form as it was and adds no handling of its own.
            @Override
            public void onFail(String code, String msg) {

                if (!isViewAttached()) {
                    return;
                }

            }
        });

    }

    /**
     * Validates and collects the form through productModel, then posts the whole model as JSON. On
     * success the screen broadcasts EventGroupProductList and closes.
     */
    @Override
    public void save(boolean loadingStatus, String extra) {


        GroupProductModel groupProductModel = productModel();

        // Null means a required field was blank, and nothing is sent.
        if (groupProductModel == null) {
            return;
        }

        model.post("authc/calverel/groupPurchase", GetParamUtil.commonParam(), JSON.toJSONString(groupProductModel), new HttpCallBack<Object>(loadingStatus) {
            @Override
            public void onSuccess(Object o) {

                if (!isViewAttached()) {
                    return;
                }

                // Posted on the default EventBus for any subscriber before the activity finishes.
                EventBus.getDefault().post(new EventGroupProductList());
                Toasts.showToast("保存成功");
                getAct().finish();

            }

            @Override
            public void onFail(String code, String msg) {

                if (!isViewAttached()) {
                    return;
                }

            }
        });


    }

    /**
     * Posts the form to the subscribe endpoint with no query parameters. Unlike save, a success
     * reloads the detail instead of closing, so the button grid reflects the new state.
     */
    @Override
    public void subscribe(boolean loadingStatus, String extra) {

        GroupProductModel groupProductModel = productModel();

        if (groupProductModel == null) {
            return;
        }

        model.post("authc/calverel/groupPurchase/subscribe", null, JSON.toJSONString(groupProductModel), new HttpCallBack<Object>(loadingStatus) {
            @Override
            public void onSuccess(Object o) {

                if (!isViewAttached()) {
                    return;
                }

                EventBus.getDefault().post(new EventGroupProductList());
                Toasts.showToast("上架成功");

                // Reuses the intent id; for an unsaved product (id of zero or less) this only
                // reinstalls the submit button.
                getDetail(true, id, "");

            }

            @Override
            public void onFail(String code, String msg) {

                if (!isViewAttached()) {
                    return;
                }

            }
        });

    }

    /**
     * Needs a server-assigned id in gpModel; a product that was never loaded returns before any
     * dialog appears.
     */
    @Override
    public void withdraw(boolean loadingStatus, String extra) {

        if (gpModel.getId() == null || gpModel.getId() <= 0) {
            return;
        }

        // The request is sent only after the user confirms, and cancelling does nothing.
        PopupUtils.showDialog(getAct(), "提示", "产品下架后，将不可再认购，确定要继续吗？", "取消", "确定", true, "", new IHintDialogListener() {
            @Override
            public void iHintSure(String extra) {
                // The id in the path comes from gpModel rather than the intent id field.
                model.post("authc/calverel/groupPurchase/withdraw/" + gpModel.getId(), GetParamUtil.commonParam(), new HttpCallBack<Object>(loadingStatus) {
                    @Override
                    public void onSuccess(Object o) {

                        if (!isViewAttached()) {
                            return;
                        }

                        EventBus.getDefault().post(new EventGroupProductList());
                        Toasts.showToast("下架成功");
                        getAct().finish();

                    }

                    @Override
                    public void onFail(String code, String msg) {

                        if (!isViewAttached()) {
                            return;
                        }

                    }
                });
            }

            @Override
            public void iHintCancel(String extra) {

            }
        });

    }

    /**
     * Checks the required fields in a fixed order and stops at the first blank one, returning null
     * before any setter runs. For example, with a name but no number it returns null at the number
     * check and leaves gpModel unchanged.
     */
    @Override
    public GroupProductModel productModel() {


        if (CheckUtils.valueIsEmpty(edName.getText().toString(), "请输入产品名称")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(edNumber.getText().toString(), "请输入产品编号")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(tvClassification.getText().toString(), "请选择藏品分类")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(edCount.getText().toString(), "请输入数量")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(tvUnit.getText().toString(), "请选择单位")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(edEdition.getText().toString(), "请输入版别")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(tvDenomination.getText().toString(), "请选择面额")) {
            return null;
        }

        // From here on the text is trimmed before the emptiness check, so a value left with a
        // trailing tab still counts once it is trimmed.
        if (CheckUtils.valueIsEmpty(tvWarehouse.getText().toString().trim(), "请选择托管仓库")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(tvPurUnit.getText().toString().trim(), "请选择起购单位")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(edPurPrice.getText().toString().trim(), "请输入认购单价")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(tvPurEndDate.getText().toString().trim(), "请选择认购截止")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(tvPayEndDate.getText().toString().trim(), "请选择付款截止")) {
            return null;
        }

        if (CheckUtils.valueIsEmpty(tvSupplyPhone.getText().toString(), "请选择供应商")) {
            return null;
        }

        // The warehouse id is looked up from the displayed name, so a name the lookup does not
        // know yields whatever getWarehouseId returns for it.
        gpModel.setWarehouseId(BasicUtils.getWarehouseId(tvWarehouse.getText().toString().trim()));

        gpModel.setWarehouse(tvWarehouse.getText().toString().trim());

        gpModel.setPlatformHosting(swPlatformHosting.isChecked());

        gpModel.setProductName(edName.getText().toString());
        gpModel.setNumber(edNumber.getText().toString());
        gpModel.setClassification(tvClassification.getText().toString());
        // Both the classification text and an id derived from that text are stored.
        gpModel.setClassificationId(BasicUtils.getClassificationId(tvClassification.getText().toString()));

        gpModel.setCount(edCount.getText().toString());
        gpModel.setUnit(tvUnit.getText().toString().trim());
        gpModel.setUnitType(BasicUtils.getUnitValue(tvUnit.getText().toString().trim()));

        gpModel.setEdition(edEdition.getText().toString());
        gpModel.setDenomination(tvDenomination.getText().toString());

        gpModel.setDenominationType(BasicUtils.getDenominationTypeValue(tvDenomination.getText().toString()));

        gpModel.setCrown(edCrownStart.getText().toString());
        gpModel.setCrownNumber(edCrownEnd.getText().toString());

        gpModel.setProductIntroduction(edProductDesc.getText().toString().trim());

        // When the minimum quantity is left blank, an empty value is sent.
        if (StrUtils.empty(edPurCount.getText().toString().trim())) {
            gpModel.setMinimumQuantity("");
        } else {
            gpModel.setMinimumQuantity(edPurCount.getText().toString().trim());
        }

        gpModel.setSequenceUnit(tvPurUnit.getText().toString().trim());
        // Trimming removes the tab that the picker appended, so the value lookup sees the plain
        // unit text.
        gpModel.setSequenceUnitType(BasicUtils.getUnitValue(tvPurUnit.getText().toString().trim()));

        // Converts the displayed level text back to its stored value; an unpicked level sends
        // getLevelValue of the empty text.
        gpModel.setMinimumPurchaseLevel(GroupConst.getLevelValue(tvPurLevel.getText().toString()));

        gpModel.setDirectionalRecommend(edRecommend.getText().toString());
        gpModel.setSubscribePrice(edPurPrice.getText().toString());
        gpModel.setSubscribeCutoff(tvPurEndDate.getText().toString());
        gpModel.setPaymentCutoff(tvPayEndDate.getText().toString());
        gpModel.setSubscribeAdvancePayment(edInAdvanceAmount.getText().toString());
        gpModel.setServiceRate(edServiceRate.getText().toString());
        // The tag is set only by selectSupplyPhone. After a detail load it is null, so the phone
        // from the server response is kept.
        if (tvSupplyPhone.getTag() != null) {
            gpModel.setSupplierPhone(tvSupplyPhone.getTag().toString());
        }
        gpModel.setPaymentDate(tvPayDate.getText().toString());
        // Collects the image list from the grid, which includes the uploaded items added through
        // iUploadListener.
        gpModel.setImages(ImageUtils.getImages(picAdapter));

        // Returns the shared gpModel itself, so callers and later edits all act on the same
        // object.
        return gpModel;
    }

    @Override
    public void onActResult(int requestCode, int resultCode, Intent data) {
        // Must receive every activity result so the picker can tell which ones match its request
        // code.
        uploadFile.onActResult(requestCode, resultCode, data);
    }

    @Override
    public void iUploadListener(UploadFileModel uploadFileModel) {
        // Adds the uploaded file to the grid, capped at MAX_SIZE_9.
        ViewUtils.addPicData(picAdapter, uploadFileModel, ImageConfig.MAX_SIZE_9);
    }

    /**
     * Applies a user chosen in the selector to the supplier field. A null selection clears only
     * the supplier id and leaves the shown text and tag as they were.
     */
    @Override
    public void selectSupplyPhone(USelectModel uSelectModel) {

        gpModel.setSupplierId(null);

        if (uSelectModel == null) {
            return;
        }

        gpModel.setSupplierId(uSelectModel.getId());

        tvSupplyPhone.setText(StrUtils.getBracketsTxt(uSelectModel.getName(), uSelectModel.getPhone(), ""));
        // The tag holds the raw phone for productModel, while the text shows the combined name and
        // phone.
        tvSupplyPhone.setTag(uSelectModel.getPhone());
    }

    /**
     * Popup label; choosing it opens the order list for the current product name.
     */
    private final static String GROUP_ORDER = "团购订单";

    /**
     * Popup label listed in the title menu; itemClick has no branch for it.
     */
    private final static String LIVE_SALE = "直播代卖";

    /**
     * Matches the chosen popup entry by its text. Only the order-list and refund entries trigger
     * anything here.
     */
    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id, QMUIListModel qmuiListModel) {

        if (GROUP_ORDER.equals(qmuiListModel.getText())) {

            JumpOrderList jumpOrderList = new JumpOrderList();
            // Filters the order list by whatever the name field shows now, including unsaved
            // edits.
            jumpOrderList.setProductName(edName.getText().toString());
            getAct().startActivity(new Intent(getContext(), OrderListActivity.class).putExtra("intentModelString", JSON.toJSONString(jumpOrderList)));
        } else if (REFUND.equals(qmuiListModel.getText())) {
            productRefund(true, "");
        }
    }

    /**
     * Uses the intent id rather than gpModel's id and sends it both in the path and as an "id"
     * parameter. Success broadcasts EventGroupProductList and closes the screen.
     */
    @Override
    public void productRefund(boolean isLoading, String extra) {

        // An unsaved product cannot be refunded, so no dialog is shown.
        if (id <= 0) {
            return;
        }

        PopupUtils.showDialog(getAct(), "提示", "确认退款？", "取消", "确定", true, "", new IHintDialogListener() {
            @Override
            public void iHintSure(String extra) {
                model.post("authc/calverel/groupPurchase/productRefund/" + id, GetParamUtil.commonParam(new Pair<String, Object>("id", id)), new HttpCallBack<Object>(isLoading) {
                    @Override
                    public void onSuccess(Object o) {

                        if (!isViewAttached()) {
                            return;
                        }

                        EventBus.getDefault().post(new EventGroupProductList());
                        Toasts.showToast("退款已申请");
                        getAct().finish();
                    }

                    @Override
                    public void onFail(String code, String msg) {

                        if (!isViewAttached()) {
                            return;
                        }

                    }
                });
            }

            @Override
            public void iHintCancel(String extra) {

            }
        });

    }

    /**
     * Unlike withdraw, the dialog always appears, and the id guard runs only after the user
     * confirms.
     */
    @Override
    public void subscriptionEnd(boolean isLoading, String extra) {

        PopupUtils.showDialog(getAct(), "提示", "结束认购后，产品将进入付款期，确定要继续吗？", "取消", "确定", true, "", new IHintDialogListener() {
            @Override
            public void iHintSure(String extra) {

                // Confirming for an unsaved product closes the dialog without sending anything.
                if (gpModel.getId() == null || gpModel.getId() <= 0) {
                    return;
                }

                model.post("authc/calverel/groupPurchase/subscriptionEnd/" + gpModel.getId(), GetParamUtil.commonParam(), new HttpCallBack<Object>(isLoading) {
                    @Override
                    public void onSuccess(Object o) {

                        if (!isViewAttached()) {
                            return;
                        }

                        EventBus.getDefault().post(new EventGroupProductList());
                        Toasts.showToast("结束认购成功");
                        getAct().finish();

                    }

                    @Override
                    public void onFail(String code, String msg) {

                        if (!isViewAttached()) {
                            return;
                        }

                    }
                });

            }

            @Override
            public void iHintCancel(String extra) {

            }
        });

    }

    /**
     * Runs the action whose code matches the tapped button's value; values with no matching branch
     * are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // Reads from btnListAdapter directly rather than the adapter argument, since
        // btnListAdapter is the only adapter registered with this listener.
        BtnListModel btnListModel = btnListAdapter.getData().get(position);

        if (btnListModel == null) {
            return;
        }

        if (BtnListConst.SUBMIT.first.equals(btnListModel.getValue())) {
            save(true, "");
        } else if (BtnListConst.SUBSCRIBE.first.equals(btnListModel.getValue())) {
            subscribe(true, "");
        } else if (BtnListConst.WITHDRAW.first.equals(btnListModel.getValue())) {
            withdraw(true, "");
        } else if (BtnListConst.SUBSCRIPTION_END.first.equals(btnListModel.getValue())) {
            subscriptionEnd(true, "");
        }

    }
}
