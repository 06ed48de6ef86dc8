package co.calverel.app.popup.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder an ItemDelegate binds into.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
