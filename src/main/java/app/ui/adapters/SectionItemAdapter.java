package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdara.app.ke.R;
import com.obdara.app.modes.MainItem;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * The item rows of a home page section; the section's view type picks the row's shape: picture up
 * (grid cells), picture left, picture right, or text only.
 */
public class SectionItemAdapter extends BaseRecyclerAdapter<MainItem> {
    private Context context;
    private int sectionType;

    public SectionItemAdapter(Context context, int sectionType) {
        this.context = context;
        this.sectionType = sectionType;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The layout depends only on the section's type, never on viewType, so every row of one
        // adapter has the same shape.
        switch (sectionType) {
            case 101:
            case 112:
            case 113:
                return R.layout.gride_item;
            case 107:
            case 108:
                return R.layout.section_item_right;
            case 117:
                return R.layout.section_item_text;
            default:
                return R.layout.section_item_left;
        }
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MainItem item) {
        // getItemLayoutId is a pure switch on sectionType, so any viewType tells this row's
        // layout. Grid cells use different view ids from the other rows.
        boolean pictureUp = getItemLayoutId(0) == R.layout.gride_item;
        TextView title = holder.getTextView(pictureUp ? R.id.classTxt : R.id.textView);
        // With no title, the text view is left untouched.
        if (!TextUtils.isEmpty(item.getTitle())) {
            title.setText(item.getTitle());
            title.setTextSize(item.getTitlesize());
            // Color.parseColor throws on text it cannot parse, so a titled item needs a valid
            // titlecolor such as "#112233".
            title.setTextColor(Color.parseColor(item.getTitlecolor()));
        }
        ImageView image = holder.getImageView(pictureUp ? R.id.classImg : R.id.imageView);
        // Loads only when the holder yields an image view for that id.
        if (image != null) {
            Glide.with(context).load(item.getImgurl()).placeholder(R.drawable.place).into(image);
        }
    }
}
