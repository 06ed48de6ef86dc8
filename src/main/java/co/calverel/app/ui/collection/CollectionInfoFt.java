/*
 * Fragment form of the collection information page. It binds sixteen input, picker and
 * picture-list views and passes them in one call to PCollectionInfoFt. Every view-interface method
 * delegates to that presenter, which therefore owns the CollectionModel the fragment reads and
 * writes. A host talks to this fragment only through getModel, setCollectionModel and onActResult.
 */
package co.calverel.app.ui.collection;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.ui.collection.c.CCollectionInfoFt;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.ui.collection.p.PCollectionInfoFt;

/**
 * 类描述: 藏品信息
 */
public class CollectionInfoFt extends BaseFragment<CCollectionInfoFt.IVCollectionInfoFt, PCollectionInfoFt> implements CCollectionInfoFt.IVCollectionInfoFt {
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ed_count)
    EditText edCount;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ed_edition)
    EditText edEdition;
    @BindView(R.id.ed_crown_start)
    EditText edCrownStart;
    @BindView(R.id.tv_appearance)
    TextView tvAppearance;
    @BindView(R.id.ed_remarks)
    EditText edRemarks;
    @BindView(R.id.ed_crown_end)
    EditText edCrownEnd;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_rating_agency)
    TextView tvRatingAgency;
    @BindView(R.id.ed_score)
    EditText edScore;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_number_type)
    TextView tvNumberType;
    @BindView(R.id.tv_denomination)
    TextView tvDenomination;
    @BindView(R.id.img_keyboard)
    ImageView imgKeyboard;

    @Override
    protected void createPresenter() {
        // Unlike the activities, this class sets the presenter without calling a super method.
        mPresenter = new PCollectionInfoFt(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Arguments are positional. Reordering them here or in the presenter's initWeight
        // parameters would swap views without any error when both have the same type.
        mPresenter.initWeight(edName, tvType, edCount, tvUnit, edEdition, edCrownStart, tvAppearance, edRemarks, edCrownEnd, rvPic, tvRatingAgency, edScore, tvProductType, tvNumberType, tvDenomination, imgKeyboard);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_info;
    }

    @Override
    public CollectionModel getModel() {
        // Returns whatever model the presenter currently holds; the fragment keeps no copy of its
        // own.
        return mPresenter.getModel();
    }

    @Override
    public void setCollectionModel(CollectionModel model) {
        // Hands the model to the presenter, which decides how it appears in the bound views.
        mPresenter.setCollectionModel(model);
    }

    @Override
    public void onActResult(int requestCode, int resultCode, Intent data) {
        // Exposed through the view interface so results can be routed in from outside. They are
        // passed to the presenter unchanged.
        mPresenter.onActResult(requestCode, resultCode, data);
    }
}
