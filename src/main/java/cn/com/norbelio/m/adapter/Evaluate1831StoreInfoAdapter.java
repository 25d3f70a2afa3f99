/*
 * Shows a vertical list of name/value rows for one store; Evaluate1831StoreAdapter uses it as its
 * nested adapter. Each row has a connector view above and below it. The first row hides its top
 * connector and the last row hides its bottom one, so the connecting line runs only between rows.
 * A null name or value is shown as empty text.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.norbelio.commonality.bean.Evaluate1831Data;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class Evaluate1831StoreInfoAdapter extends RecyclerView.Adapter<Evaluate1831StoreInfoAdapter.Evaluate1831StoreInfoViewHolder> {
    private List<Evaluate1831Data.CompanyInfoData> datas;
    private LayoutInflater inf;

    public Evaluate1831StoreInfoAdapter(Context context, List<Evaluate1831Data.CompanyInfoData> datas) {
        this.datas = datas;
        this.inf = LayoutInflater.from(context);
    }

    @Override
    public Evaluate1831StoreInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_evaluate_1831_store_info, parent, false);
        return new Evaluate1831StoreInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Evaluate1831StoreInfoViewHolder holder, int position) {
        if(holder == null){
            return;
        }
        Evaluate1831Data.CompanyInfoData data = datas.get(position);
        // A null entry returns before the connectors are set, so a recycled holder keeps the
        // connector visibility from its previous position.
        if (data == null)
            return;

        // Null fields clear the view rather than being written as text.
        if(data.getName() != null){
            holder.tvTitle.setText(data.getName());
        }else{
            holder.tvTitle.setText("");
        }
        if(data.getValue() != null){
            holder.tvValue.setText(data.getValue());
        }else{
            holder.tvValue.setText("");
        }

        // INVISIBLE rather than GONE keeps the connector's space, so the first row stays aligned
        // with the others. With three rows, row 0 hides the top piece, row 2 hides the bottom
        // piece, and row 1 shows both.
        if(position == 0){
            holder.view_top.setVisibility(View.INVISIBLE);
        }else{
            holder.view_top.setVisibility(View.VISIBLE);
        }
        // A single-row list matches both this check and the one above, so both of its connectors
        // are hidden.
        if(datas.size() - 1 == position){
            holder.view_bottom.setVisibility(View.INVISIBLE);
        }else{
            holder.view_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    //适配器内部类
    public class Evaluate1831StoreInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvValue;
        private View view_top;
        private View view_bottom;

        public Evaluate1831StoreInfoViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_evaluate_1831_store_info_title_item);
            tvValue = (TextView) itemView.findViewById(R.id.tv_evaluate_1831_store_info_value_item);
            view_top = itemView.findViewById(R.id.view_evaluate_1831_store_info_top_item);
            view_bottom = itemView.findViewById(R.id.view_evaluate_1831_store_info_bottom_item);
        }
    }
}
