/*
 * Backs a text-only popup list in which each row shows a model's text and, when set, its color
 * resource. setList swaps in the caller's list and refreshes the view. getCount, getItem and
 * getView read only that list, giving 0 and null while it is null or empty. Rows are recycled
 * through a ViewHolder kept in each view's tag and mirrored in a field.
 */
package co.calverel.app.tlgutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.base.BaseApp;
import co.calverel.app.tlgutils.HGCollectionUtils;

import com.evdario.hmyg.model.extra.QMUIListModel;

import java.util.ArrayList;
import java.util.List;

public class QMULPopupListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ViewHolder viewHolder;
    private List<QMUIListModel> list;

    public QMULPopupListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference and clears the previously held one, unless it is that same
     * list. That earlier, other list ends up empty.
     */
    public void setList(List<QMUIListModel> list) {
        // this.list is null only after setList(null); after that every call returns here and the
        // adapter stays empty.
        if (this.list == null) {
            return;
        }
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (HGCollectionUtils.isNotEmpty(list)) {
            return list.size();
        }
        return 0;
    }

    @Override
    public QMUIListModel getItem(int position) {
        if (HGCollectionUtils.isNotEmpty(list)) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A new row is inflated without a parent and its holder is stored as the tag, so
            // recycled rows skip the findViewById lookup.
            convertView = inflater.inflate(R.layout.layout_tv_12sp_c333, null);
            viewHolder.item_tv = convertView.findViewById(R.id.item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(list!=null){
            QMUIListModel qmuiListModel=list.get(position);
           if(qmuiListModel!=null){

               if(qmuiListModel.getTextColor()!=null){
                   // getTextColor is used as a color resource id and resolved with the application
                   // context; rows whose model has no color are not recolored.
                   viewHolder.item_tv.setTextColor(ContextCompat.getColor(BaseApp.getInstance(),qmuiListModel.getTextColor()));
               }
               viewHolder.item_tv.setText(qmuiListModel.getText());
           }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView item_tv;

    }
}
