/*
 * Shows a numbered table of contents: each string in the list becomes one row, numbered by its
 * position plus one and padded to two digits.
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

import java.util.List;

/**
 * 天书测评--目录Adapter
 */
public class Evaluate1831CatalogAdapter extends RecyclerView.Adapter<Evaluate1831CatalogAdapter.Evaluate1831CatalogViewHolder> {
    private List<String> datas;
    private LayoutInflater inf;

    public Evaluate1831CatalogAdapter(Context context, List<String> datas) {
        this.datas = datas;
        inf = LayoutInflater.from(context);
    }

    public class Evaluate1831CatalogViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvBody;

        public Evaluate1831CatalogViewHolder(View view) {
            super(view);
            //自适应单位匹配
            AutoUtils.autoSize(view);
            //初始化控件
            tvTitle = view.findViewById(R.id.tv_evaluate_1831_catalog_num_item);
            tvBody = view.findViewById(R.id.tv_evaluate_1831_catalog_title_item);
        }
    }

    @Override
    public Evaluate1831CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_evaluate_1831_catalog, parent, false);
        return new Evaluate1831CatalogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Evaluate1831CatalogViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        //标题
        if (position < 9) {
            // Positions 0 to 8 get a leading zero, so position 0 shows "01" and position 8 shows
            // "09"; from position 9 on the number is printed as is, so position 9 shows "10".
            holder.tvTitle.setText("0" + (position + 1));
        } else {
            holder.tvTitle.setText("" + (position + 1));
        }
        //内容
        holder.tvBody.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, which keeps onBindViewHolder from indexing it.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }
}
