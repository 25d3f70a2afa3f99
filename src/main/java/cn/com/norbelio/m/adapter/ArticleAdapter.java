/*
 * Shows HomeInformation articles in a BaseAdapter list, drawing every position but the last as an
 * article row and the last as a load-more footer whose text follows load_status. getView picks the
 * view type, reuses or inflates a layout through the two holder classes, then fills an article
 * row's thumbnail, title, hit count and relative publish time and wires its tap to
 * ArticleDetailsActivity. changeLoadStatus is the only way to move the footer between its states,
 * and it redraws the whole list.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.untils.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.HomeInformation;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {


    /**
     * Footer states: 0 invites pulling up, 1 shows loading with a spinner, 2 says the bottom is
     * reached. Any other value leaves a freshly inflated footer as its layout defines it.
     */
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;

    private static final int PULLUP_LOAD_MODE = 0;

    private int load_status = PULLUP_LOAD_MODE;
    private Context context;

    /**
     * View types from getItemViewType; TYPE_FOOTER is given only to the final position.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private List<HomeInformation>mArticleList;

    // A recycled convertView may belong to the other view type, so its tag is checked before reuse.
    private boolean isItemConverView = true;

    public ArticleAdapter(Context context, List<HomeInformation>list){
        this.context = context;
        this.mArticleList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0, so neither article rows nor the footer appear.
        if(mArticleList == null || mArticleList.size() == 0){
            return 0;
        }
        return mArticleList.size();
    }

    @Override
    public Object getItem(int i) {
        return mArticleList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the last index of getCount, which is also the list's last index: with 5
        // articles, positions 0-3 are article rows and position 4 is drawn as the footer even
        // though mArticleList holds an element there.
        boolean isLastview = (position + 1 == getCount()) ? true : false;
        return isLastview ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        int viewType = getItemViewType(position);
        final ArticleViewHolder articleViewHolder;
        FooterViewHolder footerViewHolder = null;
        // A recycled view is reused only when its tag is an ArticleViewHolder and this position is
        // an article; every other case inflates a fresh layout, so a footer is always rebuilt and
        // footerViewHolder is non-null whenever viewType is TYPE_FOOTER.
        if (convertView == null) {
            if (viewType == TYPE_ITEM) {
                articleViewHolder = new ArticleViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_article_information,viewGroup,false);
                findItemView(convertView,articleViewHolder);
                convertView.setTag(articleViewHolder);
                // AutoUtils scales only freshly inflated layouts; a reused view was already scaled
                // when it was created.
                AutoUtils.autoSize(convertView);
            } else {
                footerViewHolder = new FooterViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_footer,viewGroup,false);
                footerViewHolder.mFooterTv = (TextView) convertView.findViewById(R.id.tv_item_footer);
                footerViewHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_item_footer);
                convertView.setTag(footerViewHolder);
                AutoUtils.autoSize(convertView);
                articleViewHolder = null;
            }
        } else {
            isItemConverView = convertView.getTag() instanceof ArticleViewHolder;
            if (isItemConverView && viewType != TYPE_FOOTER) {
                articleViewHolder = (ArticleViewHolder) convertView.getTag();
            } else {
                if (viewType != TYPE_FOOTER) {
                    articleViewHolder = new ArticleViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_article_information,viewGroup,false);
                    findItemView(convertView,articleViewHolder);
                    convertView.setTag(articleViewHolder);
                    AutoUtils.autoSize(convertView);
                } else {
                    footerViewHolder = new FooterViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_footer,viewGroup,false);
                    footerViewHolder.mFooterTv = (TextView) convertView.findViewById(R.id.tv_item_footer);
                    footerViewHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_item_footer);
                    convertView.setTag(footerViewHolder);
                    AutoUtils.autoSize(convertView);
                    articleViewHolder = null;
                }
            }
        }

        if(viewType == TYPE_ITEM){
            final HomeInformation articleInformation = mArticleList.get(position);
            if(articleInformation!= null) {
                // A non-null thumb loads through Glide with rounded corners, showing the
                // placeholder while loading and the default image if the load fails.
                if (articleInformation.getThumb() != null) {
                    Glide.with(context).load(articleInformation.getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .bitmapTransform(new GlideRoundTransform(context, 2)).placeholder(R.drawable.bg_placeholder_article_information)
                            .error(R.drawable.bg_default_article_information).into(articleViewHolder.ivLogo);
                } else {
                    // Clearing first cancels any Glide request still bound to this recycled
                    // ImageView, so an older load cannot overwrite the default image set next.
                    Glide.clear(articleViewHolder.ivLogo);
                    articleViewHolder.ivLogo.setImageResource(R.drawable.bg_default_article_information);
                }
                // A null title or hit count becomes empty text so a recycled row does not keep the
                // previous article's values.
                if (articleInformation.getTitle() != null) {
                    articleViewHolder.tvTitle.setText(articleInformation.getTitle());
                } else {
                    articleViewHolder.tvTitle.setText("");
                }
                if (articleInformation.getHits() != null) {
                    articleViewHolder.tvNum.setText(articleInformation.getHits());
                } else {
                    articleViewHolder.tvNum.setText("");
                }

                try{
                    long time;
                    // Input time is a seconds string scaled to milliseconds; null counts as now
                    // and shows 刚刚. Example: an article 2.5 hours old gives diff 9,000,000, h = 2
                    // and the text 2小时前; under one hour gives h = 0 and 刚刚; 24 hours or more shows
                    // the date as yyyy-MM-dd.
                    if(articleInformation.getInputtime() == null){
                        time = System.currentTimeMillis();
                    }else{
                        time = Long.parseLong(articleInformation.getInputtime()) * 1000;
                    }
                    long diff = System.currentTimeMillis() - time;
                    long h = diff / 3600000;
                    if(h >= 24){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String timeStr = sdf.format(new Date(time));
                        articleViewHolder.tvTime.setText(timeStr);
                    }else{
                        int s = (int) Math.ceil(h);
                        if(s == 0){
                            articleViewHolder.tvTime.setText("刚刚");
                        }else{
                            articleViewHolder.tvTime.setText(MessageFormat.format("{0}小时前", s));
                        }
                    }
                }catch (Exception e){
                    // A non-numeric input time lands here and leaves tvTime with whatever text the
                    // row already had.
                    e.printStackTrace();
                }


                // The listener is replaced on every bind, so it always reads the article currently
                // shown in this row.
                articleViewHolder.rlLayoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        String id = articleInformation.getProject_id();
                        String thumb = articleInformation.getThumb();
                        // Details open only when the project id is non-empty and a thumb exists;
                        // the thumb is passed along with the id.
                        if(id != null && !id.isEmpty() && thumb != null){
                            Intent intent = new Intent(context,ArticleDetailsActivity.class);
                            intent.putExtra("article_id",id);
                            intent.putExtra("thumb",thumb);
                            context.startActivity(intent);
                        }
                    }
                });

            }
        }else {
            // The view reuse logic above always inflates a footer for this branch, so the holder
            // is set whenever this point is reached.
            if(footerViewHolder != null){
                switch (load_status) {
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("已经是最底部了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }
        return convertView;
    }

    private class FooterViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
    }

    private class ArticleViewHolder{
        private RelativeLayout rlLayoutItem;

        private ImageView ivLogo;

        private TextView tvTitle;

        private TextView tvNum;
        private TextView tvTime;
    }

    /**
     * Copies the five row views of an inflated item_article_information layout into the holder; it
     * must run before the holder is tagged and later bound.
     */
    private void findItemView(View convertView,ArticleViewHolder itemHolder){
        itemHolder.rlLayoutItem = (RelativeLayout)convertView.findViewById(R.id.rl_article_information_item);
        itemHolder.ivLogo = (ImageView)convertView.findViewById(R.id.iv_article_information_item_photo);
        itemHolder.tvTitle = (TextView)convertView.findViewById(R.id.tv_article_information_item_title);
        itemHolder.tvTime = (TextView)convertView.findViewById(R.id.tv_article_information_item_time);
        itemHolder.tvNum = (TextView)convertView.findViewById(R.id.tv_article_information_item_num);
    }

    /**
     * Stores a footer state and redraws the list so the footer picks it up; the article list
     * itself is unchanged.
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        notifyDataSetChanged();
    }
}
