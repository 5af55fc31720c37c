package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdara.app.ke.R;
import com.obdara.app.modes.FloatMenuItem;
import com.obdara.app.views.FloatMenuListener;

import java.util.List;

import app.update.ResourceUtil;

/**
 * RecyclerView adapter for the floating menu; each row shows one item's icon and optional text,
 * and a tap on the icon is reported to the hosting context.
 */
public class FloatMenuAdapter extends RecyclerView.Adapter<FloatMenuAdapter.ItemHolder> {
    private Context context;
    private List<FloatMenuItem> items;
    private FloatMenuListener listener;

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // A result of -1 means no drawable matched the item's image name; the icon is then cleared.
        int id= ResourceUtil.getDrawableId(context,items.get(position).getBtnImage());
        if (id!=-1){
            holder.icon.setImageResource(id);
        }else{
            holder.icon.setImageDrawable(null);
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The position captured here is the one at bind time; if the list changes
                    // without a rebind, the click reports the item now at that index.
                    listener.menuItemClick(items.get(position));
                }
            }
        });
        // Empty text clears the title.
        if (!TextUtils.isEmpty(items.get(position).getBtnText())){
            holder.title.setText(items.get(position).getBtnText());
        }else{
            holder.title.setText("");
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.float_menu_item,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items==null?0:items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.imageView);
            title=itemView.findViewById(R.id.textView);
        }
    }

    public FloatMenuAdapter(Context context,List<FloatMenuItem> items) {
        this.context = context;
        this.items=items;
        // The context must implement FloatMenuListener; any other context makes this cast throw
        // ClassCastException at construction.
        listener=(FloatMenuListener) context;
    }
}
