/*
 * Lists child industries as one-line text rows in a RecyclerView and reports each tap, by
 * position, to a registered listener. The host swaps the list through refreshData and maps a
 * tapped position back to an Industry with getItem. The listener must be set before rows are
 * bound, because onBindViewHolder attaches a click handler only when one is present.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.norbelio.commonality.bean.Industry;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SearchResultsIndustryChildAdapter extends RecyclerView.Adapter<SearchResultsIndustryChildAdapter.IndustryChildViewHolder> {
    private Context context;
    private List<Industry> datas;
    private SearchResultsIndustryChildAdapter.OnRecyclerViewListener onRecyclerViewListener;

    public SearchResultsIndustryChildAdapter(Context context, List<Industry> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows.
     */
    public void refreshData(List<Industry> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    @Override
    public SearchResultsIndustryChildAdapter.IndustryChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取itemview，并且设置适配
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_results_condition_industry_child, parent, false);
        return new IndustryChildViewHolder(view);
    }

    /**
     * A null item or null name leaves the TextView unchanged, which on a recycled holder means the
     * previous row's name stays shown.
     */
    @Override
    public void onBindViewHolder(final SearchResultsIndustryChildAdapter.IndustryChildViewHolder holder, int position) {
        //将数据填充到适配好的view中
        Industry item = datas.get(position);
        if (item != null && item.getSname() != null) {
            holder.tvIndustryParent.setText(item.getSname());
        }

        if (onRecyclerViewListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it is the row's current layout
                    // position rather than the one it had when bound.
                    int pos = holder.getLayoutPosition();
                    onRecyclerViewListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            //返回列表的数量
            return datas.size();
        } else {
            return 0;
        }

    }

    /**
     * Reads straight from datas, so the index must lie within the current list; positions from
     * onItemClick fit as long as the list has not been replaced since.
     */
    public Industry getItem(int position) {

        return datas.get(position);
    }

    class IndustryChildViewHolder extends RecyclerView.ViewHolder {

        private TextView tvIndustryParent;

        IndustryChildViewHolder(View convertView) {
            super(convertView);
            AutoUtils.autoSize(convertView);
            tvIndustryParent = (TextView) convertView.findViewById(R.id.tv_search_results_condition_industry_child_item);
        }
    }

    /**
     * 描述: RecyclerView的item点击事件回调接口
     */
    public interface OnRecyclerViewListener {
        void onItemClick(View v, int position);
    }

    /**
     * 描述: 设置item点击事件
     */
    public void setOnRecyclerViewListener(SearchResultsIndustryChildAdapter.OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
}
