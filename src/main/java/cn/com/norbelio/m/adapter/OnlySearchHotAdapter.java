/*
 * Shows either hot or popular search entries, depending on which constructor list is non-null.
 * getItemCount and onBindViewHolder use the same rule: exactly one list must be non-null,
 * otherwise the count is 0 and nothing is bound. Each row shows the brand name. A click passes the
 * name, type and project id read at bind time to the listener set by setOnRecyclerViewListener.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.RecommendSearchEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @desc: 最热搜索适配器
 */

public class OnlySearchHotAdapter extends RecyclerView.Adapter<OnlySearchHotAdapter.SearchHotHolder> {

    private Context context;

    private List<RecommendSearchEntity.HotBean> hotBeanList;
    private List<RecommendSearchEntity.PopularBean> popularBeanList;

    public OnlySearchHotAdapter(Context context, List<RecommendSearchEntity.HotBean> hotBeanList, List<RecommendSearchEntity.PopularBean> popularBeanList) {
        this.context = context;
        this.hotBeanList = hotBeanList;
        this.popularBeanList = popularBeanList;
    }


    @Override
    public SearchHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_only_search_hot, parent, false);
        SearchHotHolder holder = new SearchHotHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SearchHotHolder holder, int position) {
        // These defaults apply only when neither branch matches, and that case never reaches
        // binding because the count is 0.
        String brand_name = "";
        int project_id = 0;
        int type = 0;
        // For example, a hot list of 5 with a null popular list gives 5 rows read from the hot
        // list. If both lists are non-null, the count is 0.
        if (hotBeanList != null && popularBeanList == null) {
            RecommendSearchEntity.HotBean hotBean = hotBeanList.get(position);
            brand_name = hotBean.getBrand_name();
            project_id = hotBean.getProject_id();
            type = hotBean.getType();
        } else if (popularBeanList != null && hotBeanList == null) {
            RecommendSearchEntity.PopularBean popularBean = popularBeanList.get(position);
            brand_name = popularBean.getBrand_name();
            project_id = popularBean.getProject_id();
            type = popularBean.getType();
        }
        // The text is set only for a non-empty name; a null or empty name leaves the TextView as
        // it was.
        if (!TextUtils.isEmpty(brand_name)) {
            holder.textView.setText(brand_name);
        }
        if (onRecyclerViewListener != null) {
            // The values are copied into final locals so the anonymous listener can capture them,
            // so a click reports the values from this binding.
            final String finalBrand_name = brand_name;
            final int finalType = type;
            final int finalProject_id = project_id;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onRecyclerViewListener.onItemClick(finalBrand_name, finalType, finalProject_id);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Picks the list the same way onBindViewHolder does; both non-null or both null gives 0.
        if (this.hotBeanList == null && this.popularBeanList != null) {
            return popularBeanList.size();
        } else if (this.popularBeanList == null && this.hotBeanList != null) {
            return hotBeanList.size();
        }
        return 0;
    }

    protected class SearchHotHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SearchHotHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            textView = view.findViewById(R.id.tv_onlysearch_hot_item);
        }
    }

    //点击事件接口回调
    public interface OnRecyclerViewListener {
        /**
         * Receives the tapped entry's brand name, type and project id.
         */
        void onItemClick(String hottag, int type, int project_id);
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

}
