/*
 * Fills the rows of a ListView with brand activity entries from a list given at construction.
 * getView inflates a row once and caches its child views in a ViewHolder stored as the view's tag.
 * On every call it rewrites each field from the entity at that position: publish date, title, a
 * thumbnail loaded through Glide, brand name, a store and application summary, and an investment
 * range. Tapping a row's project area opens ProjectDetailsActivity for that entry's project_id,
 * unless the tap comes too soon after a previous one.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.ButtonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.BrandDynamicsEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 品牌动态
 */

public class BrandDynamicsAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The list passed to the constructor is kept as given and rows are read from it by position;
     * getCount reports 0 while it is null.
     */
    private List<BrandDynamicsEntity> mDatas;
    private LayoutInflater mInflater;

    /**
     * The context is used for inflating rows, for Glide loads and for starting the project detail
     * screen from a click.
     */
    public BrandDynamicsAdapter(Context context, List<BrandDynamicsEntity> brandDynamicsEntities){
        mContext=context;
        mDatas=brandDynamicsEntities;
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas!=null?mDatas.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids follow list order rather than the entity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a newly inflated row runs the findViewById lookups and AutoUtils scaling; a
        // recycled row already carries its ViewHolder in the tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.item_lv_fragment_brand_dynamics,parent,false);
            viewHolder.tvDateTime=(TextView)convertView.findViewById(R.id.tv_date_item_brand_dynamics_fragment);//日期
            viewHolder.tvDisplayTitle=(TextView)convertView.findViewById(R.id.tv_reply_content_item_brand_dynamics_fragment);//投资活动的事件
            viewHolder.lLayoutProjectContent=(LinearLayout)convertView.findViewById(R.id.llayout_project_item_brand_dynamics_fragment);//项目内容
            viewHolder.ivThumb=(ImageView)convertView.findViewById(R.id.iv_thumb_item_brand_dynamics_fragment);//略缩图
            viewHolder.tvBrandName=(TextView)convertView.findViewById(R.id.tv_brand_name_item_brand_dynamics_fragment);//品牌名
            viewHolder.tvZyApply=(TextView)convertView.findViewById(R.id.tv_zyd_apply_item_brand_dynamics_fragment);//直营的申请
            viewHolder.tvInvestAmounts=(TextView)convertView.findViewById(R.id.tv_invest_amounts_item_brand_dynamics_fragment);//投资金额

            convertView.setTag(viewHolder);
            // AutoUtils rescales the new row once, and a recycled row keeps that scaling when it
            // is reused.
            AutoUtils.auto(convertView);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        final BrandDynamicsEntity brandDynamicsEntity=mDatas.get(position);
        if(brandDynamicsEntity!=null){
            String createTime=brandDynamicsEntity.getPublish_time();
            // Each text is cleared before it is filled because a recycled row may still show the
            // previous entry's values.
            viewHolder.tvDateTime.setText("");
            if(createTime!=null&&!createTime.isEmpty()){
                try {
                    // publish_time is scaled by 1000 for Date, e.g. "1500000000" becomes
                    // 1500000000000. A non-numeric value throws; the catch skips setText, so the
                    // date text stays empty.
                    Long createTimeLong=Long.parseLong(createTime)*1000;
                    Date data=new Date(createTimeLong);
                    // The output is a two-digit month and day followed by 24-hour time, in the
                    // device's default time zone.
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM月dd日 HH:mm");
                    viewHolder.tvDateTime.setText(simpleDateFormat.format(data));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            String displayTitle=brandDynamicsEntity.getDisplay_title();
            viewHolder.tvDisplayTitle.setText("");
            if(displayTitle!=null&&!displayTitle.isEmpty()){
                viewHolder.tvDisplayTitle.setText(displayTitle.trim());
            }
            // With no image URL the default drawable is set directly; otherwise Glide shows the
            // placeholder while loading and falls back to the same default drawable on error.
            String projectImg=brandDynamicsEntity.getM_search_list_img();
            if(projectImg!=null&&!projectImg.isEmpty()){
                try {
                    Glide.with(mContext)
                            .load(projectImg)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.bg_placeholder_my_leavemsg)
                            .error(R.drawable.bg_default_my_leavemsg)
                            .centerCrop()
                            .into(viewHolder.ivThumb);
                }catch (Exception e){

                }
            }else {
                viewHolder.ivThumb.setImageResource(R.drawable.bg_default_my_leavemsg);
            }

            String brandName=brandDynamicsEntity.getBrand_name();
            // The brand name is trimmed before display, and an empty or null name leaves the
            // cleared text.
            viewHolder.tvBrandName.setText("");
            if(brandName!=null&&!brandName.isEmpty()){
                viewHolder.tvBrandName.setText(brandName.trim());
            }
            StringBuffer zyApply=new StringBuffer();
            String joinStore=brandDynamicsEntity.getJoin_store();//加盟店
            String directStore=brandDynamicsEntity.getTotal_direct_store();//直营店
            String applyNum=brandDynamicsEntity.getMessage_num();//已申请
            // Join and direct store counts are summed into one figure, e.g. "12" and "3" give
            // "15家直营店". A missing count adds 0. A non-numeric count throws; the catch clears
            // the label.
            int storeCount=0;
            try {
                if (joinStore!=null&&!joinStore.isEmpty()){
                    storeCount+=Integer.parseInt(joinStore);
                }
                if (directStore!=null&&!directStore.isEmpty()){
                    storeCount+=Integer.parseInt(directStore);
                }
                // The count is written even when both store fields are missing, which gives
                // "0家直营店".
                zyApply.append(storeCount);
                zyApply.append("家直营店");
                // The application part is added unless paystate is "1" or "3"; e.g. stores "12"
                // and "3", paystate "2" and message_num "40" give "15家直营店 | 40人已申请", and a missing
                // message_num shows 0.
                if (!"1".equals(brandDynamicsEntity.getPaystate())&&!"3".equals(brandDynamicsEntity.getPaystate())){
                    zyApply.append(" | ");
                    if(applyNum!=null&&!applyNum.isEmpty()){
                        zyApply.append(applyNum);
                    }else{
                        zyApply.append("0");
                    }
                    zyApply.append("人已申请");
                }
                viewHolder.tvZyApply.setText(zyApply.toString());
            }catch (Exception e){
                viewHolder.tvZyApply.setText("");
                e.printStackTrace();
            }

            // The range always starts with ¥ and uses 万 as its unit; a missing minimum shows 0万
            // and a missing maximum shows 待定, e.g. min "5" with max empty gives "¥5万-待定".
            String minMoney=brandDynamicsEntity.getMin_money();
            String maxMoney=brandDynamicsEntity.getMax_money();
            StringBuffer amonut=new StringBuffer();
            amonut.append("¥");
            if (minMoney!=null&&!minMoney.isEmpty()){
                amonut.append(minMoney);
                amonut.append("万-");
            }else {
                amonut.append("0万-");
            }
            if (maxMoney!=null&&!maxMoney.isEmpty()){
                amonut.append(maxMoney);
                amonut.append("万");
            }else {
                amonut.append("待定");
            }
            viewHolder.tvInvestAmounts.setText(amonut.toString());

            // The listener is set again on every bind so that it captures this position's entity
            // and not the one a recycled row showed before.
            viewHolder.lLayoutProjectContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Fast repeat taps are filtered by view id, and an empty or null project_id
                    // makes the tap do nothing.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        String projectId=brandDynamicsEntity.getProject_id();
                        if (projectId!=null&&!projectId.isEmpty()){
                            Intent intent=new Intent(mContext, ProjectDetailsActivity.class);
                            // The detail screen gets the project id under "id" and the label 品牌动态
                            // under "enter" to name where it was opened from.
                            intent.putExtra("id", projectId);
                            intent.putExtra("enter", "品牌动态");
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }



        return convertView;
    }
    /**
     * Holds the row's child views so that they are looked up only once, when the row is inflated.
     */
    private class ViewHolder{
        private TextView tvDateTime,tvDisplayTitle,tvBrandName,tvZyApply,tvInvestAmounts;//投资活动的事件，金额
        private ImageView ivThumb;//略缩图
        private LinearLayout lLayoutProjectContent;
    }
}
