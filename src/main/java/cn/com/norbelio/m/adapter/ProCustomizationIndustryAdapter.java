/*
 * Shows a fixed set of industry choices, each as a text label over an icon, and passes taps to an
 * optional callback. The constructor fills two parallel arrays, and onBindViewHolder pairs data[i]
 * with imgdata[i], so both arrays must keep the same length and order. getItemCount takes its
 * count from the label array alone. The click handler is attached during binding, and only when a
 * listener is already set, so setOnRecyclerViewItemListener has to be called before rows are bound
 * for taps to be reported.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Nothing in the class changes the arrays after construction, so the adapter never needs to call a
 * notify method.
 */
public class ProCustomizationIndustryAdapter extends RecyclerView.Adapter<ProCustomizationIndustryAdapter.ViewHolder> {

    private LayoutInflater inf;
    /**
     * Labels in display order; the length of this array is the item count.
     */
    private String[] data;
    /**
     * Drawable ids matched by index to data; if this array were shorter, binding the missing
     * positions would throw.
     */
    private int[] imgdata;
    private Context mContext;
    /**
     * Stays null until a listener is set; while it is null, bound rows get no click handler.
     */
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener listener) {
        this.mOnRecyclerViewItemListener = listener;
    }

    public ProCustomizationIndustryAdapter(Context context) {
        this.mContext = context;
        // The order here is the display order and must match imgdata below entry for entry.
        data = new String[]{"餐饮", "教育", "幼儿", "美容", "酒店", "汽车", "金融", "干洗", "服装", "家居","建材","家纺", "珠宝", "超市", "零售",
                "酒水", "环保", "食品", "饰品", "娱乐","五金","服务","家电","数码","健身","宠物店","新行业","众筹","微商","精品"};
        imgdata = new int[]{R.drawable.ic_pro_customization_industry_canyin,
                R.drawable.ic_pro_customization_industry_jiaoyu,
                R.drawable.ic_pro_customization_industry_youer,
                R.drawable.ic_pro_customization_industry_meirong,
                R.drawable.ic_pro_customization_industry_jiudian,
                R.drawable.ic_pro_customization_industry_qiche,
                R.drawable.ic_pro_customization_industry_jinrong,
                R.drawable.ic_pro_customization_industry_ganxi,
                R.drawable.ic_pro_customization_industry_fuzhuang,
                R.drawable.ic_pro_customization_industry_jiaju,
                R.drawable.ic_pro_customization_industry_jiancai,
                R.drawable.ic_pro_customization_industry_jiafang,
                R.drawable.ic_pro_customization_industry_zhubao,
                R.drawable.ic_pro_customization_industry_chaoshi,
                R.drawable.ic_pro_customization_industry_lingshou,
                R.drawable.ic_pro_customization_industry_jiushui,
                R.drawable.ic_pro_customization_industry_huanbao,
                R.drawable.ic_pro_customization_industry_meishi,
                R.drawable.ic_pro_customization_industry_shipin,
                R.drawable.ic_pro_customization_industry_yule,
                R.drawable.ic_pro_customization_industry_wujin,
                R.drawable.ic_pro_customization_industry_fuwu,
                R.drawable.ic_pro_customization_industry_jiadian,
                R.drawable.ic_pro_customization_industry_shuma,
                R.drawable.ic_pro_customization_industry_jianshen,
                R.drawable.ic_pro_customization_industry_chongwudian,
                R.drawable.ic_pro_customization_industry_xinhangye,
                R.drawable.ic_pro_customization_industry_zhongchou,
                R.drawable.ic_pro_customization_industry_weishang,
                R.drawable.ic_pro_customization_industry_jingpin
        };
        // Created once and reused by every onCreateViewHolder call.
        inf = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_pro_customization_industry, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) return;
        // A holder bound while no listener was set gets no handler; once a listener is set, the
        // next bind of that holder attaches one.
        if (mOnRecyclerViewItemListener != null) {
            //将创建的View注册点击事件
            itemOnClick(holder);
        }
        holder.textView.setText(data[position]);
        // The icon is set as the view background, not as its image source, so it stretches to the
        // view bounds.
        holder.imageView.setBackgroundResource(imgdata[position]);
    }

    @Override
    public int getItemCount() {
        return data.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View arg0) {
            super(arg0);
            // Applies AutoUtils sizing to the inflated row before its child views are looked up.
            AutoUtils.autoSize(arg0);
            textView = arg0.findViewById(R.id.tv_pro_customization_industry_item);
            imageView = arg0.findViewById(R.id.iv_pro_customization_industry_item);
        }

    }

    /**
     * setOnClickListener replaces any earlier handler on the row, so rebinding the same holder
     * does not stack listeners.
     */
    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before the callback runs.
                VdsAgent.onClick(this, v);
                // The position is read at click time rather than captured at bind time, so it
                // reflects where the row sits in the current layout.
                int layoutPosition = holder.getLayoutPosition();
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, layoutPosition);

            }
        });
    }

    /*
     * 回调接口
     */
    public interface OnRecyclerViewItemListener {
        /**
         * Receives the tapped row view and its layout position, which follows the same order as
         * the label array.
         */
        public abstract void onItemClickListener(View view, int position);
    }

}
