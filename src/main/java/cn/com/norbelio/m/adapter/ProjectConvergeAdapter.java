/*
 * Shows a paged list of projects, with an optional header view at the top and a footer row at the
 * bottom that shows the load-more state. getItemCount and getItemViewType decide which adapter
 * positions are header, item or footer. Before indexing mDatas, onBindViewHolder shifts item
 * positions down by one when a header is present. Each item row shows a logo, the brand name, an
 * optional 1831 label, a one-line summary of up to three highlights, the investment range and an
 * applicant count. refreshData replaces the list and load state together and rebinds everything,
 * and setHeaderView also triggers a full rebind.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.Certification1831Activity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.HomeProject;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.List;

public class ProjectConvergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds one of the three *_MODE values below; only the footer row reads it.
     */
    private int load_status = 0;
    /**
     * Replaced as a whole by refreshData; a null or empty list makes the whole adapter empty,
     * including the header and footer.
     */
    private List<HomeProject> mDatas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * getItemViewType returns one of these three values, and onCreateViewHolder receives it.
     */
    private static final int TYPE_ITEM = 0; // 普通Item View
    private static final int TYPE_FOOTER = 1; // Footer View
    private static final int TYPE_HEADER = 2; // 头部View
    private static final int PULLUP_LOAD_MODE = 0; // 等待加载更多（默认）
    private static final int LOADING_MODE = 1; // 正在加载
    private static final int LOADED_ALL_MODE = 2; // 已加载所有数据
    /**
     * Null means there is no header row; when set, the header takes adapter position 0.
     */
    private View mHeaderView;

    public ProjectConvergeAdapter(Context context, List<HomeProject> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The rebind comes from changeLoadStatus, so the new list is shown even if the status value is
     * unchanged.
     */
    public void refreshData(List<HomeProject> mDatas, int load_status) {
        this.mDatas = mDatas;
        this.changeLoadStatus(load_status);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is wrapped in an item holder; its item fields are never read, because
        // onBindViewHolder returns early for headers.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ProjectConvergeAdapter.ProjectConvergeViewHolder(mHeaderView);
        }
        switch (viewType) {
            case TYPE_ITEM:
                View view = inflater.inflate(R.layout.item_home_project, parent, false);
                ProjectConvergeAdapter.ProjectConvergeViewHolder holder = new ProjectConvergeAdapter.ProjectConvergeViewHolder(view);
                return holder;
            case TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.item_footer, parent, false);
                FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
                return footerViewHolder;

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position1) {

        // A header is a prebuilt view with nothing to bind.
        if (TYPE_HEADER == getItemViewType(position1)) {
            return;
        }
        final int position;

        // Converts an adapter position into an index into mDatas. With a header, adapter position
        // 3 maps to mDatas index 2; without one, the two are equal.
        if (mHeaderView == null) {
            position = position1;
        } else {
            position = position1 - 1;
        }

        switch (getItemViewType(position1)) {
            case TYPE_ITEM:
                ProjectConvergeViewHolder holder = (ProjectConvergeViewHolder) viewHolder;
                HomeProject bean = null;
                // Guards the list lookup; if there is no bean at this index, the row is left as it
                // was last bound.
                if (position < mDatas.size()) {
                    bean = mDatas.get(position);
                }
                if (bean != null) {
                    final String proId = bean.getProject_id();
                    if (bean.getM_search_list_img() != null) {
                        // bitmapTransform runs the loaded bitmap through GlideRoundTransform
                        // before display. If the Glide call throws, binding ends here, and the
                        // text fields and click handlers keep their previous values.
                        try {
                            Glide.with(context)
                                    .load(bean.getM_search_list_img())
                                    .placeholder(R.drawable.bg_placeholder_project_home)
                                    .error(R.drawable.bg_default_project_home)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .bitmapTransform(new GlideRoundTransform(context, 1))
                                    .into(holder.imageViewLogo);
                        } catch (Exception e) {
                            return;
                        }
                    } else {
                        holder.imageViewLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_project_home));
                    }

                    if (bean.getBrand_name() != null) {
                        holder.textViewName.setText(bean.getBrand_name());
                    } else {
                        holder.textViewName.setText("");
                    }

                    // The label and its click handler appear only when show_1831 is exactly "1";
                    // any other value, including null, hides the label.
                    if ("1".equals(bean.getShow_1831())) {
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // proId is captured at bind time, so the certification screen
                                // opens for the project this row was last bound to.
                                Intent intent = new Intent(context, Certification1831Activity.class);
                                intent.putExtra("id", proId);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        holder.label.setVisibility(View.GONE);
                    }

                    // Five highlight slots in priority order: brand age, store count, then three
                    // tags. Every path leaves each slot as a string, with empty meaning unused.
                    // The loop below relies on this, because it calls isEmpty without a null
                    // check.
                    String[] strarray = new String[5];
                    try {
                        // The first four characters of buildtime are parsed as a year. A
                        // non-numeric value throws NumberFormatException, and the catch leaves the
                        // slot empty.
                        if (bean.getBuildtime() != null && bean.getBuildtime().length() > 3) {
                            int year = Calendar.getInstance().get(Calendar.YEAR);
                            int y2 = Integer.parseInt(bean.getBuildtime().substring(0, 4));
                            // Only brands older than ten years qualify: a difference of 12 gives
                            // "12年放心品牌", while a difference of exactly 10 gives nothing.
                            if (year - y2 > 10) {
                                strarray[0] = year - y2 + "年放心品牌";
                            } else {
                                strarray[0] = "";
                            }
                        } else {
                            strarray[0] = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        strarray[0] = "";
                    }
                    try {

                        // Sums the franchise and direct store counts, skipping null or empty
                        // strings. For example, "30" and "25" give 55, which passes the threshold
                        // and yields "55家经营店铺". A non-numeric count throws, and the catch empties
                        // the slot.
                        int count = 0;
                        if (bean.getJoin_store() != null && !bean.getJoin_store().isEmpty()) {
                            count += Integer.parseInt(bean.getJoin_store());
                        }
                        if (bean.getTotal_direct_store() != null && !bean.getTotal_direct_store().isEmpty()) {
                            count += Integer.parseInt(bean.getTotal_direct_store());
                        }

                        if (count > 50) {
                            strarray[1] = count + "家经营店铺";
                        } else {
                            strarray[1] = "";
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        strarray[1] = "";
                    }
                    try {
                        if (bean.getTag() != null) {
                            String[] cacheArray = bean.getTag().split(",");
                            // Tags are used only when there are at least three. Any tags after the
                            // third are ignored, and fewer than three leave all three tag slots
                            // empty.
                            if (cacheArray.length > 2) {
                                strarray[2] = cacheArray[0];
                                strarray[3] = cacheArray[1];
                                strarray[4] = cacheArray[2];
                            } else {
                                strarray[2] = "";
                                strarray[3] = "";
                                strarray[4] = "";
                            }

                        } else {
                            strarray[2] = "";
                            strarray[3] = "";
                            strarray[4] = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        strarray[2] = "";
                        strarray[3] = "";
                        strarray[4] = "";
                    }

                    StringBuilder builder = new StringBuilder();
                    int a = 0;
                    // Takes at most three non-empty pieces in slot order, each followed by two
                    // spaces. Deleting one char then leaves a single trailing space, e.g. "55家经营店铺
                    // A  B ". If all slots are empty, the text is cleared.
                    for (int i = 0; i < 5; i++) {
                        if (!strarray[i].isEmpty()) {
                            builder.append(strarray[i]).append("  ");
                            a++;
                        }
                        if (a == 3) {
                            break;
                        }
                    }
                    if (builder.length() > 0) {
                        holder.textViewBody.setText(builder.deleteCharAt(builder.length() - 1).toString());
                    } else {
                        holder.textViewBody.setText("");
                    }

                    String minMoney = bean.getMin_money();
                    String maxMoney = bean.getMax_money();
                    // For example, 5 and 10 give "5万~10万". A single value becomes the upper bound,
                    // as "0~X万", and with neither value the text is "0".
                    if (minMoney != null && maxMoney != null) {
                        holder.textViewMoney.setText(minMoney + "万~" + maxMoney + "万");
                    } else if (minMoney == null && maxMoney != null) {
                        holder.textViewMoney.setText("0~" + maxMoney + "万");
                    } else if (minMoney != null) {
                        holder.textViewMoney.setText("0~" + minMoney + "万");
                    } else {
                        holder.textViewMoney.setText("0");
                    }


                    // An empty string is treated like null and shows a count of 0.
                    if (bean.getMessage_num() != null && !bean.getMessage_num().isEmpty()) {
                        holder.textViewSQJM.setText(bean.getMessage_num() + "人已申请");
                    } else {
                        holder.textViewSQJM.setText("0人已申请");
                    }
                    // Rows with paystate "1" or "3" hide the applicant count. Visibility is set in
                    // both branches because holders are recycled.
                    if ("1".equals(bean.getPaystate()) || "3".equals(bean.getPaystate())) {
                        holder.textViewSQJM.setVisibility(View.GONE);
                    } else {
                        holder.textViewSQJM.setVisibility(View.VISIBLE);
                    }
                    // The tap target is the row's RelativeLayout, not itemView. The detail screen
                    // receives the project id and a fixed entry-source tag.
                    holder.rlLayoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(context, ProjectDetailsActivity.class);
                            intent.putExtra("id", proId);
                            intent.putExtra("enter", "品牌核实专区");
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
                // A status other than the three modes matches no case and leaves the footer as it
                // was last bound.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With no data there is no footer, and no header either, even if a header view is set.
        if (mDatas == null || mDatas.size() <= 0) return 0;
        // For example, 3 projects with a header give 5 positions: the header at 0, items at 1 to 3
        // and the footer at 4.
        return mHeaderView == null ? mDatas.size() + 1 : mDatas.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Whenever the list is non-empty, the last position is the footer.
        boolean isFooter = position + 1 == getItemCount();
        if (mHeaderView == null) {
            return isFooter ? TYPE_FOOTER : TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return isFooter ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * notifyDataSetChanged rebinds every row, not just the footer, so the footer text and any new
     * list data refresh together.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return this.mHeaderView;
    }

    /**
     * The full notify that follows rebinds every row, because each item's data index shifts by one
     * once the header exists.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * The footer row holds a text label and a progress bar; the progress bar is visible only in
     * LOADING_MODE.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        FooterViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            mFooterTv = view.findViewById(R.id.tv_item_footer);
            mProgressBar = view.findViewById(R.id.progressbar_item_footer);
        }
    }

    /**
     * Holds the views of a project row. This holder also wraps the header view, but its fields are
     * never read for the header.
     */
    static class ProjectConvergeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlLayoutItem;
        private ImageView imageViewLogo;
        private TextView textViewName;
        private ImageView label;
        private TextView textViewBody;
        private TextView textViewMoney;
        private TextView textViewSQJM;

        ProjectConvergeViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            rlLayoutItem = itemView.findViewById(R.id.rl_home_project_item);
            imageViewLogo = itemView.findViewById(R.id.iv_home_project_item_logo);
            textViewName = itemView.findViewById(R.id.tv_home_project_item_name);
            label = itemView.findViewById(R.id.iv_home_project_item_1831);
            textViewBody = itemView.findViewById(R.id.tv_home_project_item_body);
            textViewMoney = itemView.findViewById(R.id.tv_home_project_item_edu);
            textViewSQJM = itemView.findViewById(R.id.tv_home_project_item_sqjm);
        }
    }
}
