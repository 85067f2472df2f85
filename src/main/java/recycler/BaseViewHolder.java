/*
 * Adds nothing to RecyclerView.ViewHolder; it gives every row holder one shared type for
 * AdapterBase.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder every list row of the app extends.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
