package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdara.app.ke.R;
import com.obdara.app.modes.MemberDecorate1;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import app.update.AppUtils;
import q.rorbin.badgeview.QBadgeView;

/**
 * Bottom button adapter: each cell has an image of configurable size, an optional numeric badge, a
 * main title and an optional second title.
 */
public class BottomButtonAdapter extends BaseRecyclerAdapter<MemberDecorate1> {
    private Context context;

    public BottomButtonAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.native_item_bottons;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MemberDecorate1 data) {
        final ImageView img=holder.getImageView(R.id.imageView);
        final TextView txtTitle1=holder.getTextView(R.id.tv_title1);
        final TextView txtTitle2=holder.getTextView(R.id.tv_title2);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) img.getLayoutParams();
        params.width = AppUtils.dp2px(context,data.getWidth());
        params.height= AppUtils.dp2px(context,data.getHeight());
        // Centers the image horizontally inside its LinearLayout parent.
        params.gravity= Gravity.CENTER_HORIZONTAL;
        img.setLayoutParams(params);
        Glide.with(context)
                .load(data.getImg())
                .placeholder(R.drawable.place)
                .into(img);
        // The badge text must be an integer, since Integer.parseInt throws on anything else.
        if (!TextUtils.isEmpty(data.getBadge())){
            new QBadgeView(context)
                    .bindTarget(img)
                    .setBadgeNumber(Integer.parseInt(data.getBadge()))
                    .setBadgeGravity(Gravity.END|Gravity.TOP)
                    .setGravityOffset(8,true);
        }
        txtTitle1.setText(data.getTxt());
        txtTitle1.setTextSize(data.getSize());
        txtTitle1.setTextColor(Color.parseColor(data.getColor()));
        if (!TextUtils.isEmpty(data.getTxt1())){
            txtTitle2.setVisibility(View.VISIBLE);
            txtTitle2.setText(data.getTxt1());
            txtTitle2.setTextSize(data.getSize1());
            txtTitle2.setTextColor(Color.parseColor(data.getColor1()));
        }else{
            // INVISIBLE rather than GONE keeps the line's height, so cells with and without a
            // second title stay the same height.
            txtTitle2.setVisibility(View.INVISIBLE);
        }

    }

}
