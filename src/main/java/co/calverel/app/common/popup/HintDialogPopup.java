/*
 * Shows a centered hint dialog with a title, a message and one or two buttons. The constructor
 * only stores the texts, flag, tag and listener. onCreate binds them to the views of the layout
 * named by getImplLayoutId. Either button dismisses the popup and then reports the stored tag to
 * the listener, through iHintCancel or iHintSure, so one listener can tell several dialogs apart.
 * showCancel shows or hides the left button and its vertical divider together, and the title is
 * hidden when empty.
 */
package co.calverel.app.common.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.httputil.Logger;
import co.calverel.app.popup.core.CenterPopupView;
import co.calverel.app.tlgutils.listener.IHintDialogListener;

/**
 * Description: 提示对话框
 */
public class HintDialogPopup extends CenterPopupView {

    private String title, content, submitText, leftText;
    private IHintDialogListener listener;
    private boolean showCancel;
    private String tag;

    /**
     * Views do not exist yet at this point, so every value is kept in a field for onCreate to
     * apply. The listener may be null, in which case either button only closes the dialog.
     */
    public HintDialogPopup(Context context, boolean showCancel, String leftText, String submitText, String title, String content, String tag, IHintDialogListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.showCancel = showCancel;
        this.submitText = submitText;
        this.leftText = leftText;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);

        final ImageView imgLineVer = findViewById(R.id.img_line_ver);

        //  取消
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(leftText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so anything the listener opens appears
                // after this dialog has started closing.
                dismiss();
                if (listener != null) {
                    listener.iHintCancel(tag);
                }
            }
        });
        // The divider is hidden along with the cancel button, so the lone submit button has no
        // separator line beside it.
        if (showCancel) {
            tvCancel.setVisibility(VISIBLE);
            imgLineVer.setVisibility(VISIBLE);
        } else {
            tvCancel.setVisibility(GONE);
            imgLineVer.setVisibility(GONE);
        }

        //    提交
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.iHintSure(tag);
                }
            }
        });
        tvSubmit.setText(submitText);

        // A null or empty title is set to GONE rather than left blank. The content text is set in
        // every case, even when null.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(GONE);
        }
        tvContent.setText(content);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal, including those triggered by either button.
        Logger.e("onDismiss=============================>`");
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain tv_title, tv_content, img_line_ver, tv_cancel and tv_submit,
        // because onCreate looks each one up and uses it without a null check.
        return R.layout.popup_hint_dialog;
    }

}
