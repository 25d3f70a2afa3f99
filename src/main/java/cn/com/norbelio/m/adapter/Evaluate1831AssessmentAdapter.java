/*
 * Shows one row per company-info entry, each with a name label and a star rating parsed from the
 * entry's value string. The list passed in is used as is and counts as empty when null.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.customview.RatingBar;

import com.norbelio.commonality.bean.Evaluate1831Data;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 天书测评--考察评估Adapter
 */
public class Evaluate1831AssessmentAdapter extends RecyclerView.Adapter<Evaluate1831AssessmentAdapter.Evaluate1831AssessmentViewHolder> {
    private List<Evaluate1831Data.CompanyInfoData> datas;
    private LayoutInflater inf;

    public Evaluate1831AssessmentAdapter(Context context, List<Evaluate1831Data.CompanyInfoData> datas) {
        this.datas = datas;
        inf = LayoutInflater.from(context);
    }

    /**
     * Finds the title and rating views once per inflated row, after AutoUtils rescales it.
     */
    public class Evaluate1831AssessmentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RatingBar rbValue;

        public Evaluate1831AssessmentViewHolder(View view) {
            super(view);
            //自适应单位匹配
            AutoUtils.autoSize(view);
            //初始化控件
            tvTitle = view.findViewById(R.id.tv_evaluate_1831_assessment_title_item);
            rbValue = view.findViewById(R.id.rb_evaluate_1831_assessment_rating_item);
        }
    }

    @Override
    public Evaluate1831AssessmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_evaluate_1831_assessment, parent, false);
        return new Evaluate1831AssessmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Evaluate1831AssessmentViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        Evaluate1831Data.CompanyInfoData data = datas.get(position);
        if (data != null) {
            //标题
            if (data.getName() != null) {
                // A full-width colon is appended to the name as the label separator.
                holder.tvTitle.setText(data.getName() + "：");
            }
            //内容
            if (data.getValue() != null) {
                // The value arrives as text, so "3.5" is passed on as 3.5f; text that is not a
                // number throws, and the catch sets 0 stars instead.
                try {
                    holder.rbValue.setStar(Float.parseFloat(data.getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.rbValue.setStar(0f);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and datas is never indexed.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }
}
