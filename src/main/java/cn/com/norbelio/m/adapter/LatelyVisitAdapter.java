/*
 * Lists recently visited projects, each shown as a logo and a project name. Each bind fills the
 * holder from one LatelyVisitEntity and sets a click handler that hands that entity to the
 * listener registered through setOnClickIntoProjectDetailListener; the adapter itself does not
 * navigate.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.LatelyVisitEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LatelyVisitAdapter extends RecyclerView.Adapter<LatelyVisitAdapter.ViewHolder> {
    private Context mContext;
    private List<LatelyVisitEntity> latelyVisitEntityList;

    public LatelyVisitAdapter(Context mContext, List<LatelyVisitEntity> latelyVisitEntityList) {
        this.mContext = mContext;
        this.latelyVisitEntityList = latelyVisitEntityList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the item pick up the RecyclerView's
        // LayoutParams.
        return new ViewHolder(LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_lately_visit_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LatelyVisitEntity latelyVisitEntity = latelyVisitEntityList.get(position);
        holder.mTvProjectName.setText(latelyVisitEntity.getProjectName());
        // centerCrop fills the logo view and crops the overflow; the same drawable serves as the
        // placeholder while loading and as the image when loading fails.
        Glide.with(mContext)
                .load(latelyVisitEntity.getLogo())
                .centerCrop()
                .placeholder(R.drawable.bg_home_popularity_item)
                .error(R.drawable.bg_home_popularity_item)
                .into(holder.mImgLogo);
        // The click listener is replaced on every bind and bound to this position's entity, so a
        // recycled holder reports the item it currently shows; the listener field is read at click
        // time, and while it is null the tap is ignored.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onClickIntoProjectDetailListener != null) {
                    onClickIntoProjectDetailListener.clickLatelyVisitIntoProject(latelyVisitEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return latelyVisitEntityList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgLogo;
        private TextView mTvProjectName;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Keeps itemView so onBindViewHolder can attach the click handler to it.
            view = itemView;
            mImgLogo = view.findViewById(R.id.mImgLogo);
            mTvProjectName = view.findViewById(R.id.mTvProjectName);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface OnClickIntoProjectDetailListener {
        void clickLatelyVisitIntoProject(LatelyVisitEntity latelyVisitEntity);
    }

    /**
     * Null until the setter is called.
     */
    private OnClickIntoProjectDetailListener onClickIntoProjectDetailListener;

    public void setOnClickIntoProjectDetailListener(OnClickIntoProjectDetailListener onClickIntoProjectDetailListener) {
        this.onClickIntoProjectDetailListener = onClickIntoProjectDetailListener;
    }
}
