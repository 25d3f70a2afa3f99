/*
 * Fills RecyclerView rows from message entities. The holder looks up the row's views once.
 * onBindViewHolder sets the avatar, name, time, source, message text and optional reply from the
 * entity at the given position. The source text decides which of two source icons is visible, and
 * the reply section is shown only when reply content exists. The rows get no click handling.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbelio.commonality.bean.NewStandardPage;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 项目详情页留言列表
 */
public class ProjectDetailsZxzxAdapter extends RecyclerView.Adapter<ProjectDetailsZxzxAdapter.ZxzxViewHolder> {

    private Context mContext;
    private List<NewStandardPage.MessageDataEntity> mMessageDatas;
    private LayoutInflater inflater;

    public ProjectDetailsZxzxAdapter(Context mContext, List<NewStandardPage.MessageDataEntity> messageDatas) {
        this.mContext = mContext;
        this.mMessageDatas = messageDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ZxzxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_message_details_standard_page, parent, false);
        ZxzxViewHolder holder = new ZxzxViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ZxzxViewHolder holder, int position) {
        // A null entry returns early and leaves the row's views as they were.
        final NewStandardPage.MessageDataEntity mMessageData = mMessageDatas.get(position);
        if (mMessageData == null) {
            return;
        }

        String userLogoString = mMessageData.getUserLogo();
        // An empty or null logo skips Glide and shows the default head image. A failed load shows
        // a light grey fill built from RGB 245, 245, 245.
        if (userLogoString != null && !userLogoString.isEmpty()) {
            try {
                Glide.with(mContext).load(userLogoString).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .error(new ColorDrawable(Color.rgb(245, 245, 245)))
                        .into(holder.ivMsgLogo);
            } catch (Exception e) {
                holder.ivMsgLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_mine_defoult_headimage));
            }
        } else {
            holder.ivMsgLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_mine_defoult_headimage));
        }

        // Null names and null message content are shown as empty text, so a recycled row does not
        // keep an earlier value.
        holder.tvMsgName.setText(mMessageData.getRealname() != null ? mMessageData.getRealname() : "");

        // The time is cleared before parsing, so a value that fails to parse leaves this row blank
        // instead of showing a time from a recycled row.
        holder.tvMsgTime.setText("");
        try {
            // The time is in seconds: "1500000000" becomes 1500000000000 ms. A null or non-numeric
            // value is logged and the time is left empty. Formatting uses the device's default time
            // zone.
            Date date = new Date(Long.parseLong(mMessageData.getTime()) * 1000);
            // The pattern uses a 24-hour clock with seconds, and a new formatter is created on
            // each bind.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.tvMsgTime.setText(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String from = mMessageData.getComeShow();
        // The text is trimmed first. If it then ends with "客户端", every occurrence of that text is
        // removed; for example, "iOS客户端" becomes "iOS".
        from = from.trim();
        if (from.endsWith("客户端")) {
            from = from.replace("客户端", "");
        }

        holder.tvMsgFrom.setText(from);
        // Only an exact match with "网页版" shows the first icon. Any other source, including an
        // empty one, shows the second icon, so exactly one of the two is visible.
        if ("网页版".equals(from)) {
            holder.ivMshFromPC.setVisibility(View.VISIBLE);
            holder.ivMshFromPE.setVisibility(View.GONE);
        } else {
            holder.ivMshFromPE.setVisibility(View.VISIBLE);
            holder.ivMshFromPC.setVisibility(View.GONE);
        }

        holder.tvMessage.setText(mMessageData.getContent() != null ? mMessageData.getContent() : "");

        // The reply section is hidden when the reply is null or empty. Its text is set only when
        // the section is shown.
        if (mMessageData.getReply_content() == null || mMessageData.getReply_content().isEmpty()) {
            holder.rlMessage.setVisibility(View.GONE);
        } else {
            holder.rlMessage.setVisibility(View.VISIBLE);
            holder.tvHmessage.setText(mMessageData.getReply_content());
        }

        // The new-marker image is hidden on every bind.
        holder.ivNew.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mMessageDatas != null ? mMessageDatas.size() : 0;
    }

    static class ZxzxViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivMsgLogo;
        private TextView tvMsgName;
        private TextView tvMsgTime;

        private TextView tvMsgFrom;
        private ImageView ivMshFromPC;
        private ImageView ivMshFromPE;
        private TextView tvMessage;
        private TextView tvHmessage;
        RelativeLayout rlMessage;
        private ImageView ivNew;

        ZxzxViewHolder(View itemView) {
            super(itemView);
            // The row's dimensions are rescaled for the screen once per holder, before its views
            // are looked up.
            AutoUtils.autoSize(itemView);
            ivMsgLogo = (ImageView) itemView.findViewById(R.id.iv_details_meslogo_item);
            tvMsgName = (TextView) itemView.findViewById(R.id.tv_details_msgname_item);
            tvMsgTime = (TextView) itemView.findViewById(R.id.tv_details_msgtime_item);
            tvMsgFrom = (TextView) itemView.findViewById(R.id.tv_details_msgfrom_item);
            ivMshFromPC = (ImageView) itemView.findViewById(R.id.iv_details_msgfrom_pc_item);
            ivMshFromPE = (ImageView) itemView.findViewById(R.id.iv_details_msgfrom_pe_item);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_details_message_item);
            rlMessage = (RelativeLayout) itemView.findViewById(R.id.rl_details_hmessage_item);
            tvHmessage = (TextView) itemView.findViewById(R.id.tv_details_hmessage_item);
            ivNew = (ImageView) itemView.findViewById(R.id.iv_details_new_first_item);
        }
    }
}
