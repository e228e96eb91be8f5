/*
 * Joins several typed item lists into one RecyclerView. A global position is walked through the
 * adapters in order, subtracting each adapter's size until the position falls inside one. That
 * adapter's index serves both as the view type and as the source of the layout to inflate, and the
 * remainder is the local position passed to bind. The item lists are held by reference, so a
 * caller that changes one must also notify this adapter.
 */
package com.synetor.badbunnypianogame.support;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that joins the rows of its item adapters, in the order they were added.
 * The view type of a row is the index of its item adapter.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.Holder> {
    private final List<ItemHolderAdapter<?, ?>> adapters = new ArrayList<>();

    public void addAdapter(ItemHolderAdapter<?, ?> adapter) {
        adapters.add(adapter);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ItemHolderAdapter<?, ?> adapter : adapters) {
            count += adapter.items.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Example with sizes 3 and 2: position 4 is past the first adapter, becomes 1, and lands
        // in adapter 1. An empty adapter is skipped because 0 >= 0. A position at or past
        // getItemCount runs off the end of adapters.
        while (position >= adapters.get(type).items.size()) {
            position -= adapters.get(type++).items.size();
        }
        return type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), adapters.get(viewType).layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // This is the same walk as getItemViewType, so the holder handed in was inflated from this
        // adapter's layout.
        for (ItemHolderAdapter<?, ?> adapter : adapters) {
            if (position < adapter.items.size()) {
                adapter.bind(holder.binding, position);
                return;
            }
            position -= adapter.items.size();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Rows of one layout over a list of items. Positions handed to onBind and onItemClick count
     * within this adapter's own items.
     */
    public abstract static class ItemHolderAdapter<I, B extends ViewDataBinding> {
        private final int layoutId;
        private final List<I> items;
        private final List<Integer> clickableIds = new ArrayList<>();

        public ItemHolderAdapter(int layoutId, List<I> items) {
            this.layoutId = layoutId;
            this.items = items;
        }

        public List<I> getItems() {
            return items;
        }

        /** Makes the view with this id clickable in every row. */
        public ItemHolderAdapter<I, B> addClickableView(int id) {
            clickableIds.add(id);
            return this;
        }

        protected abstract void onBind(B holder, I item, int position);

        protected abstract void onItemClick(View view, B holder, I item, int position);

        @SuppressWarnings("unchecked")
        void bind(ViewDataBinding binding, final int position) {
            // The cast is unchecked: B must be the binding class of layoutId, or the cast fails
            // where onBind uses it.
            final B holder = (B) binding;
            final I item = items.get(position);
            onBind(holder, item, position);
            // Listeners are set again on every bind because a recycled row may now show another
            // item. Each new listener replaces the old one and captures this bind's item and
            // position. Every id must exist in the layout, or findViewById returns null and this
            // line throws.
            for (int id : clickableIds) {
                holder.getRoot().findViewById(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view, holder, item, position);
                    }
                });
            }
        }
    }
}
