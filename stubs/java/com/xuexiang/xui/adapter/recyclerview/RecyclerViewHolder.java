package com.xuexiang.xui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the outside view holder that goes with {@link BaseRecyclerAdapter}: finds the
 * row's views by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /** Hears a tap on a row, with its item and position. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public ImageView getImageView(int id) {
        return findViewById(id);
    }

    public TextView getTextView(int id) {
        return findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        getTextView(id).setText(text);
        return this;
    }
}
