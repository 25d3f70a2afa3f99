/*
 * Shows a list of name/value rows in a RecyclerView, one inflated item per CompanyInfoData entry,
 * with alternating background shading. The constructor keeps the caller's list reference as is, so
 * changes to that list appear only after the caller notifies the adapter. getItemCount reports 0
 * for a null or empty list, so onBindViewHolder is never asked to read from a null list.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.norbelio.commonality.bean.Evaluate1831Data;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class Evaluate1831CompanyinfoAdapter extends RecyclerView.Adapter<Evaluate1831CompanyinfoAdapter.Evaluate1831CompanyinfoViewHolder>{
    private List<Evaluate1831Data.CompanyInfoData> datas;
    private LayoutInflater inf;

    public Evaluate1831CompanyinfoAdapter(Context context, List<Evaluate1831Data.CompanyInfoData> datas) {
        this.datas = datas;
        this.inf = LayoutInflater.from(context);
    }

    @Override
    public Evaluate1831CompanyinfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_evaluate_1831_company_info, parent, false);
        return new Evaluate1831CompanyinfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Evaluate1831CompanyinfoViewHolder holder, int position) {
        if(holder == null){
            return;
        }
        // A null entry returns before any view is touched, so a recycled holder keeps the text and
        // colour left by its previous position.
        Evaluate1831Data.CompanyInfoData data = datas.get(position);
        if (data == null)
            return;
        // Even positions get the light grey tint and odd ones white, so rows 0, 2 and 4 are shaded
        // and rows 1 and 3 are not. Both branches set a colour because a recycled holder keeps
        // whatever colour it had before.
        if ((position%2) == 0) {
            holder.llItem.setBackgroundColor(Color.parseColor("#F3F6F7"));
        } else {
            holder.llItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Null fields clear the view rather than being written as text.
        if(data.getName() != null){
            holder.tvTitle.setText(data.getName());
        }else{
            holder.tvTitle.setText("");
        }
        if(data.getValue() != null){
            holder.tvBody.setText(data.getValue());
        }else{
            holder.tvBody.setText("");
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
    public class Evaluate1831CompanyinfoViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvTitle;
        private TextView tvBody;

        public Evaluate1831CompanyinfoViewHolder(View itemView) {
            super(itemView);
            // Rescales the inflated item's dimensions through AutoUtils before the child views are
            // looked up, so the lookups see the adjusted views.
            AutoUtils.autoSize(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_evaluate_1831_companyinfo_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_evaluate_1831_companyinfo_title_item);
            tvBody = (TextView) itemView.findViewById(R.id.tv_evaluate_1831_companyinfo_value_item);
        }
    }
}
