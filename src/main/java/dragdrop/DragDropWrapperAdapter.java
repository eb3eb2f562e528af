/*
 * Sits between the RecyclerView and the app's adapter for DragDropManager: creating, binding, ids
 * and view types go to the wrapped adapter, its data notices are replayed on this one, and
 * moveItem changes the data and announces the move. Binding also resets each view's alpha, so only
 * the lifted item looks lifted.
 */
package dragdrop;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the wrapped adapter's items and passes its change notices on; a move made by dragging
 * goes to the wrapped adapter's onMoveItem and is announced here.
 */
public class DragDropWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DragDropManager manager;
    public final RecyclerView.Adapter adapter;

    public DragDropWrapperAdapter(DragDropManager manager, RecyclerView.Adapter adapter) {
        this.manager = manager;
        this.adapter = adapter;
        // Copied once here because DragDropManager finds the lifted view by item id; the wrapped
        // adapter must enable stable ids before it is wrapped.
        setHasStableIds(adapter.hasStableIds());
        // The RecyclerView watches only this wrapper, so without this observer changes made to the
        // wrapped adapter would never reach it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from, to);
            }
        });
    }

    /**
     * The data moves first so the notice describes the new order; e.g. moveItem(2, 5) makes the
     * item at 2 show at 5.
     */
    public void moveItem(int from, int to) {
        manager.draggable().onMoveItem(from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // a recycled view may have been the lifted one
        holder.itemView.setAlpha(manager.draggingId != RecyclerView.NO_ID && getItemId(position) == manager.draggingId ? DragDropManager.LIFTED : 1f);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }
}
