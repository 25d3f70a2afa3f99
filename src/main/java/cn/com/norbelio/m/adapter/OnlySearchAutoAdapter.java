/*
 * Shows brand names from HomeProject entries as a list of search suggestions. refreshAutoText
 * replaces the whole list and rebinds every row. Row clicks are passed to the listener together
 * with the row's current layout position. A click handler is attached only to rows bound while a
 * listener is set.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.HomeProject;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @desc: 搜索自动搜索适配器
 */
public class OnlySearchAutoAdapter extends RecyclerView.Adapter<OnlySearchAutoAdapter.OnlySearchAutoHolder> {
    private Context context;
    private List<HomeProject> data;

    public OnlySearchAutoAdapter(Context context, List<HomeProject> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference and redraws all rows. A null list is accepted and shows nothing,
     * because getItemCount treats it as empty.
     */
    public void refreshAutoText(List<HomeProject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public OnlySearchAutoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_edit_autotext, parent, false);
        OnlySearchAutoHolder holder = new OnlySearchAutoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final OnlySearchAutoHolder holder, int position) {
        // Positions come only from below getItemCount, which is zero for a null list, so data is
        // non-null here.
        HomeProject item = data.get(position);
        // Text is set for a non-null item that has a brand name, and cleared otherwise.
        if (item != null && item.getBrand_name() != null) {
            holder.textView.setText(item.getBrand_name());
        } else {
            holder.textView.setText("");
        }

        // The click handler is attached only when a listener is set at bind time. Rows bound
        // before setOnRecyclerViewListener get a handler only when they are bound again.
        if (onRecyclerViewListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read when the click happens rather than captured during
                    // binding, so it reflects where the row sits now.
                    int pos = holder.getLayoutPosition();
                    onRecyclerViewListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class OnlySearchAutoHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        OnlySearchAutoHolder(View view) {
            super(view);
            // Sizes are adjusted once per holder; reused holders keep them.
            AutoUtils.autoSize(view);
            textView = view.findViewById(R.id.tv_search_autotext);
        }

    }
    //点击事件接口回调
    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
}
