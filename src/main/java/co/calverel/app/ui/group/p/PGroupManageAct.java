/*
 * Presenter for the group-purchase management screen: initWeight wires the back button and title,
 * then fills a four-column grid with the button models built by btnList and listens for taps on
 * them. A tap is dispatched on the tapped button's text, and the product entry opens
 * GroupProductListActivity. initWeight has to run before any item click, because it creates
 * manageAdapter, which onItemClick reads.
 */
package co.calverel.app.ui.group.p;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.model.BtnListModel;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.group.GroupProductListActivity;
import co.calverel.app.ui.group.adapter.GroupManageAdapter;
import co.calverel.app.ui.group.c.CGroupManageAct;
import co.calverel.app.ui.group.model.GroupConst;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PGroupManageAct extends BasePresenter<CGroupManageAct.IVGroupManageAct> implements CGroupManageAct.IPGroupManageAct, View.OnClickListener, OnItemClickListener {
    private CGroupManageAct.IVGroupManageAct mView;
    /**
     * Created in initWeight and read in onItemClick to map a tapped position back to its
     * BtnListModel.
     */
    private GroupManageAdapter manageAdapter;
    public PGroupManageAct(CGroupManageAct.IVGroupManageAct iv) {
        this.mView = iv;
    }

    @Override
    public void initWeight(ImageView ibBack, TextView tvTitle, RecyclerView rv) {
        // The presenter is the click listener, and onClick tells the source apart by view id.
        ibBack.setOnClickListener(this);
        tvTitle.setText("团购管理");

        rv.setLayoutManager(new GridLayoutManager(getAct(),4));
        // The adapter starts with no data and is stored in the field in the same expression, so
        // the next line can give it the button list.
        rv.setAdapter(manageAdapter = new GroupManageAdapter(R.layout.item_rv_group_btn,null));
        manageAdapter.setNewInstance(btnList());
        manageAdapter.setOnItemClickListener(this);
    }

    @Override
    public List<BtnListModel> btnList() {
        List<BtnListModel> buttons = new ArrayList<>();
        BtnListModel model = new BtnListModel();
        model.setText(GroupConst.GROUP_PRODUCT_CH);
        model.setResId(R.mipmap.icon_tgcp);
        BtnListModel model1 = new BtnListModel();
        model1.setText(GroupConst.GROUP_ORDER_CH);
        model1.setResId(R.mipmap.icon_tgdd);
        BtnListModel model2 = new BtnListModel();
        model2.setText(GroupConst.LIVE_CASH_CH);
        model2.setResId(R.mipmap.icon_zbbx);
        BtnListModel model3 = new BtnListModel();
        model3.setText(GroupConst.GROUP_EXIT_CH);
        model3.setResId(R.mipmap.icon_tgtc);

        buttons.add(model);
        buttons.add(model1);
        buttons.add(model2);
        buttons.add(model3);
        return buttons;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ib_back){
            getAct().finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes the adapter data, which is the list from btnList, so position 0 is
        // the product button.
        BtnListModel model = manageAdapter.getData().get(position);
        // A switch on a null String throws NullPointerException, so the text goes through
        // StrUtils.getStr with an empty fallback first.
        String text = StrUtils.getStr(model.getText(),"");
        switch (text){
            // Case labels must be compile-time constants, so the GroupConst texts used here are
            // constant Strings shared with btnList.
            case GroupConst.GROUP_PRODUCT_CH:
                getAct().startActivity(new Intent(getAct(), GroupProductListActivity.class));
                break;
        }
    }
}
