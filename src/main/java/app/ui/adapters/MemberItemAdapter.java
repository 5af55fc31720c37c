package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.obdara.app.ke.R;
import com.obdara.app.modes.MainData;
import com.obdara.app.modes.MainItem;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import app.update.AppUtils;

/**
 * Member section adapter; the section's type string picks either the grid cell layout or the
 * member row layout.
 */
public class MemberItemAdapter extends BaseRecyclerAdapter<MainItem> {
    private Context context;
    private MainData data;
    public MemberItemAdapter(Context context ,MainData data) {
        this.context = context;
        this.data=data;
    }
    @Override
    public int getItemViewType(int position) {
        // Every row shares the section's type, so all rows in one section use the same layout.
        // Integer.parseInt throws if the type is null or non-numeric.
        return Integer.parseInt(data.getType());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Type 1 uses the grid cell; any other number uses the member row.
        if (Integer.parseInt(data.getType())==1){
            return R.layout.gride_item;
        }else{
            return R.layout.member_item;
        }

    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final MainItem item) {

        if (getItemViewType(position) ==1){
            holder.text(R.id.classTxt,item.getTitle());
            ImageView classImg=holder.getImageView(R.id.classImg);
            Glide.with(context).load(item.getImgurl()).placeholder(R.drawable.place) .into(classImg);
        }else{
            holder.text(R.id.className,item.getTitle());

            final ImageView img_left=holder.getImageView(R.id.img_left);
            final ImageView img_right=holder.getImageView(R.id.img_right);
            // The left image is resized and loaded only when a URL is present; otherwise it is
            // cleared and given the layout's size back. The cast assumes the left image sits
            // inside a LinearLayout.
            if (!TextUtils.isEmpty(item.getImgleft())){
                LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) img_left.getLayoutParams();
                params.width=AppUtils.dp2px(context,item.getImgleftwidth());
                params.height=AppUtils.dp2px(context,item.getImgleftheight());
                img_left.setLayoutParams(params);
                Glide.with(context).load(item.getImgleft()) .into(img_left);
            }else{
                Glide.with(context).clear(img_left);
                int size=context.getResources().getDimensionPixelSize(R.dimen.memberLeftImageSize);
                img_left.setLayoutParams(HomeSectionAdapter.resizeLinear(img_left,size,size));
            }
            if (!TextUtils.isEmpty(item.getImgright())){
                // The right image's parent must be a RelativeLayout, unlike the left one, or this
                // cast fails.
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) img_right.getLayoutParams();
                params.width=AppUtils.dp2px(context,item.getImgrightwidth());
                params.height=AppUtils.dp2px(context,item.getImgrightheight());
                img_right.setLayoutParams(params);
                Glide.with(context)
                        .load(item.getImgright()) .into(img_right);
            }else{
                Glide.with(context).clear(img_right);
                ViewGroup.LayoutParams params=img_right.getLayoutParams();
                params.width=params.height=context.getResources().getDimensionPixelSize(R.dimen.memberRightImageSize);
                img_right.setLayoutParams(params);
            }
        }
    }
}
