package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdara.app.ke.R;
import com.obdara.app.modes.MainData;
import com.obdara.app.modes.MainItem;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.List;

import app.update.AppUtils;
import app.update.GridSpacingItemDecoration;

/**
 * Home page adapter where each row is a section; its type string picks the layout and binding. It
 * also acts as the item-click callback for the nested adapters it creates.
 */
public class HomeSectionAdapter extends BaseRecyclerAdapter<MainData> implements RecyclerViewHolder.OnItemClickListener<MainItem> {
    private List<MainData> items;
    private Context context;
    private SectionItemListener listener;
    public HomeSectionAdapter(Context context,List<MainData> items,SectionItemListener listener) {
        this.items=items;
        this.context = context;
        this.listener=listener;
    }

    /**
     * Sets the size on the view's existing params; the caller must apply them, and the cast
     * requires a FrameLayout parent.
     */
    private FrameLayout.LayoutParams  resizeFrame(ImageView imageView, int width , int height){
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width=width;
        params.height=height;
        return params;
    }
    /**
     * Like resizeFrame, but the cast requires a LinearLayout parent.
     */
    public static LinearLayout.LayoutParams resizeLinear(ImageView imageView, int width , int height){
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width=width;
        params.height=height;
        return params;
    }

    /**
     * Maps a section type string to a view type. Unknown strings fall back to 102, which binds as
     * a vertical list. A null type throws NullPointerException in the switch.
     */
    public static int typeToViewType(String type){
        switch (type){
            case "banner":
                return 100;
            case "gongge":
                return 101;
            case "img4":
                return 103;
            case "img3left":
                return 104;
            case "img3right":
                return 105;
            case "piclistimgright_subleft":
                return 107;
            case "piclistimgright_subright":
                return 108;
            case "titleimg1":
                return 109;
            case "goodslistimgleft_subleft":
                return 110;
            case "goodslistimgleft_subright":
                return 111;
            case "titleimg2":
                return 114;
            case "titleimg3":
                return 115;
            case "imgrow":
                return 116;
            case "goodslistimgup_subleft":
                return 112;
            case "goodslistimgup_subright":
                return 113;
            case "twotext":
                return 117;
            case "piclistimgleft_subright":
                return 106;
            default:
                return 102;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is read again on every call, so position must be valid for the list.
        return items!=null?typeToViewType(items.get(position).getType()):super.getItemViewType(position);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Many view types share fragment_doc; their binding depends only on the view type, since
        // they all use the rv_doc list.
        if (viewType==100){
            return R.layout.native_banner_view;
        }else if (viewType==101){
            return R.layout.native_item_style_4;
        }else if (viewType==104){
            return R.layout.native_item_view_1;
        }else if (viewType==105){
            return R.layout.native_item_view_2;
        }else if (viewType==103){
            return R.layout.native_item_view_3;
        }else if (viewType==109 || viewType==114 || viewType==115){
            return R.layout.native_item_view_4;
        }else if (viewType==116){
            return R.layout.fragment_doc;
        }else if (viewType==112 || viewType==113 || viewType==102
                || viewType==106 || viewType==107 || viewType==108
                || viewType==110 || viewType==111){
            return R.layout.fragment_doc;
        }else{
            return R.layout.fragment_doc;
        }
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final MainData data) {

        if (getItemViewType(position)==100){
            // The banner's aspect ratio is its height in pixels divided by the screen width; for
            // example, 200 dp at density 2 on a 1080 px screen gives 400/1080 ≈ 0.37.
            double scale = (double)AppUtils.dp2px(context,data.getHeight()) /(double)(AppUtils.getScreenWidth(context));
            List<BannerItem> bannerItems = new ArrayList<>();
            for (MainItem 
item:
                 data.getList()) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.setImgUrl(item.getImgurl());
                bannerItems.add(bannerItem);
            }
            final SimpleImageBanner banner= holder.findViewById(R.id.banner_view);
            banner.setScale(scale);
            banner.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dp2px(context,data.getHeight())));
            banner.setSource(bannerItems)
                    .setOnItemClickListener(new BaseBanner.OnItemClickListener<BannerItem>() {
                        @Override
                        public void onItemClick(View view, BannerItem item, int position) {
                            // The banner reports the page position, which is used directly as an
                            // index into the section's list.
                            listener.onItemClick(data.getList().get(position));
                        }
                    })
                    .setIndicatorShow(false)
                    .startScroll();
        }else if (getItemViewType(position)==101){
            final RecyclerView recyclerView=holder.findViewById(R.id.recyclerView);
            // The number of grid columns comes from the section, and getNum must be at least 1 or
            // GridLayoutManager throws.
            recyclerView.setLayoutManager(new GridLayoutManager(context,items.get(position).getNum()));
            final SectionItemAdapter adapter=new SectionItemAdapter(context,101);
            recyclerView.setAdapter(adapter);
            adapter.refresh(data.getList());
            adapter.setOnItemClickListener(HomeSectionAdapter.this);
        }else if(getItemViewType(position)==102 || getItemViewType(position)==106
                || getItemViewType(position)==107 || getItemViewType(position)==108
                || getItemViewType(position)==110 || getItemViewType(position)==111
                || getItemViewType(position)==117){
            final RecyclerView recyclerView=holder.findViewById(R.id.rv_doc);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            final SectionItemAdapter adapter=new SectionItemAdapter(context,getItemViewType(position));
            recyclerView.setAdapter(adapter);
            adapter.refresh(data.getList());
            adapter.setOnItemClickListener(HomeSectionAdapter.this);
        }else if (getItemViewType(position)==116){
            if (data.getList()!=null && data.getList().size()>0){
                final RecyclerView recyclerView=holder.findViewById(R.id.rv_doc);
                // One column per item, so every image appears in a single row; the guard avoids a
                // span count of 0, which would throw.
                recyclerView.setLayoutManager(new GridLayoutManager(context,data.getList().size()));
                final ImageItemAdapter adapter=new ImageItemAdapter(context,data);
                recyclerView.setAdapter(adapter);
                adapter.refresh(data.getList());
                adapter.setOnItemClickListener(HomeSectionAdapter.this);
            }
        }else if (getItemViewType(position)==103){
            // Mosaic layout based on half the screen width. For example, on a 1080 px screen, tall
            // cells are 540x540 and short cells are 540x270. Items beyond the available slots are
            // ignored.
            int left=AppUtils.getScreenWidth(context)/2;
            int left2=left/2;
            for (int i=0;i<data.getList().size();i++){
                MainItem item= data.getList().get(i);
                switch (i){
                    case 0:
                        // Item 1 fills slot 3 and item 2 fills slot 2, so the order of the list
                        // does not match the numbering of the views.
                        bindItemView(item,holder.getTextView(R.id.textView1),holder.getImageView(R.id.imageView1),left,left2);
                        break;
                    case 1:
                        bindItemView(item,holder.getTextView(R.id.textView3),holder.getImageView(R.id.imageView3),left,left2);
                        break;
                    case 2:
                        bindItemView(item,holder.getTextView(R.id.textView2),holder.getImageView(R.id.imageView2),left,left2);
                        break;
                    case 3:
                        bindItemView(item,holder.getTextView(R.id.textView4),holder.getImageView(R.id.imageView4),left,left2);
                        break;
                }
            }
        }else if (getItemViewType(position)==104){
            int left=AppUtils.getScreenWidth(context)/2;
            int left2=left/2;
            for (int i=0;i<data.getList().size();i++){
                MainItem item= data.getList().get(i);
                switch (i){
                    case 0:
                        bindItemView(item,holder.getTextView(R.id.textView1),holder.getImageView(R.id.imageView1),left,left2);
                        break;
                    case 1:
                        bindItemView(item,holder.getTextView(R.id.textView2),holder.getImageView(R.id.imageView2),left,left2);
                        break;
                    case 2:
                        // In the left-tall layout, the third item is the square cell.
                        bindItemView(item,holder.getTextView(R.id.textView3),holder.getImageView(R.id.imageView3),left,left);
                        break;
                }
            }
        }
        else if (getItemViewType(position)==105){
            int left=AppUtils.getScreenWidth(context)/2;
            int left2=left/2;
            for (int i=0;i<data.getList().size();i++){
                MainItem item= data.getList().get(i);
                switch (i){
                    case 0:
                        // In the right-tall layout, the first item is the square cell.
                        bindItemView(item,holder.getTextView(R.id.textView1),holder.getImageView(R.id.imageView1),left,left);
                        break;
                    case 1:
                        bindItemView(item,holder.getTextView(R.id.textView2),holder.getImageView(R.id.imageView2),left,left2);
                        break;
                    case 2:
                        bindItemView(item,holder.getTextView(R.id.textView3),holder.getImageView(R.id.imageView3),left,left2);
                        break;
                }
            }
        }else if (getItemViewType(position)==113){
            final RecyclerView recyclerView=holder.findViewById(R.id.rv_doc);
            recyclerView.setLayoutManager(new GridLayoutManager(context,2));
            // Decorations persist on a recycled view, so the spacing is added only once to avoid
            // stacking padding.
            if (recyclerView.getItemDecorationCount()==0){
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(context,R.dimen.goodsItemPadding));
            }
            final SectionItemAdapter adapter=new SectionItemAdapter(context,getItemViewType(position));
            recyclerView.setAdapter(adapter);
            adapter.refresh(data.getList());
            adapter.setOnItemClickListener(HomeSectionAdapter.this);
        }
        else if (getItemViewType(position)==112){
            final RecyclerView recyclerView=holder.findViewById(R.id.rv_doc);
            recyclerView.setLayoutManager(new GridLayoutManager(context,2));
            if (recyclerView.getItemDecorationCount()==0){
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(context,R.dimen.goodsItemPadding));
            }
            final SectionItemAdapter adapter=new SectionItemAdapter(context,getItemViewType(position));
            recyclerView.setAdapter(adapter);
            adapter.refresh(data.getList());
            adapter.setOnItemClickListener(HomeSectionAdapter.this);
        }
        else if (getItemViewType(position)==109 || getItemViewType(position)==114 || getItemViewType(position)==115){
            if (!TextUtils.isEmpty(data.getTitle())){
                holder.text(R.id.title1,data.getTitle());
                holder.getTextView(R.id.title1).setTextColor(Color.parseColor(data.getTitlecolor()));
                holder.getTextView(R.id.title1).setTextSize(data.getTitlesize());
            }
            if (!TextUtils.isEmpty(data.getSubtitle())){
                holder.text(R.id.title2,data.getSubtitle());
                holder.getTextView(R.id.title2).setTextSize(data.getSubtitlesize());
                holder.getTextView(R.id.title2).setTextColor(Color.parseColor(data.getSubtitlecolor()));
            }

            Glide.with(context).load(data.getImgleft()).into(holder.getImageView(R.id.icon1));
            Glide.with(context).load(data.getImgright()).into(holder.getImageView(R.id.icon2));
            final ImageView im1=holder.getImageView(R.id.imageView1);
            int height=0;
            // An empty list returns after the titles and icons are bound, leaving the image sizes
            // and any old images as they were.
            if (data.getList()==null || data.getList().size()==0) return;
            if (getItemViewType(position)==109){
                // Image height depends on how many images share the row: for a 1080 px screen, one
                // image gives 520 px, two give 510, three give 320. This assumes the list holds
                // that many items, or get throws IndexOutOfBoundsException.
                height=AppUtils.getScreenWidth(context)/2-20;
            }else if (getItemViewType(position)==114){
                height=AppUtils.getScreenWidth(context)/2-30;
                final ImageView im2=holder.getImageView(R.id.imageView2);
                im2.setVisibility(View.VISIBLE);

                im2.setLayoutParams(resizeLinear(im2,-1,height));

                Glide.with(context).load(data.getList().get(1).getImgurl())
                        .placeholder(R.drawable.place) .into(holder.getImageView(R.id.imageView2));
                im2.setOnClickListener(new ItemClickListener(data.getList().get(1)));
            }else{
                height=AppUtils.getScreenWidth(context)/3-40;
                final ImageView im2=holder.getImageView(R.id.imageView2);
                im2.setVisibility(View.VISIBLE);
                final ImageView im3=holder.getImageView(R.id.imageView3);
                im3.setVisibility(View.VISIBLE);

                im2.setLayoutParams(resizeLinear(im2,-1,height));
                im3.setLayoutParams(resizeLinear(im3,-1,height));

                Glide.with(context).load(data.getList().get(1).getImgurl())
                        .placeholder(R.drawable.place) .into(im2);
                Glide.with(context).load(data.getList().get(2).getImgurl())
                        .placeholder(R.drawable.place) .into(im3);

                im2.setOnClickListener(new ItemClickListener(data.getList().get(1)));
                im3.setOnClickListener(new ItemClickListener(data.getList().get(2)));
            }
            im1.setLayoutParams(resizeLinear(im1,-1,height));
            Glide.with(context).load(data.getList().get(0).getImgurl())
                    .placeholder(R.drawable.place) .into(im1);
            im1.setOnClickListener(new ItemClickListener(data.getList().get(0)));
        }
    }

    private void bindItemView(MainItem data,TextView txt,ImageView img,int w,int h){
        // Empty titles leave the text view unchanged.
        if (!TextUtils.isEmpty(data.getTitle())){
            txt.setText(data.getTitle());
            txt.setTextSize(data.getTitlesize());
            txt.setTextColor(Color.parseColor(data.getTitlecolor()));
        }
        img.setLayoutParams(resizeFrame(img,w,h));
        Glide.with(context).load(data.getImgurl())
                .placeholder(R.drawable.place) .into(img);

        img.setOnClickListener(new ItemClickListener(data));
    }

    @Override
    public void onItemClick(View view, MainItem item, int position) {
        // Null items from nested adapters are ignored. The listener itself is not checked for
        // null, here or in the banner and the click listeners.
        if (item!=null){
            listener.onItemClick(item);
        }
    }

    /**
     * Reports a tap on a fixed section image to the section listener.
     */
    class ItemClickListener implements View.OnClickListener{
        MainItem item;

        public ItemClickListener( MainItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(item);
        }
    }
}
