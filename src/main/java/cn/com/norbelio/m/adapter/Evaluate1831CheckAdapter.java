/*
 * Shows check items, each with a title and a nested two-column grid of its value strings.
 * onBindViewHolder gives each row's inner RecyclerView a new GridLayoutManager and a new
 * Evaluate1831CheckSheetAdapter built from that row's array, so a recycled row shows the current
 * item's values. Rows with no values hide the grid instead.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.norbelio.commonality.bean.Evaluate1831Data;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 天书测评--考察内容Adapter
 */
public class Evaluate1831CheckAdapter extends RecyclerView.Adapter<Evaluate1831CheckAdapter.Evaluate1831CheckViewHolder> {
    private Context mContext;
    private List<Evaluate1831Data.JoinDirectCheck> datas;
    private LayoutInflater inf;

    public Evaluate1831CheckAdapter(Context context, List<Evaluate1831Data.JoinDirectCheck> datas) {
        this.mContext = context;
        this.datas = datas;
        inf = LayoutInflater.from(context);
    }


    public class Evaluate1831CheckViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RecyclerView rvBody;

        public Evaluate1831CheckViewHolder(View view) {
            super(view);
            //自适应单位匹配
            AutoUtils.autoSize(view);
            //初始化控件
            tvTitle = view.findViewById(R.id.tv_evaluate_1831_check_title_item);
            rvBody = view.findViewById(R.id.rv_evaluate_1831_check_value_item);
            // The inner list has a fixed size and does not take part in nested scrolling, so
            // scroll gestures go to the outer list while the inner grid only lays out its cells.
            rvBody.setHasFixedSize(true);
            rvBody.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public Evaluate1831CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_evaluate_1831_check, parent, false);
        return new Evaluate1831CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Evaluate1831CheckViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        Evaluate1831Data.JoinDirectCheck data = datas.get(position);
        if (data != null) {
            //标题
            if (data.getName() != null) {
                holder.tvTitle.setText(data.getName());
            } else {
                holder.tvTitle.setText("");
            }

            //内容
            String[] value = data.getValue();
            // A null or empty value array hides the grid; the layout manager and adapter are set
            // only in the visible branch.
            if (value != null && value.length > 0) {
                holder.rvBody.setVisibility(View.VISIBLE);
                //两列网格布局
                GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                //设置滚动效果
                manager.setSmoothScrollbarEnabled(true);
                // Auto-measure lets the grid size itself to its content, which the outer row needs
                // to get its own height.
                manager.setAutoMeasureEnabled(true);
                holder.rvBody.setLayoutManager(manager);

                //设置适配
                Evaluate1831CheckSheetAdapter adapter = new Evaluate1831CheckSheetAdapter(mContext, value);
                holder.rvBody.setAdapter(adapter);
            } else {
                holder.rvBody.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }
}
