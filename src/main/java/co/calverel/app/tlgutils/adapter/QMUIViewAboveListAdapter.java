/*
 * Backs a popup list whose rows show a model's text, with an optional text color and an optional
 * icon. setList swaps in the caller's list and refreshes the view. getCount, getItem and getView
 * all read that one list, so getCount is 0 and getItem is null while it is null or empty. Rows are
 * recycled through a ViewHolder stored as each view's tag.
 */
package co.calverel.app.tlgutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.base.BaseApp;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.ImageUtils;

import com.evdario.hmyg.model.extra.QMUIListModel;

import java.util.ArrayList;
import java.util.List;

public class QMUIViewAboveListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holds whichever holder getView last created or read from a tag; it is reassigned on every
     * call.
     */
    private ViewHolder viewHolder;
    private List<QMUIListModel> list;

    public QMUIViewAboveListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Adopts the given list by reference after clearing the previously held one, unless it is that
     * same list. An earlier, other list passed in ends up empty, so callers must not reuse it.
     */
    public void setList(List<QMUIListModel> list) {
        // this.list is null only after setList(null); from then on every call returns here and the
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
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated without a parent and gets its holder attached as the tag; a
        // recycled row hands its holder back from that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_tv_popup_list_above, null);
            viewHolder.item_tv = convertView.findViewById(R.id.item_tv);
            viewHolder.image = convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(list!=null){
            QMUIListModel qmuiListModel=list.get(position);
           if(qmuiListModel!=null){

               if(qmuiListModel.getTextColor()!=null){
                   // getTextColor is used as a color resource id and resolved with the application
                   // context.
                   viewHolder.item_tv.setTextColor(ContextCompat.getColor(BaseApp.getInstance(),qmuiListModel.getTextColor()));
               }
               viewHolder.item_tv.setText(qmuiListModel.getText());
               if(qmuiListModel.getTitleIcon()!=null){
               // a recycled row may have hidden the icon
               viewHolder.image.setVisibility(View.VISIBLE);
               ImageUtils.loadResImage(viewHolder.image, qmuiListModel.getTitleIcon());
               }
               else {
                   viewHolder.image.setVisibility(View.GONE);
               }
           }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView item_tv;
        ImageView image;

    }
}
