/*
 * Narrows RecyclerView's row-creation hook so that subclasses receive their parent typed as a
 * RecyclerView.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter every list of the app extends. Rows are created against the RecyclerView itself,
 * which is the parent RecyclerView hands to onCreateViewHolder.
 */
public abstract class AdapterBase extends RecyclerView.Adapter<BaseViewHolder> {

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This overload is final, so subclasses implement only the typed one; RecyclerView passes
        // itself as the parent, which the cast relies on.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
