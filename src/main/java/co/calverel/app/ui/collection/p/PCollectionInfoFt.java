/*
 * Binds the collection info form: it keeps references to its inputs, fills them from a
 * CollectionModel, and rebuilds that model from their text when asked. initWeight must run before
 * setCollectionModel, getModel, onActResult or onClick, since it stores every widget and creates
 * the UploadFile and picture adapter those methods use. Choice fields are filled by bottom-sheet
 * pickers in onClick, which store only display text; getModel later turns each text into its id or
 * type through BasicUtils. Photos flow from UploadFile results through iUploadListener into
 * picAdapter, capped at MAX_SIZE_9, and getModel reads them back from the adapter. collectionModel
 * is shared state: the loaded object is updated in place and returned.
 */
package co.calverel.app.ui.collection.p;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.adapter.CommonPicAdapter;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.common.model.CommonFile;
import co.calverel.app.tlgutils.CheckUtils;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;
import co.calverel.app.ui.collection.c.CCollectionInfoFt;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.uploadfile.UploadFile;
import co.calverel.app.uploadfile.UploadFileListener;
import co.calverel.app.uploadfile.UploadFileModel;
import co.calverel.app.uploadfileutil.ImageConfig;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class PCollectionInfoFt extends BasePresenter<CCollectionInfoFt.IVCollectionInfoFt>
        implements CCollectionInfoFt.IPCollectionInfoFt, UploadFileListener, View.OnClickListener {

    private CCollectionInfoFt.IVCollectionInfoFt mView;
    private EditText edName;
    private TextView tvType;
    private EditText edCount;
    private TextView tvUnit;
    private EditText edEdition;
    private EditText edCrownStart;
    private TextView tvAppearance;
    private EditText edRemarks;
    private EditText edCrownEnd;
    private TextView tvRatingAgency;
    private EditText edScore;
    private TextView tvProductType;
    private TextView tvNumberType;
    private TextView tvDenomination;
    /**
     * Created in initWeight with this presenter as its listener, so finished uploads arrive at
     * iUploadListener.
     */
    private UploadFile uploadFile;
    /**
     * Holds the photo list shown in rvPic; getModel reads the images from it.
     */
    private CommonPicAdapter picAdapter;
    /**
     * Holds the last model given to setCollectionModel, or the one getModel created; getModel
     * writes the form into this same object, so values that have no input on the form keep what
     * was loaded.
     */
    private CollectionModel collectionModel;

    public PCollectionInfoFt(CCollectionInfoFt.IVCollectionInfoFt mView) {
        this.mView = mView;
    }

    @Override
    public void initWeight(EditText edName, TextView tvType, EditText edCount, TextView tvUnit, EditText edEdition, EditText edCrownStart, TextView tvAppearance, EditText edRemarks, EditText edCrownEnd, RecyclerView rvPic, TextView tvRatingAgency, EditText edScore, TextView tvProductType, TextView tvNumberType, TextView tvDenomination, ImageView imgKeyboard) {
        this.tvDenomination=tvDenomination;
        this.tvNumberType=tvNumberType;
        this.tvProductType=tvProductType;
        this.edScore=edScore;
        this.tvRatingAgency=tvRatingAgency;
        this.edCrownEnd=edCrownEnd;
        this.edRemarks=edRemarks;
        this.tvAppearance=tvAppearance;
        this.edCrownStart=edCrownStart;
        this.edEdition=edEdition;
        this.tvUnit=tvUnit;
        this.edCount=edCount;
        this.tvType=tvType;
        this.edName=edName;
        // Only the choice fields get click listeners; the text inputs are typed into directly.
        tvType.setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvAppearance.setOnClickListener(this);
        tvRatingAgency.setOnClickListener(this);
        tvProductType.setOnClickListener(this);
        tvNumberType.setOnClickListener(this);
        tvDenomination.setOnClickListener(this);
        // Set up with COLLECTION_7004 as request code, the picture source and a MAX_SIZE_9 limit
        // before the adapter is built on it.
        uploadFile = new UploadFile(getContext(), this);
        uploadFile.setRequestCode(ImageConfig.COLLECTION_7004);
        uploadFile.setSelectSource(UploadFile.sourcePic);
        uploadFile.setMaxSelect(ImageConfig.MAX_SIZE_9);
        uploadFile.setPicRvHeadText("藏品照片");
        picAdapter = ViewUtils.getPicAdapter(rvPic, uploadFile);
        // Seeds the list with one empty CommonFile entry before any image is loaded or uploaded.
        picAdapter.addData(new CommonFile());
    }

    @Override
    public void setCollectionModel(CollectionModel collectionModel){
        // Stored even when null; a null leaves the form text unchanged, and the next getModel then
        // builds a new model.
        this.collectionModel=collectionModel;
        if (collectionModel!=null){
            // Each value goes through StrUtils.getStr with an empty fallback before it is shown.
            edName.setText(StrUtils.getStr(collectionModel.getName(),""));
            tvType.setText(StrUtils.getStr(collectionModel.getClassification(),""));
            edCount.setText(StrUtils.getStr(collectionModel.getCount(),""));
            tvUnit.setText(StrUtils.getStr(collectionModel.getUnit(),""));
            edEdition.setText(StrUtils.getStr(collectionModel.getEdition(),""));
            tvDenomination.setText(StrUtils.getStr(collectionModel.getDenomination(),""));
            // Crown fills the start input and crown number fills the end input; getModel reads
            // them back the same way.
            edCrownStart.setText(StrUtils.getStr(collectionModel.getCrown(),""));
            edCrownEnd.setText(StrUtils.getStr(collectionModel.getCrownNumber(),""));
            tvAppearance.setText(StrUtils.getStr(collectionModel.getAppearance(),""));
            edRemarks.setText(StrUtils.getStr(collectionModel.getAppearanceDesc(),""));
            edScore.setText(StrUtils.getStr(collectionModel.getRating(),""));
            tvRatingAgency.setText(StrUtils.getStr(collectionModel.getRatingAgency(),""));
            tvProductType.setText(StrUtils.getStr(collectionModel.getProductType(),""));
            tvNumberType.setText(StrUtils.getStr(collectionModel.getNumberType(),""));
            // Replaces the adapter's photos with the model's images, using the same MAX_SIZE_9 cap
            // as uploads.
            ViewUtils.setAdapter(picAdapter, collectionModel.getImages(), ImageConfig.MAX_SIZE_9);
        }
    }

    @Override
    public CollectionModel getModel(){
        // Required fields are checked in the order name, type, count, unit, edition, denomination;
        // the first one CheckUtils reports as empty makes this return null, so save sends nothing.
        // Example: with the name filled but the type blank, it stops at the type check, and count
        // is never checked.
        if (CheckUtils.valueIsEmpty(edName.getText().toString(),"请输入藏品名称")){return null;}
        if (CheckUtils.valueIsEmpty(tvType.getText().toString(),"请选择藏品分类")){return null;}
        if (CheckUtils.valueIsEmpty(edCount.getText().toString(),"请输入数量")){return null;}
        if (CheckUtils.valueIsEmpty(tvUnit.getText().toString(),"请选择单位")){return null;}
        if (CheckUtils.valueIsEmpty(edEdition.getText().toString(),"请选择版别")){return null;}
        if (CheckUtils.valueIsEmpty(tvDenomination.getText().toString(),"请选择面额")){return null;}
        // No model was loaded, as for a new item, so a fresh one is created and kept for later
        // calls.
        if (collectionModel==null){
            collectionModel=new CollectionModel();
        }
        // Every field is written, optional ones included; an empty optional input is stored as an
        // empty string, not null.
        collectionModel.setName(edName.getText().toString());
        collectionModel.setClassification(tvType.getText().toString());
        // Each id or type value is derived by passing the displayed text to a BasicUtils lookup,
        // so a label and its id come from the same text.
        collectionModel.setClassificationId(BasicUtils.getClassificationId(tvType.getText().toString()));
        collectionModel.setCount(edCount.getText().toString());
        collectionModel.setUnit(tvUnit.getText().toString());
        collectionModel.setUnitType(BasicUtils.getUnitValue(tvUnit.getText().toString()));
        collectionModel.setEdition(edEdition.getText().toString());
        collectionModel.setDenomination(tvDenomination.getText().toString());
        collectionModel.setDenominationType(BasicUtils.getDenominationTypeValue(tvDenomination.getText().toString()));
        collectionModel.setCrown(edCrownStart.getText().toString());
        collectionModel.setCrownNumber(edCrownEnd.getText().toString());
        collectionModel.setAppearance(tvAppearance.getText().toString());
        collectionModel.setAppearanceType(BasicUtils.getAppearanceValue(tvAppearance.getText().toString()));
        collectionModel.setAppearanceDesc(edRemarks.getText().toString());
        collectionModel.setRating(edScore.getText().toString());
        collectionModel.setRatingAgency(tvRatingAgency.getText().toString());
        collectionModel.setRatingAgencyId(BasicUtils.getRatingAgencyId(tvRatingAgency.getText().toString()));
        collectionModel.setProductType(tvProductType.getText().toString());
        collectionModel.setProductTypeId(BasicUtils.getProductTypeId(tvProductType.getText().toString()));
        collectionModel.setNumberType(tvNumberType.getText().toString());
        collectionModel.setNumberTypeId(BasicUtils.getNumberTypeId(tvNumberType.getText().toString()));
        // Images come from picAdapter, so photos that were loaded and photos that were uploaded
        // both end up in the model.
        collectionModel.setImages(ImageUtils.getImages(picAdapter));
        return collectionModel;
    }

    @Override
    public void onActResult(int requestCode, int resultCode, Intent data) {
        // Forwarded from the host; uploadFile handles the result, and this presenter is its
        // listener.
        uploadFile.onActResult(requestCode, resultCode, data);
    }

    @Override
    public void iUploadListener(UploadFileModel model) {
        // Appends the uploaded file to picAdapter, passing the same MAX_SIZE_9 cap used by
        // setCollectionModel.
        ViewUtils.addPicData(picAdapter, model, ImageConfig.MAX_SIZE_9);
    }

    @Override
    public void onClick(View v) {
        // Each picker opens with an empty string argument and writes only the chosen bean's text
        // into its TextView; the matching id is resolved later in getModel.
        switch (v.getId()){
            case R.id.tv_type:
                BasicUtils.getClassificationText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        // The bean text goes through StrUtils.getStr with an empty fallback, as in
                        // setCollectionModel.
                        tvType.setText(StrUtils.getStr(bean.getText(),""));
                    }
                });
                break;
            case R.id.tv_unit:
                BasicUtils.getUnitTypeText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvUnit.setText(StrUtils.getStr(bean.getText(),""));
                    }
                });
                break;
            case R.id.tv_appearance:
                BasicUtils.getAppearanceText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvAppearance.setText(StrUtils.getStr(bean.getText(),""));
                    }
                });
                break;
            case R.id.tv_rating_agency:
                BasicUtils.getRatingAgencyText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvRatingAgency.setText(StrUtils.getStr(bean.getText(),""));
                    }
                });
                break;
            case R.id.tv_product_type:
                BasicUtils.getProductTypeText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvProductType.setText(StrUtils.getStr(bean.getText(),""));
                    }
                });
                break;
            case R.id.tv_number_type:
                BasicUtils.getNumberTypeText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvNumberType.setText(StrUtils.getStr(bean.getText(),""));
                    }
                });
                break;
            // Denomination is the last of the required fields that getModel checks, so a pick here
            // satisfies that check.
            case R.id.tv_denomination:
                BasicUtils.getDenominationTypeText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvDenomination.setText(StrUtils.getStr(bean.getText(),""));
                    }
                });
                break;
        }
    }
}
