/*
 * Renders a caller-supplied list of recommended customization projects and opens the project
 * detail screen when a row is tapped. For each row, onBindViewHolder reads one bean and fills in
 * the logo, industry tag, brand name, store counts, investment range and applicant count. It uses
 * defaults such as 0 or empty text when a field is null. The list is kept by reference and never
 * replaced here, so a caller that changes it must call a notify method itself. Each bind also
 * installs a new tap handler that carries that row's project id.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.ProCustomizationBean;

import java.util.List;

public class ProCustomizationRecyclerAdapter extends RecyclerView.Adapter<ProCustomizationRecyclerAdapter.ProCustomizationRecyclerViewHolder> {

    /**
     * Shared with the caller; getItemCount treats null as empty.
     */
    private List<ProCustomizationBean.Customization> datas;
    private Context mContext;
    private LayoutInflater inf;

    public ProCustomizationRecyclerAdapter(Context context, List<ProCustomizationBean.Customization> datas) {
        this.mContext = context;
        this.datas = datas;
        inf = LayoutInflater.from(mContext);
    }

    @Override
    public ProCustomizationRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_pro_customization_recycler, parent, false);
        ProCustomizationRecyclerViewHolder holder = new ProCustomizationRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProCustomizationRecyclerViewHolder viewHolder, int position) {
        if (viewHolder == null) return;
        // RecyclerView passes positions below getItemCount, so this lookup stays in range as long
        // as changes to the list have been notified.
        ProCustomizationBean.Customization bean = datas.get(position);
        if (bean.getM_search_list_img() != null) {
            // Glide loads the image asynchronously, showing the placeholder in the meantime and
            // the error drawable if the load fails. If the Glide call itself throws, the method
            // returns at once, and the remaining views and the click handler keep whatever this
            // holder last showed.
            try {
                Glide.with(mContext)
                        .load(bean.getM_search_list_img())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.bg_placeholder_project_home)
                        .error(R.drawable.bg_default_project_home)
                        .into(viewHolder.ivLogo);
            } catch (Exception e) {
                return;
            }
        } else {
            // Without an image URL, the default picture is set directly so a recycled row does not
            // keep a previous image.
            viewHolder.ivLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_project_home));
        }
        if (bean.getIndustry_name() != null) {
            viewHolder.tvIndustry.setText(bean.getIndustry_name());
            // Visibility is set in both branches because holders are recycled; otherwise a tag
            // hidden for one bean would stay hidden for the next.
            viewHolder.tvIndustry.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvIndustry.setVisibility(View.GONE);
        }
        if (bean.getBrand_name() != null) {
            viewHolder.tvTitle.setText(bean.getBrand_name());
        } else {
            // The title is cleared rather than skipped so a recycled row never shows the previous
            // brand.
            viewHolder.tvTitle.setText("");
        }
        // Builds the store summary. For example, a total of 12 and a join count of 40 give "12家直营店
        // | 40家加盟店"; a null count prints as 0.
        StringBuilder builder = new StringBuilder();
        if (bean.getTotal_store() != null) {
            builder.append(bean.getTotal_store()).append("家直营店 | ");
        } else {
            builder.append("0家直营店 | ");
        }
        if (bean.getJoin_store() != null) {
            builder.append(bean.getJoin_store()).append("家加盟店");
        } else {
            builder.append("0家加盟店");
        }
        viewHolder.tvBody.setText(builder.toString());

        String minMoney = bean.getMin_money();
        String maxMoney = bean.getMax_money();
        // For example, 5 and 10 give "￥5-10万". A lone value becomes the upper bound, so a min of 5
        // alone gives "￥0-5万". With both null the text is cleared.
        if (minMoney != null && maxMoney != null) {
            viewHolder.tvMoney.setText("￥" + minMoney + "-" + maxMoney + "万");
        } else if (minMoney == null && maxMoney != null) {
            viewHolder.tvMoney.setText("￥" + 0 + "-" + maxMoney + "万");
        } else if (minMoney != null) {
            viewHolder.tvMoney.setText("￥" + 0 + "-" + minMoney + "万");
        } else {
            viewHolder.tvMoney.setText("");
        }
        if (bean.getMessage_num() != null) {
            // Html.fromHtml with a mode flag exists only from API 24 (N); older devices use the
            // single-argument overload, which behaves like the legacy mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The markup colours the count red, ahead of the fixed suffix text.
                viewHolder.tvNum.setText(Html.fromHtml("<nobr><font color=#f02b2b>" + bean.getMessage_num() + "</nobr>人已申请加盟", Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.tvNum.setText(Html.fromHtml("<nobr><font color=#f02b2b>" + bean.getMessage_num() + "</nobr>人已申请加盟"));
            }
        } else {
            // A null count shows 0 with the same red styling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.tvNum.setText(Html.fromHtml("<nobr><font color=#f02b2b>0</nobr>人已申请加盟", Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.tvNum.setText(Html.fromHtml("<nobr><font color=#f02b2b>0</nobr>人已申请加盟"));
            }

        }


        // Captured as a final local so the anonymous listener keeps this row's id. Each bind
        // replaces the listener, so a rebound holder carries its new id.
        final String cacheProid = bean.getProject_id();
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps are ignored on a row whose bean has no project id.
                if (cacheProid != null) {
                    Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                    // The detail screen receives the id under "id" and the entry source under
                    // "enter".
                    intent.putExtra("id", cacheProid);
                    intent.putExtra("enter", "定制推荐项目页");
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (datas == null || datas.size() <= 0) return 0;
        return datas.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the six views are looked up once per
     * inflated row.
     */
    static class ProCustomizationRecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivLogo;
        private TextView tvTitle, tvIndustry, tvBody, tvMoney, tvNum;

        ProCustomizationRecyclerViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_pro_customization_logo_item);
            tvTitle = itemView.findViewById(R.id.tv_pro_customization_title_item);
            tvIndustry = itemView.findViewById(R.id.tv_pro_customization_industry_item);
            tvBody = itemView.findViewById(R.id.tv_pro_customization_body_item);
            tvMoney = itemView.findViewById(R.id.tv_pro_customization_money_item);
            tvNum = itemView.findViewById(R.id.tv_pro_customization_people_item);
        }
    }
}
