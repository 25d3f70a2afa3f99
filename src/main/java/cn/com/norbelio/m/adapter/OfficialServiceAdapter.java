/*
 * Lists session ID strings in a RecyclerView, with each row showing the nickname and round avatar
 * of that session's user. Binding a row asks NeteaseUtils for the user info of its ID, and the row
 * is filled and made clickable only inside that callback. A click reports the row's session ID to
 * the listener set through setOnItemClickListener. The listener is read when the click happens, so
 * it may be set or changed after rows are bound.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.netease.NeteaseUtils;
import cn.com.norbelio.m.untils.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class OfficialServiceAdapter extends RecyclerView.Adapter<OfficialServiceAdapter.ViewHolder> {

    private Context context;
    private List<String> mServiceSessionIdList;
    private OnItemClickListener onItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the constructor's context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_officia_service,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The ID is final so that both the user-info callback and the click listener can capture
        // it.
        final String sessionId = mServiceSessionIdList.get(position);

        // Everything below runs in the callback, so until it runs the holder keeps whatever a
        // previous binding put there.
        NeteaseUtils.getUserInfo(sessionId, new NeteaseUtils.OnUserInfoListener() {
            @Override
            public void onUserInfo(NimUserInfo userInfo) {
                // When the name is null or empty, the account is shown as the nickname instead.
                holder.mTvNickName.setText(TextUtils.isEmpty(userInfo.getName()) ? userInfo.getAccount() : userInfo.getName());

                // The default avatar is used both while loading and on failure. CenterCrop is
                // applied before the circle transform, so the circle is cut from an image already
                // cropped to the view.
                Glide.with(context)
                        .load(userInfo.getAvatar())
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .transform(new CenterCrop(context), new GlideCircleTransform(context))
                        .into(holder.mImgHeader);

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        // The click is first passed to the VdsAgent tracking hook, and only then
                        // handled by the app.
                        VdsAgent.onClick(this, view);
                        // With no listener set, a click does nothing beyond the tracking call.
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(sessionId);
                        }
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read without a null check.
        return mServiceSessionIdList.size();
    }

    public OfficialServiceAdapter(Context context, List<String> mServiceSessionIdList) {
        this.context = context;
        this.mServiceSessionIdList = mServiceSessionIdList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the row's root view, used for clicks, and its two child views so binding needs no
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private ImageView mImgHeader;
        private TextView mTvNickName;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mImgHeader = view.findViewById(R.id.mImgHeader);
            mTvNickName = view.findViewById(R.id.mTvNickName);
        }
    }

    public interface OnItemClickListener{
        /**
         * @param sessionId 被点击项的sessionId
         */
        void onItemClick(String sessionId);
    }

}
