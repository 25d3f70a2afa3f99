/*
 * Shows a list of footprint entries made of date title rows and project rows, building each row
 * from scratch inside getView. getItemViewType turns each entity's string type into a row kind,
 * and getView inflates the matching layout and fills it from the same entity. Project rows compute
 * a store and applicant summary and an investment range text. Clicks on the "similar" button or on
 * the whole row go to one OnItemChildClickCallBack with the row position.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.norbelio.m.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.MyFootMarkEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 我的足迹列表适配器
 */
public class MyFootMarkAdapter extends BaseAdapter {

    /**上下文*/
    private Context mContext;
    /**数据源*/
    private List<MyFootMarkEntity> mDatas;
    /**布局加载工具*/
    private LayoutInflater mInflater ;
    /**
     * Receives clicks from both the similar button and the row body; while it is null those clicks
     * are ignored.
     */
    private OnItemChildClickCallBack mChildClickCallBack;
    /**
     * Returned by getItemViewType; any other value, which is the BaseAdapter default of 0, sends
     * getView to its empty-view branch.
     */
    private static final int TYPE_TITLE = 0x01;
    private static final int TYPE_CONTENT = 0x02;

    public interface OnItemChildClickCallBack{

        void onItemChildClick(View childView,int position);
    }

    /**
     * The click listeners read the field at click time, so a callback set after rows are shown
     * still gets their clicks.
     */
    public void setOnItemChildClidkCallBack(OnItemChildClickCallBack childClidkCallBack){
        this.mChildClickCallBack = childClidkCallBack;
    }


    /**
     * The list is kept as passed, not copied, so every later read sees the caller's current
     * contents.
     */
    public MyFootMarkAdapter(final Context cnxt, List<MyFootMarkEntity> datas)
    {
        this.mContext = cnxt;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {

        // A null list reports zero rows, so getItem and getView are not called for it.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) { //type //1 项目  2标题
        MyFootMarkEntity entity = mDatas.get(position);
        if(entity == null)
            return super.getItemViewType(position);
        String type = entity.getType();
        if(type == null || type.isEmpty())
            return super.getItemViewType(position);
        if("2".equals(type))
            return TYPE_TITLE;
        else if("1".equals(type))
            return TYPE_CONTENT;
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is never read: each call inflates a new row, and these holders live only for
        // the duration of the call.
        ItemViewHolder itemViewHolder = null;
        TitleViewHolder titleViewHolder = null;
        int currItemType = getItemViewType(position);
        View view = null;
        MyFootMarkEntity bean = mDatas.get(position);

        switch (currItemType){
            case TYPE_TITLE:  //标题条目
                view = mInflater.inflate(R.layout.item_my_footmark_title,parent,false);
                titleViewHolder = new TitleViewHolder();
                titleViewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_item_my_footmark_title);
                if(bean != null){
                    // A null or empty browse date leaves the layout's own text in the title.
                    String  title = bean.getBrowse_date();
                    if(title != null && !title.isEmpty())
                        titleViewHolder.tvTitle.setText(title);
                }
                AutoUtils.auto(view);
                break;

            case TYPE_CONTENT:  //非标题条目内容
                view = mInflater.inflate(R.layout.item_my_footmark_content,parent,false);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.rlayoutItemContent = (RelativeLayout) view.findViewById(R.id.rlayout_item_my_footmark_content);
                itemViewHolder.ivThumb = (ImageView) view.findViewById(R.id.iv_item_my_footmark_content_thumb);
                itemViewHolder.tvBrandName = (TextView) view.findViewById(R.id.tv_item_my_footmark_content_brandname);
                itemViewHolder.tvZYAPPLY = (TextView) view.findViewById(R.id.tv_item_my_footmark_content_jmd);
                itemViewHolder.tvInvestAmount = (TextView) view.findViewById(R.id.tv_item_my_footmark_content_invest_amounts);
                itemViewHolder.btnSimilar = (Button) view.findViewById(R.id.btn_item_my_footmark_content_similar);
                AutoUtils.auto(view);
                if(bean != null){
                    String img = bean.getM_search_list_img();
                    // Only null uses the default drawable directly; any other string, empty
                    // included, goes to Glide, which shows the placeholder while loading and the
                    // error drawable on failure; exceptions while building the request are
                    // swallowed.
                    if(img != null){
                        try{
                            Glide.with(mContext)
                                    .load(img)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.bg_placeholder_project_home)
                                    .error(R.drawable.bg_default_project_home)
                                    .into(itemViewHolder.ivThumb);
                        }catch (Exception e){}
                    }else
                        itemViewHolder.ivThumb.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.bg_default_project_home));
                    String brankName = bean.getBrand_name();
                    if(brankName != null && !brankName.isEmpty())
                        itemViewHolder.tvBrandName.setText(brankName.trim());
                    //店铺数量和申请人数显示
                    StringBuffer storeBuffer = new StringBuffer();
                    // Joined and direct store counts are added, e.g. "3" and "5" give "8家店铺", and
                    // with paystate "2" and an empty message_num the text becomes "8家店铺 | 0人已申请".
                    String joinStore = bean.getJoin_store();
                    String totalDirectStore = bean.getTotal_direct_store();
                    String messageNum = bean.getMessage_num();
                    // A non-numeric count makes parseInt throw; the catch leaves the applicant
                    // text unset for this row.
                    try {
                        int summStore = 0;
                        if(joinStore != null && !joinStore.isEmpty())
                            summStore += Integer.parseInt(joinStore);
                        if(totalDirectStore != null && !totalDirectStore.isEmpty())
                            summStore += Integer.parseInt(totalDirectStore);

                        storeBuffer.append(summStore);
                        storeBuffer.append("家店铺");
                        // Paystate "1" or "3" shows only the store count, with no applicant part.
                        if(!("1".equals(bean.getPaystate()) || "3".equals(bean.getPaystate()))){
                            storeBuffer.append(" | ");
                            if(messageNum != null && !messageNum.isEmpty())
                                storeBuffer.append(messageNum);
                            else
                                storeBuffer.append("0");
                            storeBuffer.append("人已申请");
                        }

                        itemViewHolder.tvZYAPPLY.setText(storeBuffer.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    //投资金额
                    String minMonay = bean.getMin_money();
                    String maxMonay = bean.getMax_money();
                    // Missing bounds get defaults: min "5" and max empty give "¥5万-待定", and min
                    // null with max "10" gives "¥0万-10万".
                    StringBuffer moneyBuffer = new StringBuffer();
                    moneyBuffer.append("¥");
                    if(minMonay != null && !minMonay.isEmpty()){
                        moneyBuffer.append(minMonay);
                        moneyBuffer.append("万-");
                    }else
                        moneyBuffer.append("0万-");
                    if(maxMonay != null && !maxMonay.isEmpty()){
                        moneyBuffer.append(maxMonay);
                        moneyBuffer.append("万");
                    }else
                        moneyBuffer.append("待定");

                    itemViewHolder.tvInvestAmount.setText(moneyBuffer.toString());
                    //找相似监听
                    itemViewHolder.btnSimilar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            // The GrowingIO agent is told about the click first, then the callback
                            // gets the button and the final position captured for this row.
                            VdsAgent.onClick(this, view);
                            if(mChildClickCallBack != null)
                                mChildClickCallBack.onItemChildClick(view,position);
                        }
                    });
                    //整个条目的点击监听
                    itemViewHolder.rlayoutItemContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            // The same callback is used for the row body, so a receiver tells the
                            // two apart by the view it is given.
                            VdsAgent.onClick(this, view);
                            if(mChildClickCallBack != null)
                                mChildClickCallBack.onItemChildClick(view,position);
                        }
                    });
                }
                break;

            // Unknown row types get a bare View, so the list still has one entry for every
            // position.
            default:  //类型未知的条目显示为空视图
                view = new View(mContext);
                break;

        }
        return view;
    }

    /**
     * Holders are not set as view tags; they only group the found views while one row is filled.
     */
    class TitleViewHolder{
        private TextView tvTitle;

    }

    class ItemViewHolder{

        private RelativeLayout rlayoutItemContent;
        private ImageView ivThumb;
        private TextView tvBrandName;
        private TextView tvZYAPPLY;
        private TextView tvInvestAmount;
        private Button btnSimilar;

    }

}
