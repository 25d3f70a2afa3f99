/*
 * Feeds a RecyclerView with leave-message rows followed by one footer row that reports the paging
 * state. getItemCount adds one slot past the data, getItemViewType marks that last slot as the
 * footer, and onCreateViewHolder and onBindViewHolder switch on that type to inflate and fill
 * either a message holder or a footer holder. The message list and the load status are the shared
 * state; refreshData and changeLoadStatus replace them and re-bind every row, so the footer text
 * follows the latest status. Tapping a row opens a detail screen or shows a toast, chosen by a
 * flag on that row's data.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.CompanyLeaveDetailsActivity;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.LeaveManageBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 留言管理列表 adapter（普通条目 + 尾部footer）
 */
public class CompanyLeaveManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //item类型(普通item和尾部footer)
    private static final int TYPE_ITEM = 0;
    /**
     * getItemCount counts one row past the data, and getItemViewType gives that last row this type.
     */
    private static final int TYPE_FOOTER = 1;
    //mode：上拉加载、正在加载中和加载结束
    private static final int PULLUP_LOAD_MODE = 0;
    /**
     * While in this mode the footer shows its progress bar; the other two modes set the bar
     * INVISIBLE, so it still keeps its space in the footer layout.
     */
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    //当前阶段（默认是上拉加载阶段）
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * Used to load avatars with Glide, to fetch the label and default drawables, and to start the
     * detail activity from a row click.
     */
    private Context context;
    /**
     * Stored as passed in, not copied; its size drives getItemCount, and its indices map one to
     * one onto adapter positions because the only extra slot comes after the data.
     */
    private List<LeaveManageBean.LeaveManageData> datas;
    private LayoutInflater inf;

    /**
     * The inflater is built once from the given context and reused for both the message and footer
     * layouts.
     */
    public CompanyLeaveManageAdapter(Context context, List<LeaveManageBean.LeaveManageData> datas) {
        this.context = context;
        this.datas = datas;
        inf = LayoutInflater.from(context);
    }

    /**
     * 上拉刷新数据集合，并更新界面UI
     *
     * @param datas
     */
    public void refreshData(List<LeaveManageBean.LeaveManageData> datas) {
        // Swaps the list reference and falls back to the pull-up mode, whose changeLoadStatus call
        // triggers the redraw; nothing is appended, so the list passed in is the whole list that
        // will show.
        this.datas = datas;
        changeLoadStatus(PULLUP_LOAD_MODE);
    }

    /**
     * 修改加载状态
     *
     * @param status
     */
    public void changeLoadStatus(int status) {
        // notifyDataSetChanged re-binds every row, not only the footer, so a status change also
        // repaints all message rows.
        this.load_status = status;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType: the last slot gets the footer layout and every
        // other slot the message layout.
        switch (viewType) {
            case TYPE_ITEM:
                view = inf.inflate(R.layout.item_leave_manage, parent, false);
                return new LeaveManageViewHolder(view);
            case TYPE_FOOTER:
                view = inf.inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch must set or hide every view it touches, because holders are recycled. Text
        // fields are cleared when the value is null.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                LeaveManageViewHolder leaveHolder = (LeaveManageViewHolder) holder;
                // position indexes datas directly because the footer sits after the data; for
                // example, with 5 messages positions 0 to 4 are message rows and position 5 is the
                // footer.
                LeaveManageBean.LeaveManageData data = datas.get(position);
                if (data != null) {
                    //头像(加载失败显示默认头像)
                    if (data.getUserLogo() != null) {
                        try {
                            // Glide shows the default head image while loading and when the load
                            // fails, and keeps the decoded result in its disk cache; if starting
                            // the request throws, the catch sets the same default image directly.
                            Glide.with(context).load(data.getUserLogo()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.ic_mine_defoult_headimage).error(R.drawable.ic_mine_defoult_headimage).into(leaveHolder.ivLogo);
                        } catch (Exception e) {
                            leaveHolder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_defoult_headimage));
                        }
                    } else {
                        leaveHolder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_defoult_headimage));
                    }
                    //名字
                    if (data.getRealname() != null) {
                        leaveHolder.tvTitle.setText(data.getRealname());
                    } else {
                        leaveHolder.tvTitle.setText("");
                    }
                    //消息标签
                    String tag = data.getTag();
                    // Each of the four tag codes shows the label with its own drawable; any other
                    // value, null included, hides the label.
                    if ("1".equals(tag)) {//已留销
                        leaveHolder.ivLabel.setVisibility(View.VISIBLE);
                        leaveHolder.ivLabel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_company_leave_tag_label_ylx));
                    } else if ("2".equals(tag)) {//留销失败
                        leaveHolder.ivLabel.setVisibility(View.VISIBLE);
                        leaveHolder.ivLabel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_company_leave_tag_label_lxsb));
                    } else if ("3".equals(tag)) {//未留销
                        leaveHolder.ivLabel.setVisibility(View.VISIBLE);
                        leaveHolder.ivLabel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_company_leave_tag_label_wlx));
                    } else if ("4".equals(tag)) {//二次留销
                        leaveHolder.ivLabel.setVisibility(View.VISIBLE);
                        leaveHolder.ivLabel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_company_leave_tag_label_eclx));
                    } else {//无效标签
                        leaveHolder.ivLabel.setVisibility(View.GONE);
                    }
                    //时间
                    if (data.getPublish_time() != null) {
                        leaveHolder.tvTime.setText(data.getPublish_time());
                    } else {
                        leaveHolder.tvTime.setText("");
                    }
                    //未读标识
                    if ("0".equals(data.getIs_read())) {
                        leaveHolder.ivUnread.setVisibility(View.VISIBLE);
                    } else {
                        leaveHolder.ivUnread.setVisibility(View.GONE);
                    }
                    //内容
                    if (data.getContent() != null) {
                        leaveHolder.tvBody.setText(data.getContent());
                    } else {
                        leaveHolder.tvBody.setText("");
                    }

                    // These values are copied into finals at bind time so the listener below keeps
                    // this row's data; the listener is replaced on every bind, so a recycled
                    // holder fires only for its current item.
                    final String service = data.getMessage_service();
                    final String leaveId = data.getMessage_id();
                    // The adapter position is read once here and sent as the order extra; it is
                    // not read again when the click happens.
                    final int pos = leaveHolder.getAdapterPosition();
                    //根据是否开通了功能判断是否可以跳转
                    leaveHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Only a service flag of "1" opens the detail activity, passing the
                            // message id and the bound position as extras; any other value, null
                            // included, shows the no-permission toast.
                            if ("1".equals(service)) {
                                Intent intent = new Intent(context, CompanyLeaveDetailsActivity.class);
                                intent.putExtra("companyLeaveId", leaveId);
                                intent.putExtra("companyLeaveOrder", pos);
                                context.startActivity(intent);
                            } else {
                                ToastUtil.show(context, "您未开通查看权限");
                            }
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                //根据状态更改UI界面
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
            default:
                break;
        }
    }

    /**
     * Finds the six message views once per inflated row, after AutoUtils rescales it, so binding
     * only sets their content and visibility.
     */
    class LeaveManageViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo, ivLabel, ivUnread;
        private TextView tvTitle, tvTime, tvBody;

        LeaveManageViewHolder(View itemView) {
            super(itemView);
            //自适应单位匹配
            AutoUtils.autoSize(itemView);
            ivLogo = itemView.findViewById(R.id.iv_leave_manage_logo_item);
            tvTitle = itemView.findViewById(R.id.tv_leave_manage_title_item);
            ivLabel = itemView.findViewById(R.id.iv_leave_manage_label_item);
            tvTime = itemView.findViewById(R.id.tv_leave_manage_time_item);
            ivUnread = itemView.findViewById(R.id.iv_leave_manage_unread_item);
            tvBody = itemView.findViewById(R.id.tv_leave_manage_body_item);
        }
    }

    /**
     * Holds the footer text and progress bar that the footer branch of onBindViewHolder switches
     * between the three load modes.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        private TextView mFooterTv;

        public FooterViewHolder(View view) {
            super(view);
            //自适应单位匹配
            AutoUtils.autoSize(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_item_footer);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_item_footer);
        }
    }

    @Override
    public int getItemViewType(int position) {
        //判断普通条目类型显示和footer类型显示
        boolean isFooter = position + 1 == getItemCount();
        // Only the slot one less than getItemCount is the footer; for example, a count of 6 makes
        // position 5 the footer.
        if (isFooter) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so the footer is not shown either; otherwise one slot is
        // added after the data for the footer.
        if (datas != null && datas.size() > 0) {
            return datas.size() + 1;
        } else {
            return 0;
        }
    }
}
