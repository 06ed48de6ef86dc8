/*
 * Builds a bottom tab bar of five entries, each owning a fragment, and switches which fragment
 * shows in the R.id.fl container. initWeight must run first. It creates the fragments, adds all of
 * them to the container, builds the tab list that points at them and shows the selected one. Tab
 * clicks move the single selected flag and call switchFragment, which shows the selected tab's
 * fragment and hides the rest. eventEntry closes the activity on a finish event.
 */
package co.calverel.app.ui.entry.p;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.tlgutils.BoolUtils;
import co.calverel.app.ui.entry.IndexFt;
import co.calverel.app.ui.entry.MangeUtilsFt;
import co.calverel.app.ui.entry.MessageFt;
import co.calverel.app.ui.entry.MineFt;
import co.calverel.app.ui.entry.WorkbenchesFt;
import co.calverel.app.ui.entry.adapter.EntryTabAdapter;
import co.calverel.app.ui.entry.c.CEntryActivity;
import co.calverel.app.ui.entry.model.EntryActConst;
import co.calverel.app.ui.entry.model.EntryActListEKt;
import co.calverel.app.ui.entry.model.EntryTabModel;
import co.calverel.app.ui.entry.model.EventEntryAct;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PCEntryActivity extends BasePresenter<CEntryActivity.IVEntryActivity> implements CEntryActivity.IPEntryActivity, OnItemClickListener {
  private CEntryActivity.IVEntryActivity mView;
  private EntryTabAdapter tabAdapter;
  /**
   * Created in initWeight; btnList reads these fields, so calling it earlier yields tabs with null
   * fragments.
   */
  private IndexFt indexFt;
  private MessageFt messageFt;
  private WorkbenchesFt workbenchesFt;
  private MangeUtilsFt utilsFt;
  private MineFt mineFt;

  public PCEntryActivity(CEntryActivity.IVEntryActivity iv) {
    mView = iv;
  }


  @Override
  public void initWeight(RecyclerView rv) {
    indexFt=new IndexFt();
    messageFt=new MessageFt();
    workbenchesFt=new WorkbenchesFt();
    utilsFt=new MangeUtilsFt();
    mineFt=new MineFt();
    // All five fragments are added stacked in one container in a single transaction; visibility,
    // not replacement, decides which one is seen.
    FragmentTransaction transaction = ((FragmentActivity) getAct()).getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.fl,indexFt);
    transaction.add(R.id.fl,messageFt);
    transaction.add(R.id.fl,workbenchesFt);
    transaction.add(R.id.fl,utilsFt);
    transaction.add(R.id.fl,mineFt);
    transaction.commit();


    List<EntryTabModel> list = btnList();
    // One grid column per tab, so the five tabs sit in a single row.
    rv.setLayoutManager(new GridLayoutManager(getContext(), list.size()));
    rv.setAdapter(tabAdapter = new EntryTabAdapter());
    tabAdapter.setOnItemClickListener(this);
    tabAdapter.setList(list);
    // Only the first tab is built as selected, so this shows indexFt and hides the other four.
    switchFragment("");
  }

  @Override
  public List<EntryTabModel> btnList() {
    List<EntryTabModel> list = new ArrayList<>();

    list.add(EntryActListEKt.newObj(new EntryTabModel(), "首页",R.mipmap.icon_sy_1,R.mipmap.icon_sy_2,true,indexFt));
    list.add(EntryActListEKt.newObj(new EntryTabModel(), "消息", R.mipmap.icon_xx_1, R.mipmap.icon_xx_2,false,messageFt));
    list.add(EntryActListEKt.newObj(new EntryTabModel(), "工作台", R.mipmap.icon_gzt_1, R.mipmap.icon_gzt_2,false,workbenchesFt));
    list.add(EntryActListEKt.newObj(new EntryTabModel(), "管理", R.mipmap.icon_gl_1, R.mipmap.icon_gl_2,false,utilsFt));
    list.add(EntryActListEKt.newObj(new EntryTabModel(), "我的", R.mipmap.icon_wd_1, R.mipmap.icon_wd_2,false,mineFt));

    return list;
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    EntryTabModel model= tabAdapter.getData().get(position);
    if (model==null){
      return;
    }
    // Clicking the tab that is already selected changes nothing.
    if (BoolUtils.value(model.getSelected())){
      return;
    }
    // Every flag is cleared before the clicked one is set, which keeps exactly one tab selected.
    for (EntryTabModel tab:tabAdapter.getData()){
      tab.setSelected(false);
    }

    tabAdapter.getData().get(position).setSelected(true);
    tabAdapter.notifyDataSetChanged();
    switchFragment("");
  }


  /**
   * Walks all tabs in one transaction, showing the selected tab's fragment and hiding every other
   * non-null one. Example: clicking position 2 shows workbenchesFt and hides indexFt, messageFt,
   * utilsFt and mineFt.
   */
  @Override
  public void switchFragment(String fragmentTag) {
    FragmentTransaction transaction = ((FragmentActivity) getAct()).getSupportFragmentManager().beginTransaction();
    for (EntryTabModel model:tabAdapter.getData()){
      if (BoolUtils.value(model.getSelected())){
        if (model.getFragment()!=null){
          transaction.show(model.getFragment());
        }
      }else{
        if (model.getFragment()!=null) {
          transaction.hide(model.getFragment());
        }
      }

    }
    transaction.commit();

  }

  @Override
  public void eventEntry(EventEntryAct event) {
    if (event==null){ return; }
    // Only the finish tag acts; other tags and a null event do nothing.
    if (EntryActConst.FINISH_ACT.equals(event.getTag())){
      getAct().finish();
    }
  }


}
