/*
 * Shows popular brand projects as cards with an image, a brand name, a short title and an
 * investment range, and opens ProjectDetailsActivity for the tapped project. Binding reads one
 * HomePopularity item and fills the four views the holder looks up once; each completed bind sets
 * every text view, so a recycled card keeps no old text.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.customview.UpRoundHomeImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.HomePopularityBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomePopularityAdapter extends RecyclerView.Adapter<HomePopularityAdapter.HomePopularityViewHolder> {

    private LayoutInflater inf;
    private Context context;
    private List<HomePopularityBean.HomePopularity> data;

    public HomePopularityAdapter(Context context, List<HomePopularityBean.HomePopularity> data) {
        this.context = context;
        this.data = data;
        // The inflater is created once here and reused for every onCreateViewHolder call.
        inf = LayoutInflater.from(context);
    }

    @Override
    public HomePopularityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the item LayoutParams from the
        // RecyclerView, while RecyclerView attaches the view itself.
        View view = inf.inflate(R.layout.item_home_popularity, parent, false);
        HomePopularityViewHolder holder = new HomePopularityViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomePopularityViewHolder holder,
                                 int position) {
        if (holder == null) {
            return;
        }
        HomePopularityBean.HomePopularity item = data.get(position);
        // A null entry returns before any view is set, so the card keeps what it showed for its
        // previous item.
        if (item == null) {
            return;
        }
        String resultImg = item.getM_search_list_img();//图片
        final String proId = item.getProject_id();
        // With a null or empty URL no load is started, and ivLogo shows the default image.
        if (resultImg != null && !"".equals(resultImg)) {
            // dontAnimate shows the loaded image without a transition; the placeholder covers the
            // load and the error image covers a failed load.
            Glide.with(context).load(resultImg)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.bg_placeholder_home_popularity)
                    .error(R.drawable.bg_default_home_popularity)
                    .into(holder.ivLogo);
        } else {
            // Clearing cancels any load still pending for this recycled view, so that load cannot
            // replace the default image set next.
            Glide.clear(holder.ivLogo);
            holder.ivLogo.setImageResource(R.drawable.bg_default_home_popularity);
        }

        String brand_name = item.getBrand_name();
        if (brand_name != null) {
            holder.tvTitle.setText(brand_name);
        } else {
            holder.tvTitle.setText("");
        }

        String short_title = item.getShort_title();
        if (short_title != null && !"".equals(short_title)) {
            holder.tvBody.setText(short_title);
        } else {
            holder.tvBody.setText("");
        }

        // A missing end makes the range start at 0: min 5 and max 10 give "5-10万", only max 10
        // gives "0-10万", only min 5 gives "0-5万", and with neither the text is "无".
        String min_money = item.getMin_money();
        String max_money = item.getMax_money();
        if (min_money != null && max_money != null) {
            holder.tvMoney.setText(min_money + "-" + max_money + "万");
        } else if (min_money == null && max_money != null) {
            holder.tvMoney.setText("0-" + max_money + "万");
        } else if (min_money != null) {
            holder.tvMoney.setText("0-" + min_money + "万");
        } else {
            holder.tvMoney.setText("无");
        }

        String isNext = String.valueOf(holder.getAdapterPosition() + 1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // proId was read when the card was bound, so the activity receives the id of the
                // item shown at that time, together with a fixed entry label under "enter".
                Intent intent = new Intent(context, ProjectDetailsActivity.class);
                intent.putExtra("id", proId);
                intent.putExtra("enter", "人气品牌");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so onBindViewHolder is not reached and its data.get call
        // does not see a null list.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    class HomePopularityViewHolder extends RecyclerView.ViewHolder {
        private UpRoundHomeImageView ivLogo;
        private TextView tvTitle;
        private TextView tvBody;
        private TextView tvMoney;

        HomePopularityViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ivLogo = itemView.findViewById(R.id.iv_home_popularity_logo_item);
            tvTitle = itemView.findViewById(R.id.tv_home_popularity_title_item);
            tvBody = itemView.findViewById(R.id.tv_home_popularity_body_item);
            tvMoney = itemView.findViewById(R.id.tv_home_popularity_money_item);
        }
    }
}
