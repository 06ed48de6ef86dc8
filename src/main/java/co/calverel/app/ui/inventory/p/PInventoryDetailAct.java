/*
 * Presenter for the stock detail screen, which builds one stock line for a collection item and
 * hands it back over EventBus. initWeight must run first: it stores the views, decodes the
 * JumpInventoryItemDetail passed as JSON in the "intentModelString" extra, and registers the click
 * handlers. Tapping the name opens CollectionListActivity to pick an item, and selectModel then
 * fills the labels from that item. Confirming copies the entered count, price and external number
 * into the item, posts it, and closes the screen.
 */
package co.calverel.app.ui.inventory.p;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.tlgutils.CheckUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.collection.CollectionListActivity;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.ui.collection.model.JumpCollectionList;
import co.calverel.app.ui.inventory.c.CInventoryDetailAct;
import co.calverel.app.ui.inventory.model.InventoryConst;
import co.calverel.app.ui.inventory.model.JumpInventoryItemDetail;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

/**
 * 出入库明细
 */
public class PInventoryDetailAct extends BasePresenter<CInventoryDetailAct.IVInventoryDetailAct> implements CInventoryDetailAct.IPInventoryDetailAct, View.OnClickListener {

    private CInventoryDetailAct.IVInventoryDetailAct mView;
    public PInventoryDetailAct(CInventoryDetailAct.IVInventoryDetailAct view) {
        this.mView = view;
    }

    private EditText edCount, edPrice, edNumber;
    private TextView tvName, tvPriceTitle, tvUnit, tvRemarks, tvUnitSuffix, tvClass, tvCrown;
    /**
     * Holds the picked item; selectModel sets it to the very object it receives, so edits made
     * through itemModel also change that passed-in model.
     */
    private CollectionModel itemModel; // 藏品model
    /**
     * Never null after initWeight, because a missing or empty extra falls back to an empty
     * instance; selectModel, saveModel and onClick all read its formTag.
     */
    private JumpInventoryItemDetail jumpInventoryItemDetail;

    @Override
    public void initWeight(ImageView ivBack, TextView tvTitle, TextView tvPriceTitle, TextView tvUnitSuffix, TextView tvUnit, TextView tvName,
                           EditText edCount, EditText edPrice, TextView tvClass, TextView tvCrown,
                           TextView tvRemarks, TextView tvSure, EditText edNumber, ImageView imgAdd
    ) {
        this.tvName = tvName;
        this.tvPriceTitle = tvPriceTitle;
        this.tvUnit = tvUnit;
        this.tvRemarks = tvRemarks;
        this.tvUnitSuffix = tvUnitSuffix;
        this.tvClass = tvClass;
        this.tvCrown = tvCrown;
        this.edCount = edCount;
        this.edPrice = edPrice;
        this.edNumber = edNumber;
        String intentModelString = getAct().getIntent().getStringExtra("intentModelString");
        if (StrUtils.isNotEmpty(intentModelString))
            jumpInventoryItemDetail = JSON.parseObject(
                    intentModelString, JumpInventoryItemDetail.class);
        if (null == jumpInventoryItemDetail)
            jumpInventoryItemDetail = new JumpInventoryItemDetail();

        ivBack.setOnClickListener(this);
        tvName.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        tvTitle.setText("库存明细");

    }

    @Override
    public void selectModel(CollectionModel model) {
        // A null model leaves any previously picked item in place, and the empty replacement below
        // only keeps the later calls from failing on null.
        if (model != null)
            this.itemModel = model;
        if (null == model)
            model = new CollectionModel();

        // Only items tagged as coming from the inbound, outbound or retrieval lists fill the form;
        // any other source tag is ignored.
        if ("inboundList".equals(model.getFromTag()) || "outboundList".equals(model.getFromTag()) || "retrievalList".equals(model.getFromTag())) {

            // The order matters: the list row's id is read into collectionInventoryId and
            // collectionId before the id is cleared. For example, an outbound pick with id "42"
            // leaves collectionInventoryId "42", collectionId "42" and id null.
            if ("outbound".equals(jumpInventoryItemDetail.getFormTag()))
                itemModel.setCollectionInventoryId(model.getId()); // 库存id 出库用
            itemModel.setCollectionId(model.getId()); // 藏品id
            itemModel.setId(null);

            tvName.setText(StrUtils.getStr(model.getName(), ""));
            tvRemarks.setText(StrUtils.getStr(model.getAppearanceDesc(), ""));
            tvUnit.setText(StrUtils.getStr(model.getUnit(), ""));
            tvUnitSuffix.setText(StrUtils.getStr(model.getUnit(), ""));
            tvClass.setText(StrUtils.getStr(model.getClassification(), ""));
            tvCrown.setText(StrUtils.getStr(model.getCrownNumber(), ""));
        }
    }

    @Override
    public void saveModel() {
        if (null == itemModel) itemModel = new CollectionModel();
        // When CheckUtils reports the count as empty, the method returns before anything is
        // posted, so the screen stays open. Price and external number may be left blank.
        if (CheckUtils.valueIsEmpty(edCount.getText().toString(), "请输入数量"))
            return;
        itemModel.setInboundOutboundCount(edCount.getText().toString());
        itemModel.setInboundOutboundPrice(edPrice.getText().toString());
        itemModel.setExternalNumber(edNumber.getText().toString());
        // Overwrites the source-list tag set by selectModel with this screen's formTag, so the
        // subscriber receiving the posted item sees which flow produced it.
        itemModel.setFromTag(jumpInventoryItemDetail.getFormTag());
        EventBus.getDefault().post(itemModel);
        getAct().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.tv_name:
                JumpCollectionList jumpCollectionList = new JumpCollectionList();
                // The detail formTag is mapped through InventoryConst.formTag2FG before it is
                // handed to the collection list, which then reports the pick back through
                // selectModel.
                jumpCollectionList.setFormTag(InventoryConst.formTag2FG(jumpInventoryItemDetail.getFormTag()));
                getAct().startActivity(new Intent(getAct(),
                        CollectionListActivity.class)
                        .putExtra("intentModelString", JSON.toJSONString(jumpCollectionList))
                );
                break;

            case R.id.tv_sure:
                saveModel();
                break;
        }
    }
}
