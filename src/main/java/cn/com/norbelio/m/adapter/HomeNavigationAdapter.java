/*
 * Shows home navigation entries in a RecyclerView, each as an icon and a label. onBindViewHolder
 * picks the icon and name from one of three sub-objects of the entry according to its type, loads
 * the icon with Glide and sets a click handler that passes the entry to the listener registered
 * through setOnNavigationClickListener. The holder's two views are filled by ButterKnife through
 * HomeNavigationAdapter$ViewHolder_ViewBinding.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.HomeClassifyEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomeNavigationAdapter extends RecyclerView.Adapter<HomeNavigationAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeClassifyEntity.DataBean> mNavigationData;

    public HomeNavigationAdapter(Context context, List<HomeClassifyEntity.DataBean> mNavigationData) {
        this.mContext = context;
        this.mNavigationData = mNavigationData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so layout_ attributes on its root element are not
        // turned into LayoutParams.
        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_home_navigation_layout, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeClassifyEntity.DataBean dataBean = mNavigationData.get(position);
        String icon = null;
        String name = null;
        // 0: 全部, 1: 行业, 2: H5
        switch (dataBean.getType()) {
            case 0:
                HomeClassifyEntity.DataBean.AllBean allBean = dataBean.getAll();
                icon = allBean.getIcon();
                name = allBean.getName();
                break;
            case 1:
                HomeClassifyEntity.DataBean.IndustryBean industryBean = dataBean.getIndustry();
                icon = industryBean.getIcon();
                name = industryBean.getName();
                break;
            case 2:
                HomeClassifyEntity.DataBean.H5 h5 = dataBean.getH5();
                icon = h5.getIcon();
                name = h5.getName();
                break;
            default:
                break;
        }
        holder.mTvNavigation.setText(name);
        Glide.with(mContext)
                .load(icon)
                .placeholder(R.drawable.zhanwei)
                .error(R.drawable.zhanwei)
                .into(holder.mImgNavigationIcon);

        // The click listener is replaced on every bind and captures this position's dataBean, so a
        // recycled holder reports the entry it was last bound to; onNavigationClickListener is
        // read at click time, so one set after binding still applies.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onNavigationClickListener != null) {
                    onNavigationClickListener.navigationClick(dataBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which must not be null.
        return mNavigationData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Not private because the binding class assigns these fields directly.
         */
        @BindView(R.id.mImgNavigationIcon)
        ImageView mImgNavigationIcon;
        @BindView(R.id.mTvNavigation)
        TextView mTvNavigation;

        private View view;

        ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    public interface OnNavigationClickListener {
        void navigationClick(HomeClassifyEntity.DataBean dataBean);
    }

    /**
     * Null until setOnNavigationClickListener is called; while it is null, taps are ignored.
     */
    private OnNavigationClickListener onNavigationClickListener;

    public void setOnNavigationClickListener(OnNavigationClickListener onNavigationClickListener) {
        this.onNavigationClickListener = onNavigationClickListener;
    }
}
