package s3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the outside view holder that goes with {@link a_2}: finds the row's views by id.
 */
public class b_2 extends RecyclerView.ViewHolder {

    /** Hears a tap on a row, with its item and position. */
    public interface a_2<T> {
        void a(View view, T item, int position);
    }

    public b_2(View itemView) {
        super(itemView);
    }

    public ImageView c(int id) {
        return e(id);
    }

    public TextView d(int id) {
        return e(id);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V e(int id) {
        return (V) itemView.findViewById(id);
    }

    public b_2 f(int id, CharSequence text) {
        d(id).setText(text);
        return this;
    }
}
