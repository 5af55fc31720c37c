package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdara.app.ke.R;
import com.obdara.app.modes.LinkageRightDataModel;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import app.update.AppUtils;

/**
 * Grid cell adapter showing a caption and an image for each linkage item.
 */
public class GridItemAdapter extends BaseRecyclerAdapter<LinkageRightDataModel.LinkageRightItem> {
    private Context context;
    public GridItemAdapter(Context context ) {
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.gride_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, LinkageRightDataModel.LinkageRightItem item) {
        final TextView classTxt=holder.getTextView(R.id.classTxt);
        classTxt.setText(item.getTxt());
        classTxt.setTextSize(item.getSize());
        // Color.parseColor throws IllegalArgumentException if the color string is null, empty or
        // malformed.
        classTxt.setTextColor(Color.parseColor(item.getColor()));

        final ImageView classImg=holder.getImageView(R.id.classImg);

        // The image is resized only when both width and height are present; otherwise it gets the
        // size from the layout. Integer.parseInt throws on non-numeric text. The cast assumes
        // classImg sits inside a LinearLayout.
        if (!TextUtils.isEmpty(item.getWidth()) && !TextUtils.isEmpty(item.getHeight())){
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) classImg.getLayoutParams();
            params.width= AppUtils.dp2px(context,Integer.parseInt(item.getWidth()));
            params.height=AppUtils.dp2px(context,Integer.parseInt(item.getHeight()));
            classImg.setLayoutParams(params);
        }else{
            int size=context.getResources().getDimensionPixelSize(R.dimen.gridImageSize);
            classImg.setLayoutParams(HomeSectionAdapter.resizeLinear(classImg,size,size));
        }

        Glide.with(context)
                .load(item.getImg())
                .placeholder(R.drawable.place)
                .into(classImg);
    }
}
