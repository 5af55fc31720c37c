package s3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside recycler adapter base that the adapters extend (no registry serves
 * it): n(viewType) gives the row's layout, c(holder, position, item) binds it, k(list) sets the
 * items and l(listener) hears taps on a row.
 */
public abstract class a_2<T> extends RecyclerView.Adapter<b_2> {
    private final List<T> data = new ArrayList<>();
    private b_2.a_2<T> listener;

    protected abstract int n(int viewType);

    protected abstract void c(b_2 holder, int position, T item);

    public void k(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void l(b_2.a_2<T> listener) {
        this.listener = listener;
    }

    @Override
    public b_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new b_2(LayoutInflater.from(parent.getContext()).inflate(n(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final b_2 holder, final int position) {
        final T item = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(v, item, holder.getAdapterPosition());
                }
            }
        });
        c(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
