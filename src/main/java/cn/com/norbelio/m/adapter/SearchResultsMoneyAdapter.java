/*
 * Shows a list of Money entries as single-text rows in a RecyclerView and reports taps through an
 * optional listener. The constructor keeps the context used for inflation and the backing list,
 * and onBindViewHolder writes the name of the entry at the bound position. Set the listener before
 * rows are bound, because a click handler is attached only during binding and only when a listener
 * exists.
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
import com.norbelio.commonality.bean.Money;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SearchResultsMoneyAdapter extends RecyclerView.Adapter<SearchResultsMoneyAdapter.MoneyViewHolder> {

    private Context context;
    private List<Money> datas;
    private OnRecyclerViewListener onRecyclerViewListener;

    /*
     * 金额选择条件adapter构造函数
     *
     * @param context context
     * @param datas   数据源
     */
    public SearchResultsMoneyAdapter(Context context, List<Money> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_results_condition_industry_parent, parent, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoneyViewHolder holder, int position) {
        Money money = datas.get(position);
        // A null entry or null name leaves a recycled row showing the text from its previous
        // position, since nothing is cleared here.
        if (money != null && money.getName() != null) {
            holder.tvMoney.setText(money.getName());
        }

        // With no listener set, no handler is attached, but a holder bound earlier while a
        // listener existed keeps that earlier handler.
        if(onRecyclerViewListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read at click time rather than captured at bind time, so it
                    // still matches the row after items shift.
                    int position = holder.getLayoutPosition();
                    onRecyclerViewListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    /**
     * Behaves like List.get, so an out-of-range position throws.
     */
    public Money getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    class MoneyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMoney;// 名字

        MoneyViewHolder(View itemView) {
            super(itemView);
            // Scales the row's dimensions with AutoUtils before the text view is looked up.
            AutoUtils.autoSize(itemView);

            tvMoney = itemView.findViewById(R.id.tv_search_results_condition_industry_parent_item);
        }
    }

    /**
     * 定义RecyclerView的点击监听类
     */
    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
}
