/*
 * Turns a list of strategy entities into RecyclerView rows. The constructor keeps the caller's
 * list and context. onCreateViewHolder inflates one row layout, and the holder caches that row's
 * child views. onBindViewHolder then fills those views from the entity at the given position,
 * loading the thumbnail and the circular avatar through Glide. Tapping a row starts
 * ArticleDetailsActivity with the entry's article id and thumbnail URL, but only when both are
 * present.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.untils.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.NewStandardPage;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Binds each strategy entry to one row and opens its article on tap. Text fields that are null or
 * empty are cleared, so a recycled row does not keep text from an earlier entry.
 */
public class ProjectDetailsStrategyAdapter extends RecyclerView.Adapter<ProjectDetailsStrategyAdapter.StrategyViewHolder> {
    /**
     * The adapter keeps the caller's list object rather than a copy, so both getItemCount and
     * onBindViewHolder read whatever that list holds at the time they run.
     */
    private List<NewStandardPage.StrategyEntity> mStrategyDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public ProjectDetailsStrategyAdapter(Context context, List<NewStandardPage.StrategyEntity> strategyDatas) {
        mContext = context;
        mStrategyDatas = strategyDatas;
        // The inflater is built once from the context and reused for every row that
        // onCreateViewHolder creates.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public StrategyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row root pick up layout params from
        // the parent while RecyclerView does the attaching itself.
        View view = mInflater.inflate(R.layout.item_standard_page_strategy_listview, parent, false);
        StrategyViewHolder holder = new StrategyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StrategyViewHolder holder, int position) {
        // A null entry returns before any view is touched.
        final NewStandardPage.StrategyEntity strategy = mStrategyDatas.get(position);
        if (strategy == null) {
            return;
        }
        // Only the first row hides its divider, so lines appear between rows but not above the top
        // one. INVISIBLE rather than GONE keeps the divider's space, so the first row keeps the
        // same height as the others.
        if (position == 0) {
            holder.tvDivier.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDivier.setVisibility(View.VISIBLE);
        }

        // An empty label and an unlisted number both get the same icon as label 1. A non-numeric
        // label throws inside the try, is logged and also gets the label 1 icon.
        String labelType = strategy.getLabel();
        if (labelType != null && !labelType.isEmpty()) {
            try {
                int labelTypeInt = Integer.parseInt(labelType.trim());
                switch (labelTypeInt) {
                    case 1:
                        holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_gonglue));
                        break;
                    case 2:
                        holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_zixun));
                        break;
                    case 3:
                        holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_tandian));
                        break;
                    case 4:
                        holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_riji));
                        break;
                    case 5:
                        holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_fenxi));
                        break;
                    case 6:
                        holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_hangye));
                        break;
                    default:
                        holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_gonglue));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_gonglue));
            }
        } else {
            holder.ivLabel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_standard_page_strategy_label_gonglue));
        }

        String title = strategy.getTitle();
        if (title != null && !title.isEmpty()) {
            // The title is trimmed and then prefixed with eight spaces, which indents only its
            // first line. For example, "  Guide " is shown as eight spaces followed by "Guide".
            holder.tvTitle.setText("        " + title.trim());
        } else {
            holder.tvTitle.setText("");
        }

        // The URL is kept final because the click listener below reads it, and that listener only
        // opens the article when this value is non-null.
        final String thumbUrl = strategy.getThumb();
        try {
            // The placeholder shows while the image loads and the error drawable shows if the load
            // fails. DiskCacheStrategy.RESULT caches the final image rather than the source. If
            // Glide throws here, the catch leaves the thumbnail unchanged and binding carries on.
            Glide.with(mContext).load(thumbUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.bg_placeholder_standard_page_strategy).error(R.drawable.bg_default_standard_page_strategy).into(holder.ivThumb);
        } catch (Exception e) {
        }

        String description = strategy.getDescriptions();
        if (description != null && !description.isEmpty()) {
            holder.tvDescription.setText(description.trim());
        } else {
            holder.tvDescription.setText("");
        }

        try {
            // The avatar is cropped to a circle by GlideCircleTransform and becomes a solid color
            // on failure. If this call throws, the method returns at once, so the user name, the
            // counters and the click listener are not set for this row.
            Glide.with(mContext).load(strategy.getUser_pic())
                    .error(new ColorDrawable(mContext.getResources().getColor(R.color.choose_eara_item_press_color)))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).transform(new GlideCircleTransform(mContext))
                    .into(holder.ivHeadPhoto);
        } catch (Exception e) {
            return;
        }

        String userName = strategy.getUsername();
        if (userName != null && !userName.isEmpty()) {
            holder.tvUserName.setText(userName);
        } else {
            holder.tvUserName.setText("");
        }

        // The counters show the entity's strings exactly as given, with no parsing; a null or
        // empty value is shown as "0".
        String collection = strategy.getArticle_collect();
        if (collection != null && !collection.isEmpty()) {
            holder.tvCollection.setText(collection);
        } else {
            holder.tvCollection.setText("0");
        }

        String attention = strategy.getHits();
        if (attention != null && !attention.isEmpty()) {
            holder.tvHits.setText(attention);
        } else {
            holder.tvHits.setText("0");
        }

        String comment = strategy.getComment();
        if (comment != null && !comment.isEmpty()) {
            holder.tvComment.setText(comment);
        } else {
            holder.tvComment.setText("0");
        }

        // The listener is set again on every bind, so a recycled row opens the entry it now shows
        // rather than an earlier one.
        final String articleId = strategy.getArticle_id();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is passed to the VdsAgent hook before the app handles it.
                VdsAgent.onClick(this, view);
                // All three checks must pass. For example, id "123" with a null thumbnail does
                // nothing, and an empty id does nothing even when a URL is present.
                if (articleId != null && !articleId.isEmpty() && thumbUrl != null) {
                    Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                    intent.putExtra("article_id", articleId);
                    intent.putExtra("thumb", thumbUrl);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called on it.
        return mStrategyDatas == null ? 0 : mStrategyDatas.size();
    }

    /**
     * Holds the row's child views, each looked up once when the holder is created rather than on
     * every bind.
     */
    static class StrategyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDivier;
        private ImageView ivLabel;
        private TextView tvTitle;
        private ImageView ivThumb;
        private TextView tvDescription;
        private ImageView ivHeadPhoto;
        private TextView tvUserName;
        private TextView tvCollection;
        private TextView tvHits;
        private TextView tvComment;

        StrategyViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize rescales the row's dimensions for the current screen. This runs
            // once per holder, before the child views are looked up.
            AutoUtils.autoSize(itemView);
            tvDivier = (TextView) itemView.findViewById(R.id.tv_item_standard_page_strategy_line);
            ivLabel = (ImageView) itemView.findViewById(R.id.iv_item_standard_page_strategy_label);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_standard_page_strategy_title);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_item_standard_page_strategy_thumb);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_item_standard_page_strategy_description);
            ivHeadPhoto = (ImageView) itemView.findViewById(R.id.iv_item_standard_page_strategy_head_photo);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_item_standard_page_strategy_name);
            tvCollection = (TextView) itemView.findViewById(R.id.tv_item_standard_page_strategy_collection);
            tvHits = (TextView) itemView.findViewById(R.id.tv_item_standard_page_strategy_attention);
            tvComment = (TextView) itemView.findViewById(R.id.tv_item_standard_page_strategy_comment);
        }
    }
}
