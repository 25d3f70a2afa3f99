/*
 * Shows HomeProject brands in a RecyclerView with an optional header view at position 0, one row
 * per project, and a load-more footer at the last position whose text follows load_status.
 * getItemCount, getItemViewType and onBindViewHolder share one position scheme in which a header
 * shifts every project down by one. Each row builds up to three short badges from founding year,
 * store count and tags, plus an investment range and applicant count, and a tap opens
 * ProjectDetailsActivity. refreshData, changeLoadStatus and setHeaderView each end in a full
 * notifyDataSetChanged.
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

public class Authentication1831Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states: 0 invites pulling up, 1 shows the spinner, 2 reports there is no more data.
     */
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private static final int PULLUP_LOAD_MODE = 0;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;


    private List<HomeProject>mDatas;

    private Context context;
    private LayoutInflater inflater;

    private int load_status = PULLUP_LOAD_MODE;

    private View mHeaderView;//增加HeaderView
    private static final int TYPE_HEADER = 2;//说明是带有Header的

    public Authentication1831Adapter(Context context,List<HomeProject>mDatas){
        this.context = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list reference and footer status together; the single notifyDataSetChanged
     * inside changeLoadStatus redraws both.
     */
    public void refreshData(List<HomeProject> list,int status){
        mDatas = list;
        changeLoadStatus(status);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The header view is wrapped in an ItemViewHolder; its bind returns early, so only the
        // constructor's lookups and AutoUtils sizing ever touch it.
        if(mHeaderView != null && i == TYPE_HEADER){
            return new ItemViewHolder(mHeaderView);
        }
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (i){
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.item_1831_rz, viewGroup, false);
                holder = new ItemViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.footer_1831_rz,viewGroup,false);
                holder = new FooterViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (TYPE_HEADER == getItemViewType(position)) {
            return;
        }
        // Example with a header and 3 projects: 5 positions, where 0 is the header, 1-3 map to pos
        // 0-2 and 4 is the footer.
        int pos = mHeaderView == null ? position : position - 1;
        switch (getItemViewType(position)){
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // The bounds check turns an out-of-range pos into null, and a null project returns
                // without binding, leaving the holder's earlier content on screen.
                final HomeProject homeProject = pos < mDatas.size() ? mDatas.get(pos) : null;
                if(homeProject != null){

                    if (homeProject.getM_search_list_img() != null) {
                        try {
                            Glide.with(context).load(homeProject.getM_search_list_img()).placeholder(R.drawable.bg_placeholder_project_home).
                                    error(R.drawable.bg_default_project_home).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).
                                    bitmapTransform(new GlideRoundTransform(context,1)).into(itemHolder.imageViewLogo);
                        } catch (Exception e) {
                            // If building the Glide request throws, the default project image is
                            // shown instead.
                            itemHolder.imageViewLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_project_home));
                        }
                    } else {
                        itemHolder.imageViewLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_project_home));
                    }
                    // A null brand name clears the text so a recycled row does not keep the old
                    // name.
                    String name = homeProject.getBrand_name();
                    if(name != null){
                        itemHolder.textViewName.setText(name);
                    }else{
                        itemHolder.textViewName.setText("");
                    }

                    // Five badge slots: 0 brand age, 1 store count, 2-4 the first three tags. Each
                    // try block fills its slots with empty strings on any failure, so the loop
                    // below never reads null.
                    String[] strings = new String[5];

                    try {
                        // Buildtime's first four characters are read as a year; a brand founded 12
                        // years before the current year gets 12年放心品牌, while 10 years or fewer
                        // leaves the slot empty.
                        if(homeProject.getBuildtime() != null && homeProject.getBuildtime().length() > 3){
                            int year = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(homeProject.getBuildtime().substring(0,4));
                            if(year >10) {
                                strings[0] = year + "年放心品牌";
                            }else{
                                strings[0] = "";
                            }
                        }else{
                            strings[0] = "";
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        strings[0] = "";
                    }

                    try {
                        int total;
                        // Franchise and direct store counts are summed, with an empty or null
                        // franchise value counting as 0; for example 30 and 25 give 55, which is
                        // above 50, so the slot reads 55家经营店铺.
                        String join = homeProject.getJoin_store();
                        if(join != null && !join.isEmpty()){
                            total = Integer.parseInt(join);
                        }else{
                            total = 0;
                        }
                        join = homeProject.getTotal_direct_store();
                        if(join != null && !join.isEmpty()){
                            total += Integer.parseInt(join);
                        }
                        if(total > 50){
                            strings[1] = total + "家经营店铺";
                        }else{
                            strings[1] = "";
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        strings[1] = "";
                    }

                    try {
                        if(homeProject.getTag() != null ){
                            // Tags fill slots 2-4 only when there are at least three
                            // comma-separated values: a,b,c,d gives a, b, c, while a,b leaves all
                            // three empty.
                            String[] tag = homeProject.getTag().split(",");
                            if(tag.length > 2){
                                strings[2] = tag[0];
                                strings[3] = tag[1];
                                strings[4] = tag[2];
                            }else{
                                strings[2] = "";
                                strings[3] = "";
                                strings[4] = "";
                            }
                        }else{
                            strings[2] = "";
                            strings[3] = "";
                            strings[4] = "";
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        strings[2] = "";
                        strings[3] = "";
                        strings[4] = "";
                    }

                    StringBuilder stringBuffer = new StringBuilder();
                    int total = 0;

                    // Takes non-empty slots in order, each followed by a space, and stops at
                    // three. With slot 0 empty, 55 stores and tags a,b,c, this yields 55家经营店铺 a b
                    // plus a trailing space.
                    for(int i = 0; i < 5; i++){
                        if(!strings[i].isEmpty()){
                            stringBuffer.append(strings[i]).append(" ");
                            total++;
                        }
                        if(total == 3){
                            break;
                        }
                    }
                    // Drops the trailing space. When every slot is empty, the body text is
                    // cleared.
                    if(stringBuffer.length() > 0){
                        itemHolder.textViewBody.setText(stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString());
                    }else{
                        itemHolder.textViewBody.setText("");
                    }

                    String min_money = homeProject.getMin_money();
                    String max_money = homeProject.getMax_money();
                    // Range text: both bounds give min万~max万, only max gives 0~max万, only min
                    // gives 0~min万, and neither gives 0.
                    if(min_money != null && max_money != null){
                        itemHolder.textViewMoney.setText(min_money + "万~" + max_money + "万");
                    }else if(min_money == null && max_money != null){
                        itemHolder.textViewMoney.setText("0~" + max_money + "万");
                    }else if(min_money != null){
                        itemHolder.textViewMoney.setText("0~" + min_money + "万");
                    }else {
                        itemHolder.textViewMoney.setText("0");
                    }

                    // An empty or null message count shows 0人已申请.
                    String a_pp_num = homeProject.getMessage_num();
                    if(a_pp_num != null && !a_pp_num.isEmpty()){
                        itemHolder.textViewSQJM.setText(a_pp_num + "人已申请");
                    }else {
                        itemHolder.textViewSQJM.setText("0人已申请");
                    }

                    // Paystate 1 or 3 hides the applicant count; any other value shows it.
                    if("1".equals(homeProject.getPaystate()) || "3".equals(homeProject.getPaystate())){
                        itemHolder.textViewSQJM.setVisibility(View.GONE);
                    }else{
                        itemHolder.textViewSQJM.setVisibility(View.VISIBLE);
                    }

                    final String proId = homeProject.getProject_id();

                    // The tap passes the project id and the entry label to the details screen; an
                    // empty id makes the tap do nothing.
                    itemHolder.rlLayoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if(proId != null && !proId.isEmpty()){
                                Intent intent = new Intent(context, ProjectDetailsActivity.class);
                                intent.putExtra("id", proId);
                                intent.putExtra("enter","1831专区");
                                context.startActivity(intent);
                            }
                        }
                    });

                }else{
                    return;
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder itemFooter = (FooterViewHolder) holder;
                // Footer text and spinner follow load_status; a value outside the three states
                // keeps whatever the recycled footer showed last.
                switch (load_status) {
                    case LOADING_MODE:
                        itemFooter.mFooterTv.setText("正在加载");
                        itemFooter.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case PULLUP_LOAD_MODE:
                        itemFooter.mFooterTv.setText("上拉查看更多");
                        itemFooter.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        itemFooter.mFooterTv.setText("没有更多了");
                        itemFooter.mProgressBar.setVisibility(View.INVISIBLE);
                        break;

                }
                break;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout rlLayoutItem;

        private ImageView imageViewLogo;
        private TextView textViewName;
        private TextView textViewBody;
        private TextView textViewMoney;
        private TextView textViewSQJM;

        private ImageView label;


        /**
         * Sizes the view with AutoUtils and caches the row views once per holder; for the header,
         * these lookups run against mHeaderView.
         */
        ItemViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            rlLayoutItem = (RelativeLayout) view.findViewById(R.id.rl_1831_rz_item);
            imageViewLogo = (ImageView) view.findViewById(R.id.iv_1831_rz_item_logo);
            textViewName = (TextView) view.findViewById(R.id.tv_1831_rz_item_name);
            label = (ImageView) view.findViewById(R.id.tv_1831_rz_label_item_1831);
            textViewBody = (TextView) view.findViewById(R.id.tv_1831_rz_item_body);
            textViewMoney = (TextView) view.findViewById(R.id.tv_1831_rz_item_edu);
            textViewSQJM = (TextView) view.findViewById(R.id.tv_1831_rz_item_sqjm);

        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer and another for a header; a null or empty list gives 0,
        // which hides header and footer too. For 3 projects this is 4 without a header and 5 with
        // one.
        if(mDatas != null && mDatas.size() > 0){
            return mHeaderView == null ? mDatas.size()+1 : mDatas.size()+2;
        }else{
            return 0;
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        FooterViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_1831_rz_recycler);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_1831_rz_recycler);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header when one is set; otherwise the last position is the footer and
        // every other position is a project row.
        boolean isLastview = (position + 1 == getItemCount()) ? true : false;
        if (mHeaderView == null) {
            return isLastview ? TYPE_FOOTER : TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return isLastview ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Redraws every row so the footer picks up the new status.
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        notifyDataSetChanged();
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    /**
     * The header only appears while the list is non-empty, because getItemCount returns 0
     * otherwise; the full notify after the insert rebinds every row at its shifted position.
     */
    public void setHeaderView(View headerView){
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }
}
