/*
 * A bottom popup for picking a live room and confirming the choice. Tapping the room field calls
 * BasicUtils with a callback, and the text of the sheet item that callback receives is written
 * into that field. The field text is the only state. Confirm blocks an empty field, wraps the text
 * in a LivePunchPopupModel for the listener and closes the popup, while the close button just
 * closes it.
 */
package co.calverel.app.ui.live.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.popup.core.BottomPopupView;
import co.calverel.app.popup.util.XPopupUtils;
import co.calverel.app.tlgutils.CheckUtils;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * 直播签到
 */
public class LivePunchPopup extends BottomPopupView {

    private LivePopupListener listener;

    public LivePunchPopup(Context context, LivePopupListener listener)
    {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        final TextView tv_live_broadcast = findViewById(R.id.tv_live_broadcast);
        tv_live_broadcast.setOnClickListener(v ->
        {
            BasicUtils.getTiktokLiveBroadcast(getContext(), "", new IQMUIBottomSheet() {
                @Override
                public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean data) {

                    tv_live_broadcast.setText(data.getText());

                }
            });
        });


        findViewById(R.id.tv_sure).setOnClickListener(v ->
        {

            // When the field is empty this check gets the prompt message and returns true, so the
            // popup stays open and nothing is sent.
            if (CheckUtils.valueIsEmpty(tv_live_broadcast.getText().toString(),"请选择直播间"))
                return;

            if (listener != null)
            {
                // A new model is built on each confirm, holding only the chosen room text.
                LivePunchPopupModel model = new LivePunchPopupModel();
                model.setLiveBroadcast(tv_live_broadcast.getText().toString());
                listener.iListener(model);
            }
            dismiss();
        });

        findViewById(R.id.img_close).setOnClickListener(v ->
        {
            if (listener != null)
            {
            }
            dismiss();
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at half the screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .5f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_live_sign;
    }


}
