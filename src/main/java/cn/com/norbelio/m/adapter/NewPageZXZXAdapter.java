/*
 * Shows a list of message entries in a ListView, with an optional reply under each. The count and
 * items come from the list passed to the constructor, and a null list acts as empty. getView
 * inflates a row only when no recycled view is offered, caches the row's child views in a
 * ViewHolder kept as the view's tag, and then binds the entry at the position. Binding loads the
 * avatar, shows the name, the time formatted from a seconds value, a source label with one of two
 * icons, the content, and a reply block that is shown only when reply text exists.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norbelio.m.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbelio.commonality.bean.NewStandardPage;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 新标准留言页面ListVIev
 */
public class NewPageZXZXAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to start Glide image loads.
     */
    private Context mContext = null;
    //全部留言信息
    private List<NewStandardPage.MessageDataEntity> mMessageDatas = null;

    public NewPageZXZXAdapter(Context mContext, List<NewStandardPage.MessageDataEntity> messageData) {
        this.mContext = mContext;
        this.mMessageDatas = messageData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no views.
        return mMessageDatas != null ? mMessageDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (mMessageDatas != null) {
            // The ListView only asks for positions below getCount, so the index stays within the
            // list.
            return mMessageDatas.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A null convertView means there is no row to reuse. The row is inflated with attachToRoot
        // false, so the parent supplies only layout params, and each child is looked up once and
        // kept in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_details_standard_page, parent, false);
            mHolder = new ViewHolder();
            mHolder.ivMsgLogo = convertView.findViewById(R.id.iv_details_meslogo_item);
            mHolder.tvMsgName = convertView.findViewById(R.id.tv_details_msgname_item);
            mHolder.tvMsgTime = convertView.findViewById(R.id.tv_details_msgtime_item);
            mHolder.tvMsgFrom = convertView.findViewById(R.id.tv_details_msgfrom_item);
            mHolder.ivMshFromPC = convertView.findViewById(R.id.iv_details_msgfrom_pc_item);
            mHolder.ivMshFromPE = convertView.findViewById(R.id.iv_details_msgfrom_pe_item);
            mHolder.tvMessage = convertView.findViewById(R.id.tv_details_message_item);
            mHolder.rlMessage = convertView.findViewById(R.id.rl_details_hmessage_item);
            mHolder.tvHmessage = convertView.findViewById(R.id.tv_details_hmessage_item);
            mHolder.ivNew = convertView.findViewById(R.id.iv_details_new_first_item);
            // The new-marker image is hidden only here and is never touched during binding, so it
            // stays hidden on every reused row.
            mHolder.ivNew.setVisibility(View.GONE);
            convertView.setTag(mHolder);
            // Sizes are adjusted once, at inflation; recycled rows keep the adjustment already
            // applied.
            AutoUtils.autoSize(convertView);
        } else mHolder = (ViewHolder) convertView.getTag();
        NewStandardPage.MessageDataEntity message = null;
        if (mMessageDatas != null) message = mMessageDatas.get(position);
        //判断详情时候为空
        if (message != null) {
            // A non-empty avatar URL is loaded with the transformed result cached on disk, and a
            // light gray drawable is shown if the load fails. An exception thrown while starting
            // the load is swallowed, so the rest of the row still binds.
            if (message.getUserLogo() != null && !message.getUserLogo().isEmpty())
                try {
                    Glide.with(mContext)
                            .load(message.getUserLogo())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .error(new ColorDrawable(Color.rgb(245, 245, 245)))
                            .into(mHolder.ivMsgLogo);
                } catch (Exception e) {
                }
            else {
                // With no URL, any pending load on this recycled ImageView is cleared and its
                // image blanked, so a previous row's avatar is not left showing.
                Glide.clear(mHolder.ivMsgLogo);
                mHolder.ivMsgLogo.setImageDrawable(null);
            }
            mHolder.tvMsgName.setText(message.getRealname() != null ? message.getRealname() : "");
            // The time string is seconds since the epoch and is multiplied by 1000 to get
            // milliseconds, for example "1500000000" becomes 1500000000000 ms. The formatter then
            // prints it in the device's default time zone.
            Date msgtime = new Date(Long.parseLong(message.getTime()) * 1000);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mHolder.tvMsgTime.setText(formatter.format(msgtime));
            String msgfrom = message.getComeShow().trim();
            // When the source text ends with the suffix, every occurrence of that suffix is
            // removed, not just the trailing one.
            if (msgfrom.endsWith("客户端"))
                msgfrom = msgfrom.replace("客户端", "");
            mHolder.tvMsgFrom.setText(msgfrom);
            // Only the exact stripped label "网页版" shows the PC icon, and any other source shows
            // the other icon. Both visibilities are set each time because rows are reused.
            if ("网页版".equals(msgfrom)) {
                mHolder.ivMshFromPC.setVisibility(View.VISIBLE);
                mHolder.ivMshFromPE.setVisibility(View.GONE);
            } else {
                mHolder.ivMshFromPE.setVisibility(View.VISIBLE);
                mHolder.ivMshFromPC.setVisibility(View.GONE);
            }
            mHolder.tvMessage.setText(message.getContent() != null ? message.getContent() : "");
            // A null or empty reply hides the whole reply layout. Otherwise the layout is shown
            // with the text, and both branches are needed because rows are reused.
            if ("".equals(message.getReply_content()) || message.getReply_content
                    () == null) {
                mHolder.rlMessage.setVisibility(View.GONE);
            } else {
                mHolder.rlMessage.setVisibility(View.VISIBLE);
                mHolder.tvHmessage.setText(message.getReply_content());
            }
        }
        return convertView;
    }

    /**
     * 优化ListView
     */
    private class ViewHolder {
        ImageView ivMsgLogo;                //留言者头像
        TextView tvMsgName;                //留言者姓名
        TextView tvMsgTime;                //留言者留言时间
        TextView tvMsgFrom;                //留言者留言来源
        ImageView ivMshFromPC;            //留言者留言来源图片PC
        ImageView ivMshFromPE;            //留言者留言来源图片PE
        TextView tvMessage;            //留言者留言信息内容
        RelativeLayout rlMessage;    //创建者留言
        TextView tvHmessage;        //创建者留言内容
        /**
         * The new-marker image; it is hidden at inflation and not bound per row.
         */
        ImageView ivNew;
    }
}
