/*
 * Fills the home screen's popular-brand rows, each with an image, brand name, franchise fee range
 * and industry tag. Tapping a row opens ProjectDetailsActivity with the project id and a fixed
 * entry label. Only the first row shows the extra mViewZhan view. Every visibility and image is
 * set in both branches, because holders are reused across positions.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.customview.UpRoundHomeImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.HomePopularityBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 首页HomePopularityAdapter
 */
public class PopularityAdapter extends RecyclerView.Adapter<PopularityAdapter.HomePopularityViewHolder> {
    private Context context;
    /**
     * Created once in the constructor and reused for every row inflated.
     */
    private LayoutInflater inf;
    private List<HomePopularityBean.HomePopularity> data;


    public PopularityAdapter(Context context, List<HomePopularityBean.HomePopularity> data) {
        this.context = context;
        this.data = data;
        inf = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public HomePopularityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_layout_popularity, parent, false);
        return new HomePopularityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopularityAdapter.HomePopularityViewHolder holder, int position) {
        final
        HomePopularityBean.HomePopularity bean = data.get(position);

        if (bean != null) {
            String imurl = bean.getM_search_list_img();
            final String proId = bean.getProject_id();
            //图片
            if (imurl != null && !TextUtils.isEmpty(imurl)) {
                // The placeholder is shown while loading, and the default image is shown if the
                // load fails.
                Glide.with(context)
                        .load(imurl)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.bg_placeholder_home_popularity) //设置占位图
                        .error(R.drawable.bg_default_home_popularity)     //加载失败显示图片
                        .into(holder.ivLogo);
            } else {
                Glide.clear(holder.ivLogo);
                holder.ivLogo.setImageResource(R.drawable.bg_default_home_popularity);
            }
            //标题
            String title = bean.getBrand_name();
            if (title != null) {
                holder.tvTitle.setText(title);
            } else {
                holder.tvTitle.setText("");
            }
            //加盟金
            String min_money = bean.getMin_money();
            String max_money = bean.getMax_money();
            // The "wan" label is made visible first, so that a reused row hidden earlier shows it
            // again; only the both-null case hides it.
            holder.mTvWan.setVisibility(View.VISIBLE);
            // For example, min "5" and max "10" show "5-10". A null min with max "10" shows
            // "0-10". Min "5" with a null max shows "0-5". If both are null, "无" is shown and the
            // label is hidden.
            if (min_money != null && max_money != null) {
                holder.tvMoney.setText(String.format("%s-%s", min_money, max_money));
            } else {
                if (min_money == null && max_money != null) {
                    holder.tvMoney.setText(String.format("0-%s", max_money));
                } else if (min_money != null) {
                    holder.tvMoney.setText(String.format("0-%s", min_money));
                } else {
                    holder.tvMoney.setText("无");
                    holder.mTvWan.setVisibility(View.GONE);

                }
            }


            //来源、标签
            holder.mTvTag.setText(bean.getIndustry_name());
            final String index = String.valueOf(holder.getAdapterPosition() + 1);
            // A click opens the details screen with the project id under "id" and the fixed source
            // label under "enter".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(context, ProjectDetailsActivity.class);
                    intent.putExtra("id", proId);
                    intent.putExtra("enter", "人气品牌");
                    // Started from the adapter's context, which must be able to start an activity
                    // without FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(intent);

                }
            });
            // Shown only for position 0 and hidden otherwise, so a reused first-row holder does
            // not carry the view into other rows.
            if (position == 0) {
                holder.mViewZhan.setVisibility(View.VISIBLE);
            } else {
                holder.mViewZhan.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }


    /**
     * viewHolder
     */
    class HomePopularityViewHolder extends RecyclerView.ViewHolder {
        private UpRoundHomeImageView ivLogo;   //左侧图标
        private TextView tvTitle;  //中间上方标题
        private TextView tvMoney;  //中间下方加盟费用
        private TextView mTvTag;//中间下方标签
        private TextView mTvWan;//万
        private View mViewZhan;

        /**
         * Sizes are adjusted once, and the child views are looked up once and kept for reuse.
         */
        HomePopularityViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            mTvWan = view.findViewById(R.id.mTvWan);
            ivLogo = view.findViewById(R.id.iv_home_popularity_logo_item);
            tvTitle = view.findViewById(R.id.tv_home_popularity_title_item);
            tvMoney = view.findViewById(R.id.tv_home_popularity_money_item);
            mTvTag = view.findViewById(R.id.mTvTag);
            mViewZhan = view.findViewById(R.id.mViewZhan);

        }
    }
}
