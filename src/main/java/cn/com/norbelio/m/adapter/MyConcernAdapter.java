/*
 * Shows the entries the user follows in a RecyclerView, with one extra footer row that reports
 * paging state. getItemCount adds the footer only when there is data, and getItemViewType marks
 * the last position as that footer. onBindViewHolder formats each entry's date, image, store and
 * applicant counts, investment range and consult state. It forwards taps on five child views to
 * OnItemChildClickCallBack with the bound position. The follow icon's selected state is kept in
 * MyConcernAct.mMapSelectState together with settedDataPositions here. changeLoadStatus switches
 * the footer text and spinner.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.MyConcernAct;
import cn.com.norbelio.m.untils.ButtonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.MyConcernEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyConcernAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: every position is an item except the last, which is the footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private List<MyConcernEntity> mDatas;
    private Context mContext;
    /**
     * Footer state, one of the three mode constants below, starting in pull-up mode. It is read
     * only when the footer is bound.
     */
    private int load_status = PULLUP_LOAD_MODE;
    /**
     * Positions whose follow icon has already been given its first state. A position not listed
     * here is initialized as selected on its next bind.
     */
    private List<Integer> settedDataPositions = new ArrayList<>();
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;

    /**
     * Receives every child tap. Set it through setOnItemChildClidkCallBack before rows can be
     * tapped, since the listeners call it without a null check.
     */
    private OnItemChildClickCallBack mChildClickCallBack;

    public MyConcernAdapter(Context context, List<MyConcernEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnItemChildClidkCallBack(OnItemChildClickCallBack clickCallBack) {
        this.mChildClickCallBack = clickCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries getItemCount is 6, so position 5 is the footer and positions 0 to 4 are
        // items.
        boolean isFooter = (position + 1 == getItemCount());
        if (isFooter) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_my_concern_act, parent, false);
                return new ItemViewHolder(view);

            case TYPE_FOOTER:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(view);
            default:
                // getItemViewType only returns the two types above, so this branch is not reached
                // from it.
                return null;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder is cast by the type of its position, which matches the holder
        // onCreateViewHolder built for that same type.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                MyConcernEntity myConcernEntity = mDatas.get(position);
                if (myConcernEntity != null) {
                    String time = myConcernEntity.getTime();// 关注时间
                    if (time != null && !time.isEmpty()) {
                        try {
                            Long aLong = Long.parseLong(time);
                            // time holds epoch seconds, so it is scaled by 1000. A value that does
                            // not parse leaves tvDate unchanged and only prints the stack trace.
                            Date date = new Date(aLong * 1000);
                            // Gives year, month and day with Chinese unit characters, in the
                            // device's default time zone.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + "年" + "MM" + "月" + "dd" + "日");
                            itemHolder.tvDate.setText(sdf.format(date));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String m_search_list_img = myConcernEntity.getM_search_list_img();// 缩略图
                    // Only a null URL skips Glide and shows the default drawable. Any exception
                    // thrown while starting the load is swallowed.
                    if (m_search_list_img != null) {
                        try {
                            Glide.with(mContext)
                                    .load(m_search_list_img)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.bg_placeholder_my_leavemsg)
                                    .error(R.drawable.bg_default_my_leavemsg)
                                    .into(itemHolder.ivThumb);
                        } catch (Exception e) {

                        }
                    } else {
                        itemHolder.ivThumb.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_my_leavemsg));
                    }

                    String brand_name = myConcernEntity.getBrand_name();  // 品牌名称
                    if (brand_name != null && !brand_name.isEmpty()) {
                        itemHolder.tvBrandName.setText(brand_name);
                    } else {
                        itemHolder.tvBrandName.setText("");
                    }

                    /** 门店 已申请显示*/
                    StringBuffer stringBuffer = new StringBuffer();
                    String join_store = myConcernEntity.getJoin_store();  /**加盟店*/
                    String total_direct_store = myConcernEntity.getTotal_direct_store();  /**直营店*/
                    String message_num = myConcernEntity.getMessage_num(); /**已申请人数*/
                    int storeAll = 0;
                    // Both counts are parsed inside one try. A non-numeric value throws
                    // NumberFormatException, and tvZYApplys then keeps its previous text.
                    try {
                        if (join_store != null && !join_store.isEmpty()) {
                            storeAll += Integer.parseInt(join_store);
                        }
                        if (total_direct_store != null && !total_direct_store.isEmpty()) {
                            storeAll += Integer.parseInt(total_direct_store);
                        }
                        stringBuffer.append(storeAll);
                        stringBuffer.append("家店铺");

                        String paystate = myConcernEntity.getPaystate();
                        if (!"1".equals(paystate) && !"3".equals(paystate)) { // paystate 为 1 或 3 时不显示已申请人数
                            stringBuffer.append(" | ");
                            if (message_num != null && !message_num.isEmpty()) {
                                stringBuffer.append(message_num);
                            } else {
                                stringBuffer.append("0");
                            }
                            stringBuffer.append("人已申请");
                        }

                        itemHolder.tvZYApplys.setText(stringBuffer.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String min_money = myConcernEntity.getMin_money(); // 最小投入金额
                    String max_money = myConcernEntity.getMax_money(); // 最大投资金额
                    // Range text: min "5" and max "10" give "¥5万-10万". A missing min becomes 0万
                    // and a missing max becomes 待定, so both missing gives "¥0万-待定".
                    StringBuffer costAmounts = new StringBuffer();
                    costAmounts.append("¥");
                    if (min_money != null && !min_money.isEmpty()) {
                        costAmounts.append(min_money);
                        costAmounts.append("万-");
                    } else {
                        costAmounts.append("0万-");
                    }
                    if (max_money != null && !max_money.isEmpty()) {
                        costAmounts.append(max_money);
                        costAmounts.append("万");
                    } else {
                        costAmounts.append("待定");
                    }
                    itemHolder.tvInvestAmounts.setText(costAmounts.toString());

                    String is_consult = myConcernEntity.getIs_consult(); //是咨询显示管家
                    // Only "0" and "1" change the views. Any other value leaves the status text
                    // and both layouts as the recycled holder last had them.
                    if ("0".equals(is_consult)) {  //未咨询
                        itemHolder.tvConsultStatus.setText("未咨询");
                        itemHolder.llayoutConsult.setVisibility(View.VISIBLE);
                        itemHolder.llayoutHouseKeeper.setVisibility(View.GONE);

                    } else if ("1".equals(is_consult)) { // 已经咨询
                        itemHolder.tvConsultStatus.setText("已咨询");
                        itemHolder.llayoutConsult.setVisibility(View.GONE);
                        itemHolder.llayoutHouseKeeper.setVisibility(View.VISIBLE);
                    }

                    /**按照集合增删改查 关注的选择状态  防止添加数据重复改变*/
                    if (!this.settedDataPositions.contains(position)) {
                        itemHolder.ivFocusIcon.setSelected(true);    //设置关注为选中
                        this.settedDataPositions.add(position);
                        MyConcernAct.mMapSelectState.put(position, true);
                    } else {
                        // Unboxes the Boolean stored for this position, which the first-bind
                        // branch above put there.
                        if (MyConcernAct.mMapSelectState.get(position)) {
                            itemHolder.ivFocusIcon.setSelected(true);
                        } else {
                            itemHolder.ivFocusIcon.setSelected(false);
                        }
                    }

                    // Each child listener drops taps that ButtonUtils reports as too fast, then
                    // passes the tapped view and the bound position to mChildClickCallBack. The
                    // receiver tells the five targets apart by that view.
                    itemHolder.ivFocusIcon.setOnClickListener(new View.OnClickListener() {  //设置关注图标的点击
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                return;
                            }
                            mChildClickCallBack.onItemChildClick(v, position);
                        }
                    });
                    ((ItemViewHolder) holder).llayoutConsult.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                return;
                            }
                            /**
                             * 通知给回调接口
                             */
                            mChildClickCallBack.onItemChildClick(v, position);
                        }
                    });

                    ((ItemViewHolder) holder).llayoutHouseKeeper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                return;
                            }
                            mChildClickCallBack.onItemChildClick(v, position);
                        }
                    });

                    ((ItemViewHolder) holder).llayoutFindSimilar.setOnClickListener(new View.OnClickListener() { // 找相似
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                return;
                            }
                            mChildClickCallBack.onItemChildClick(v, position);
                        }
                    });

                    ((ItemViewHolder) holder).llayoutItemRecyclerviewMyconcernAct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                return;
                            }
                            mChildClickCallBack.onItemChildClick(v, position);
                        }
                    });

                }
                break;

            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // Loading shows the spinner. Pull-up and loaded-all make it INVISIBLE, which keeps
                // its space. Any other status value leaves the footer as it was.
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

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when there is data, so 0 entries give 0 rows and 3
        // entries give 4.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;   // Footer
        } else {
            return 0;  // 第一次没数据不显示底部FooterView
        }

    }

    /**
     * 改变Footer 状态
     */
    public void changeLoadStatus(int status) {
        // The mode constants are private, so callers pass 0, 1 or 2 directly. notifyDataSetChanged
        // rebinds every row, not just the footer, so the new text shows at once.
        this.load_status = status;
        notifyDataSetChanged();
    }

    /**
     * Runs AutoUtils on the row, then looks up its child views once per created holder.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llayoutItemRecyclerviewMyconcernAct;
        private TextView tvDate;
        private ImageView ivThumb;
        private TextView tvBrandName;
        private TextView tvInvestAmounts;
        private TextView tvZYApplys;
        private TextView tvConsultStatus;
        private ImageView ivFocusIcon;
        private LinearLayout llayoutFindSimilar;
        private LinearLayout llayoutConsult;
        private LinearLayout llayoutHouseKeeper;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            llayoutItemRecyclerviewMyconcernAct = (LinearLayout) itemView.findViewById(R.id.llayout_item_recyclerview_my_concern);
            tvDate = (TextView) itemView.findViewById(R.id.tv_item_my_concern_title);
            ivFocusIcon = (ImageView) itemView.findViewById(R.id.iv_item_my_concern_focus_on);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_item_my_concern_thumb);
            tvBrandName = (TextView) itemView.findViewById(R.id.tv_item_my_concern_brandname);
            tvZYApplys = (TextView) itemView.findViewById(R.id.tv_item_my_concern_zyd);
            tvInvestAmounts = (TextView) itemView.findViewById(R.id.tv_item_my_concern_invest_amounts);
            tvConsultStatus = (TextView) itemView.findViewById(R.id.tv_item_my_concern_consult_status);
            llayoutFindSimilar = (LinearLayout) itemView.findViewById(R.id.ll_item_my_concern_find_similar);
            llayoutConsult = (LinearLayout) itemView.findViewById(R.id.ll_item_my_concern_consult);
            llayoutHouseKeeper = (LinearLayout) itemView.findViewById(R.id.ll_item_my_concern_housekeeper);
        }
    }

    /**
     * Holds the footer's status text and progress bar, which onBindViewHolder sets from
     * load_status.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_item_footer);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_item_footer);
        }
    }

    public interface OnItemChildClickCallBack {
        /**
         * childView is the tapped view (follow icon, consult, housekeeper, find-similar or the
         * whole row), and position is the adapter position captured when the row was bound.
         */
        void onItemChildClick(View childView, int position);
    }
}
