/*
 * Fills one grid of text cells from a string array, one cell per element; Evaluate1831CheckAdapter
 * creates one of these for each check row that has values.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.zhy.autolayout.utils.AutoUtils;

/**
 * 天书测评--考察内容表Adapter
 */
public class Evaluate1831CheckSheetAdapter extends RecyclerView.Adapter<Evaluate1831CheckSheetAdapter.Evaluate1831CheckSheetViewHolder> {
    private String[] datas;
    private LayoutInflater inf;

    public Evaluate1831CheckSheetAdapter(Context context, String[] datas) {
        this.datas = datas;
        inf = LayoutInflater.from(context);
    }

    public class Evaluate1831CheckSheetViewHolder extends RecyclerView.ViewHolder {
        private TextView tvValue;

        public Evaluate1831CheckSheetViewHolder(View view) {
            super(view);
            //自适应单位匹配
            AutoUtils.autoSize(view);
            //初始化控件
            tvValue = view.findViewById(R.id.tv_evaluate_1831_check_sheet_value_item);
        }
    }

    @Override
    public Evaluate1831CheckSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_evaluate_1831_check_sheet, parent, false);
        return new Evaluate1831CheckSheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Evaluate1831CheckSheetViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // position indexes the array directly, since getItemCount returns its length and there are
        // no extra slots.
        String data = datas[position];
        if (data != null) {
            //内容
            holder.tvValue.setText(data);
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, which gives 0 cells.
        if (datas != null && datas.length > 0) {
            return datas.length;
        } else {
            return 0;
        }
    }
}
