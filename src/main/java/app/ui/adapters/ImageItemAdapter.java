package app.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obdara.app.ke.R;
import com.obdara.app.modes.MainData;
import com.obdara.app.modes.MainItem;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import app.update.AppUtils;

/**
 * Shows each item as a full-width image whose height comes from the section data; a radius of 1
 * switches both the layout and rounded corners.
 */
public class ImageItemAdapter extends BaseRecyclerAdapter<MainItem> {
    private Context context;
    private MainData data;
    public ImageItemAdapter(Context context ,MainData data) {
        this.context = context;
        this.data=data;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Only a radius of exactly 1 picks the rounded layout; every other value uses the plain
        // one.
        if (data.getRadius()==1){
            return R.layout.native_item_view_5;
        }else{
            return R.layout.native_item_view_6;
        }

    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final MainItem item) {
        final ImageView image=holder.getImageView(R.id.imageView);
        if (data.getRadius()==1){
            // Width -1 is MATCH_PARENT; the height is given in dp and converted to pixels, so 100
            // becomes 300 px at density 3.
            image.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dp2px(context,data.getHeight())));
            Glide.with(context)
                    .load(item.getImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(image);
        }else{
            // The plain layout gets generic ViewGroup params instead of LinearLayout params.
            image.setLayoutParams(new ViewGroup.LayoutParams(-1, AppUtils.dp2px(context,data.getHeight())));
            Glide.with(context)
                    .load(item.getImg())
                    .into(image);
        }
    }
}
