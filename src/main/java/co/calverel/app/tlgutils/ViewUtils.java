/*
 * Static helpers that apply one state to many views at once, and that wire up the picture grid
 * used for uploads. Most varargs helpers return on a null array and skip null entries, then set
 * clickable, focus, enabled, alpha, visibility or checked state on each view. The picture helpers
 * work as a sequence: getPicAdapter builds the adapter on a RecyclerView, setAdapter loads
 * existing files plus a trailing blank add slot, and addPicData inserts each finished upload ahead
 * of that slot.
 */
package co.calverel.app.tlgutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.common.adapter.CommonPicAdapter;
import co.calverel.app.common.model.CommonFile;
import co.calverel.app.uploadfile.UploadFile;
import co.calverel.app.uploadfile.UploadFileModel;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    /**
     * EditText 禁用/启用
     * @param state
     * @param etx
     */
    public static void editEnable(boolean state, EditText... etx) {
        if (etx == null) {
            return;
        }
        for (int i = 0; i < etx.length; i++) {
            if (etx[i] == null) {
                continue;
            }
            // All four flags follow state, so a disabled field neither takes focus nor reacts to
            // clicks; alpha is then 1 when enabled and 0.5 when disabled.
            etx[i].setFocusableInTouchMode(state);
            etx[i].setClickable(state);
            etx[i].setFocusable(state);
            etx[i].setEnabled(state);
            if (state) {
                etx[i].setAlpha(1);
            }else {
                etx[i].setAlpha(0.5f);
            }
        }
    }

    /**
     * 控件禁用/启用
     * @param state false 禁用 true 启用
     * @param alpha
     * @param etx
     */
    public static void editEnable(boolean state, float alpha, EditText... etx) {
        if (etx == null) {
            return;
        }
        for (int i = 0; i < etx.length; i++) {
            if (etx[i] == null) {
                continue;
            }
            // Sets the same flags as the two-argument overload, but the caller's alpha is applied
            // whatever the state, so editEnable(false, 1f, et) disables without dimming.
            etx[i].setFocusableInTouchMode(state);
            etx[i].setClickable(state);
            etx[i].setFocusable(state);
            etx[i].setEnabled(state);
            etx[i].setAlpha(alpha);
        }
    }

    /**
     * 点击是否可用 返回，等
     *
     * @param clickable 是否可用
     * @param alpha 透明度
     * @param views
     */
    public static void clickEnable(boolean clickable, float alpha, View... views) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                continue;
            }
            // Only clickability changes: the view stays enabled and focusable, and alpha comes
            // from the caller rather than from clickable.
            views[i].setClickable(clickable);
            views[i].setAlpha(alpha);
        }
    }

    /**
     * view  是否可见
     * @param visible  VISIBLE INVISIBLE GONE
     * @param views
     */
    public static void visible(int visible, View... views) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                continue;
            }
            views[i].setVisibility(visible);
        }
    }

    /**
     * 点击是否可用
     *
     * @param clickable
     * @param views
     */
    public static void viewClickEnable(boolean clickable, View... views) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                continue;
            }
            // Unlike clickEnable, alpha follows clickable: 1 when clickable, 0.5 when not.
            views[i].setClickable(clickable);
            if (clickable) {
                views[i].setAlpha(1);
            } else {
                views[i].setAlpha(0.5f);
            }
        }
    }


    public static void setTxt(TextView tv, String txt) {
        if (tv != null) {
            // The empty string is the fallback handed to StrUtils.getStr here; the three-argument
            // overload lets the caller choose it, and turns a null default into the empty string.
            tv.setText(StrUtils.getStr(txt, ""));
        }
    }

    public static void setTxt(TextView tv, String txt, @Nullable String defText) {
        if (tv != null) {
            tv.setText(StrUtils.getStr(txt, defText == null ? "" : defText));
        }
    }

    /**
     * 设置 RadioButton （s）  checkedState
     *
     * @param checkedState
     * @param rb               单个或数组
     */
    public static void rbSetChecked(boolean checkedState, RadioButton... rb) {
        if (rb != null) {
            for (RadioButton r : rb) {
                if (r != null) {
                    r.setChecked(checkedState);
                }
            }
        }

    }

    /**
     * 常用角标
     * @param tv
     * @param result
     */
    public static void setTextBadge(TextView tv, String result) {
        if (tv == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(result)) {
                tv.setVisibility(View.VISIBLE);


                // Three badge styles. Text that is not an integer is shown as it is on the rounded
                // background. An integer up to 99 goes in the circle. Anything larger shows "99+"
                // on the pill, so "150" becomes "99+".
                if (!DecimalUtils.isInteger(result)) {
                    //result is txt
                    tv.setText(result);
                    tv.setBackgroundResource(R.drawable.bg_solid_ff0_8px);
                    return;
                }
                if (Integer.parseInt(result) <= 99) {
                    tv.setText(result);
                    tv.setBackgroundResource(R.drawable.bg_circle_ff0000);
                } else {
                    tv.setText("99+");
                    tv.setBackgroundResource(R.drawable.bg_solid_ff0000_100dp);
                }
                // This check runs after the text and background are set, so "0" or any count of 0
                // or less ends up hidden.
                if (Integer.parseInt(result) <= 0) {
                    tv.setVisibility(View.GONE);
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片列表初始化
     * @param rv
     * @param uploadFile
     * @return
     */
    public static CommonPicAdapter getPicAdapter(RecyclerView rv,UploadFile uploadFile) {
        CommonPicAdapter adapter=new CommonPicAdapter();
        adapter.setUploadFile(uploadFile);
        // The header is inflated without a parent and attached to the adapter as a header row. Its
        // label falls back to the empty string when the UploadFile has no head text.
        View layoutHead = LayoutInflater.from(rv.getContext()).inflate(R.layout.head_rv_pic, null);
        TextView tv_head = layoutHead.findViewById(R.id.tv_pic_head);
        tv_head.setText(StrUtils.getStr(uploadFile.getPicRvHeadText(), ""));
        adapter.setHeaderView(layoutHead);
        // Lays out four pictures per grid row.
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 4));
        rv.setAdapter(adapter);
        return adapter;
    }
    public static void setAdapter(CommonPicAdapter adapter, List<CommonFile> fileList,int maxCount) {
        if(adapter==null){
            return;
        }
        // A null or empty fileList returns here, so the adapter keeps its previous data and gets
        // no add slot.
        if(HGCollectionUtils.isEmpty(fileList)){
            return;
        }
        adapter.setNewInstance(new ArrayList<>());
        for (CommonFile f:fileList
             ) {
            // Each non-null file has its preview url overwritten with its temp url before the list
            // is installed.
            if(f!=null){
            f.setPreviewUrl(f.getTempUrl());}
        }
        adapter.setNewInstance(fileList);
        // A blank CommonFile is appended as the add slot only while below maxCount. With maxCount
        // 9, three files give 4 items; nine files give 9 items and no slot.
        if(adapter.getData().size()<maxCount){
            adapter.addData(new CommonFile());
        }
    }

    /**
     * Expects the last item to be the trailing add slot left by setAdapter or an earlier call. It
     * removes that slot, appends the upload, and re-adds the slot while below maxCount. For
     * example, [a, b, slot] becomes [a, b, new, slot]. A model without a url (a failed upload)
     * changes nothing.
     */
    public static void addPicData(CommonPicAdapter adapter,UploadFileModel uploadFileModel,int maxCount) {
        if(adapter==null){
            return;
        }
        if(uploadFileModel==null || StrUtils.empty(uploadFileModel.getUrl())){
            return;
        }
        if(HGCollectionUtils.isNotEmpty(adapter.getData())){
            adapter.removeAt(adapter.getData().size() - 1);
        }
        CommonFile commonFile = new CommonFile();
        commonFile.setUrl(uploadFileModel.getUrl());
        commonFile.setPreviewUrl(uploadFileModel.getPreviewUrl());
        adapter.addData(commonFile);
        if(adapter.getData().size()<maxCount){
            adapter.addData(new CommonFile());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 给tv.text 加点击箭头
     * @param mContext
     * @param tv
     * @param drawableRes
     */
    public static void setTextDrawable(Context mContext, TextView tv, int drawableRes,String txt) {
        final Drawable drawable = mContext.getResources().getDrawable(drawableRes);
        // setCompoundDrawables draws nothing without bounds, so they are taken from the drawable's
        // minimum size; the drawable sits to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
        if(StrUtils.isNotEmpty(txt)){
            // A tab adds space between the text and the drawable. An empty txt keeps the current
            // text but still gets the drawable.
            tv.setText(txt+"\t");
        }
    }


    /**
     * 可见性
     * @param visibility
     * @param views
     */
    public static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                continue;
            }
            views[i].setVisibility(visibility);
        }
    }

    /**
     * 可见性
     */
    public static void visibleByStr(String str,View... views){
        if(views!=null){
            for(View vi:views){
                // Each view is VISIBLE when str is non-empty and GONE otherwise.
                vi.setVisibility(StrUtils.isNotEmpty(str)?View.VISIBLE:View.GONE);
            }

        }
    }

    /**
     * 筛选
     */
    public static final String filter_Ch = "筛选";

    public static <T extends View> T getView(Activity activity,@IdRes int id) {
        // The cast is unchecked, so T is inferred from the assignment target, and a wrong type
        // fails with ClassCastException where the result is used.
        return (T) activity.findViewById(id);
    }

    public static <T extends View> T getView(View view,@IdRes int id) {
        return (T) view.findViewById(id);
    }

}
