package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.fragment.MessageFragment;
import cn.com.norbelio.m.netease.NimUIKitImpl;
import cn.com.norbelio.m.untils.GlideCircleTransform;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.TimeUtil;
import cn.com.norbelio.netease.helper.NeteaseHelper;
import cn.com.norbelio.netease.utils.NeteaseEmotionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.RecentContactsEntity;
import com.norbelio.commonality.bean.UserExtendEntity;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Rows are filled in two steps. Contact data is bound at once; names, avatar and click handlers
 * are set once NeteaseHelper hands back the user info.
 */
public class RecentContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecentContact> loadedRecentData;
    private Context mContext;
    private OnItemClickRecentContactsListener onItemClickRecentContactsListener;
    private Gson mGson;

    public RecentContactsAdapter(Context context, List<RecentContact> loadedRecentData) {
        this.mContext = context;
        this.loadedRecentData = loadedRecentData;
        mGson = new Gson();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored and every holder is a ViewHolderGeneral, which keeps the cast in
        // onBindViewHolder valid.
        return new ViewHolderGeneral(LayoutInflater.from(mContext).inflate(R.layout.item_recent_contacts_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderGeneral viewHolderGeneral = (ViewHolderGeneral) holder;
        final RecentContact recentContact = loadedRecentData.get(position);

        // A null contact leaves the row entirely as the holder last had it.
        if (null != recentContact) {
            String accId = recentContact.getContactId();
            int unReadCount = recentContact.getUnreadCount();
            viewHolderGeneral.mBadge.setBadgeNumber(unReadCount);
            String time = TimeUtil.getTimeShowString(recentContact.getTime(), true);
            viewHolderGeneral.mTvTime.setText(time);
            // getSimpleDisplay must return non-null. Any string containing "在线" counts as online.
            String onlineState = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(recentContact.getContactId());
            viewHolderGeneral.mTvLastMessageContent.setText(NeteaseEmotionUtil.getEmotionText(mContext, recentContact.getContent(),20));
            if (onlineState.contains("在线")){
                viewHolderGeneral.mImgLineState.setImageResource(R.drawable.line);
            }else {
                viewHolderGeneral.mImgLineState.setImageResource(R.drawable.un_line);
            }

            NeteaseHelper.getUserInfo(accId, new NeteaseHelper.OnUserInfoListener() {
                @Override
                public void onUserInfoResult(final NimUserInfo nimUserInfo) {
                    // nimUserInfo is dereferenced without a check, so it must not be null. If this
                    // runs after the holder was rebound to another contact, it writes into that
                    // newer row.
                    L.i(recentContact.toString() + nimUserInfo.toString());
                    String extension = nimUserInfo.getExtension();
                    try {
                        // All five views are hidden first. They all stay hidden if the extension
                        // is empty, parses to null, has no extend, or fails to parse. The online
                        // icon's visibility is then left as before.
                        viewHolderGeneral.mTvNickName.setVisibility(View.GONE);
                        viewHolderGeneral.mTvLastMessageContent.setVisibility(View.GONE);
                        viewHolderGeneral.mTvTime.setVisibility(View.GONE);
                        viewHolderGeneral.mTvNickNameService.setVisibility(View.GONE);
                        viewHolderGeneral.mTvBrandTab.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(extension)){
                            UserExtendEntity userExtendEntity = mGson.fromJson(extension, UserExtendEntity.class);
                            if (null != userExtendEntity){
                                UserExtendEntity.ExtendBean extend = userExtendEntity.getExtend();
                                if (null != extend){
                                    String target_id = extend.getTarget_id();
                                    // The contact with this target id shows only the service name,
                                    // falling back to the account when the name is empty. The
                                    // online icon is hidden, and message and time stay hidden.
                                    if (MessageFragment.CLIENT_SERVER_PROJECT_ID.equals(target_id)){
                                        viewHolderGeneral.mImgLineState.setVisibility(View.GONE);
                                        viewHolderGeneral.mTvNickNameService.setVisibility(View.VISIBLE);
                                        viewHolderGeneral.mTvNickNameService.setText(TextUtils.isEmpty(nimUserInfo.getName()) ? nimUserInfo.getAccount() : nimUserInfo.getName());

                                    }else{
                                        viewHolderGeneral.mImgLineState.setVisibility(View.VISIBLE);
                                        viewHolderGeneral.mTvBrandTab.setVisibility(View.VISIBLE);
                                        viewHolderGeneral.mTvNickName.setVisibility(View.VISIBLE);
                                        viewHolderGeneral.mTvLastMessageContent.setVisibility(View.VISIBLE);
                                        viewHolderGeneral.mTvTime.setVisibility(View.VISIBLE);
                                        // String.format turns a null name into the text "null".
                                        viewHolderGeneral.mTvNickName.setText(String.format("%s", nimUserInfo.getName()));
                                        viewHolderGeneral.mTvBrandTab.setText(extend.getBrand_name());
                                    }
                                }
                            }
                        }

                    } catch (JsonSyntaxException e) {
                        // Only JsonSyntaxException is caught; the avatar and listeners below are
                        // still set after it.
                        e.printStackTrace();
                    }


                    String avatarUrl = nimUserInfo.getAvatar();
                    // A null URL is passed as "", so the default avatar is shown through the error
                    // drawable. The crop runs before the circle transform.
                    Glide.with(mContext).load(TextUtils.isEmpty(avatarUrl) ? "":avatarUrl).placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).bitmapTransform(new CenterCrop(mContext), new GlideCircleTransform(mContext)).into(viewHolderGeneral.mImgHeader);
                    // Listeners are attached only here. Until the callback runs, taps go to
                    // whatever the holder was last given.
                    viewHolderGeneral.mImgHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (onItemClickRecentContactsListener != null) {
                                onItemClickRecentContactsListener.onHeaderClick(nimUserInfo);
                            }
                        }
                    });
                    viewHolderGeneral.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (onItemClickRecentContactsListener != null) {
                                RecentContactsEntity recentContactsEntity = new RecentContactsEntity(recentContact, nimUserInfo);
                                onItemClickRecentContactsListener.onRecentContactsClick(recentContactsEntity);
                            }
                        }
                    });
                    viewHolderGeneral.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (onItemClickRecentContactsListener != null) {
                                RecentContactsEntity recentContactsEntity = new RecentContactsEntity(recentContact, nimUserInfo);
                                onItemClickRecentContactsListener.onItemLongClick(recentContactsEntity);
                            }
                            // Returning true consumes the long press, so the normal click does not
                            // also fire.
                            return true;
                        }
                    });
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list must be non-null.
        return loadedRecentData.size();
    }

    /**
     * Not static because the badge needs the adapter's mContext.
     */
    public class ViewHolderGeneral extends RecyclerView.ViewHolder {

        private TextView mTvNickNameService;
        private ImageView mImgHeader;
        private TextView mTvNickName;
        private ImageView mImgLineState;
        private TextView mTvBrandTab;
        private TextView mTvLastMessageContent;
        private TextView mTvTime;
        private Badge mBadge;

        ViewHolderGeneral(@NonNull View itemView) {
            super(itemView);
            mTvNickNameService = itemView.findViewById(R.id.mTvNickNameService);
            mImgHeader = itemView.findViewById(R.id.mImgHeader);
            mTvNickName = itemView.findViewById(R.id.mTvNickName);
            mImgLineState = itemView.findViewById(R.id.mImgLineState);
            mTvBrandTab = itemView.findViewById(R.id.mTvBrandTab);
            mTvLastMessageContent = itemView.findViewById(R.id.mTvLastMessageContent);
            mTvTime = itemView.findViewById(R.id.mTvTime);
            // The badge is drawn on the avatar; true marks the size, padding and offsets as dp.
            mBadge = new QBadgeView(mContext).bindTarget(mImgHeader);
            mBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
            mBadge.setBadgeTextSize(11, true);
            mBadge.setBadgePadding(3, true);
            mBadge.setGravityOffset(0, 0, true);
        }
    }

    public void setOnItemClickRecentContactsListener(OnItemClickRecentContactsListener onItemClickRecentContactsListener) {
        this.onItemClickRecentContactsListener = onItemClickRecentContactsListener;
    }

    public interface OnItemClickRecentContactsListener {
        void onRecentContactsClick(RecentContactsEntity recentContactsEntity);

        void onHeaderClick(NimUserInfo nimUserInfo);

        void onItemLongClick(RecentContactsEntity recentContactsEntity);

    }
}
