/*
 * Lists chat contacts with an optional header view in front of them. getItemViewType, getItemCount
 * and getRealPosition all shift by one slot when a header is set, so a contact's list index is its
 * adapter position minus one. Each contact row shows a circular avatar and, parsed from the
 * contact's JSON extension string, either a service name or a nickname with brand and online
 * state. getPositionForSection finds the first contact whose sort letters start with a given
 * character, and row taps go to the listener set through setOnItemClickListener.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.NeteaseUserInfo;
import com.norbelio.commonality.bean.UserExtendEntity;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {
    /**
     * Stored as given; both row binding and getPositionForSection index it directly.
     */
    private List<NeteaseUserInfo> mSortNeteaseUserInfo;
    private Context mContext;
    /**
     * One Gson instance is reused to parse every row's extension string.
     */
    private Gson mGson;
    /**
     * When set, it takes slot 0 and every contact moves down one slot.
     */
    private View mHeadView;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_GENERAL = 1;

    public  ContactsAdapter(Context mContext, List<NeteaseUserInfo> sortNeteaseUserInfo) {
        this.mContext = mContext;
        mSortNeteaseUserInfo = sortNeteaseUserInfo;
        mGson = new Gson();
    }


    /**
     * Reports the header as an insertion at slot 0, matching getItemCount, which grows by one once
     * mHeadView is non-null.
     */
    public void setHeadView(View headView){
        mHeadView = headView;
        notifyItemInserted(0);
    }


    @Override
    public int getItemViewType(int position) {
        if (mHeadView == null) {
            return TYPE_GENERAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_GENERAL;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the very view instance that was passed in; the ViewHolder
        // constructor recognises it and skips the child lookups.
        if(mHeadView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeadView);
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER){
            // The header holder has no bound fields, so nothing is set for it.
            return;
        }
        //真正的位置
        int realPosition = getRealPosition(holder);
        final NeteaseUserInfo neteaseUserInfo = mSortNeteaseUserInfo.get(realPosition);
        if (neteaseUserInfo != null) {
            // CenterCrop runs before the circle transform, so the avatar is first cropped to fill
            // and then clipped round; the default avatar covers both loading and failure.
            Glide.with(mContext).load(neteaseUserInfo.getAvatar()).placeholder(R.drawable.nim_avatar_default)
                    .error(R.drawable.nim_avatar_default).bitmapTransform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                    .into(holder.mImgHeader);

            String simpleDisplay = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(neteaseUserInfo.getAccount());
            // The online-state text is set here, then hidden with the other text views below; only
            // the non-service branch shows it again.
            holder.mTvOnLineState.setText(simpleDisplay);
            holder.mTvNickNameService.setVisibility(View.GONE);
            holder.mTvNickName.setVisibility(View.GONE);
            holder.mTvOnLineState.setVisibility(View.GONE);
            holder.mTvBrandTab.setVisibility(View.GONE);
            String extension = neteaseUserInfo.getExtension();
            // A null or empty extension leaves only the avatar, because all four text views stay
            // hidden from the lines above.
            if (!TextUtils.isEmpty(extension)){
                // Malformed JSON, or an entity without an extend object, leaves the text views
                // hidden.
                UserExtendEntity userExtendEntity = null;
                try {
                    userExtendEntity = mGson.fromJson(extension, UserExtendEntity.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                UserExtendEntity.ExtendBean extend = userExtendEntity == null ? null : userExtendEntity.getExtend();
                //如果是在线客服，展示名称（无名称时展示账号）
                if (extend == null) {
                    // nothing to show beyond the avatar
                } else if (MessageFragment.CLIENT_SERVER_PROJECT_ID.equals(extend.getTarget_id())){
                    holder.mTvNickNameService.setVisibility(View.VISIBLE);
                    holder.mTvNickNameService.setText(TextUtils.isEmpty(neteaseUserInfo.getName()) ? neteaseUserInfo.getAccount() :  neteaseUserInfo.getName());
                }else {
                    // Any other target id shows the nickname, brand name and online state
                    // together.
                    holder.mTvBrandTab.setVisibility(View.VISIBLE);
                    holder.mTvOnLineState.setVisibility(View.VISIBLE);
                    holder.mTvNickName.setVisibility(View.VISIBLE);
                    holder.mTvNickNameService.setVisibility(View.GONE);
                    holder.mTvNickName.setText(String.format ("%s",neteaseUserInfo.getName ()));
                    holder.mTvBrandTab.setText(extend.getBrand_name());
                }
            }

            // The listener is set again on every bind and captures this row's contact; a tap does
            // nothing while no item listener is set.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(neteaseUserInfo);
                    }
                }
            });

        }

    }

    /**
     * 获取真正的位置
     * @param holder
     * @return
     */
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        // With a header, layout position 3 becomes list index 2; without one, the position is used
        // as is.
        int position = holder.getLayoutPosition();
        return mHeadView==null?position:position-1;
    }


    @Override
    public int getItemCount() {
        return mHeadView == null ? mSortNeteaseUserInfo.size() : mSortNeteaseUserInfo.size() + 1;
    }

    /**
     * Returns a list index, not an adapter position, so with a header set the matching row sits
     * one slot later. The char section is compared with the upper-cased first letter, so section
     * 'B' matches letters "bai". -1 means no contact starts with that letter.
     */
    public int getPositionForSection(int section) {
        // The bound is the list size, since the loop indexes the list.
        for (int i = 0; i < mSortNeteaseUserInfo.size(); i++) {
            NeteaseUserInfo employeeList = mSortNeteaseUserInfo.get(i);
            String pinyin = employeeList.getLetters().toUpperCase();
            char firstChar = pinyin.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgHeader;
        private TextView mTvNickName, mTvBrandTab, mTvOnLineState,mTvNickNameService;
        private View view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header view has none of the row ids, so the lookups are skipped and all fields
            // stay null for that holder.
            if (mHeadView == itemView) {
                return;
            }
            view = itemView;
            mImgHeader = itemView.findViewById(R.id.mImgHeader);
            mTvNickName = itemView.findViewById(R.id.mTvNickName);
            mTvOnLineState = itemView.findViewById(R.id.mTvOnLineState);
            mTvNickNameService = itemView.findViewById(R.id.mTvNickNameService);
            mTvBrandTab = itemView.findViewById(R.id.mTvBrandTab);
        }
    }


    /**
     * Stored for the click handlers made in onBindViewHolder, which read it only when a tap
     * happens, so setting it after binding still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NeteaseUserInfo neteaseUserInfo);
    }
}
