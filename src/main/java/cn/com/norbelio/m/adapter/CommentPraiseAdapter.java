/*
 * Fills the rows of a ListView with comment and like notices from a list given at construction.
 * getView inflates a row once, caches its views in a ViewHolder kept as the view's tag, and on
 * every call rewrites the date, a notice sentence, the article thumbnail and the article title
 * from the entity at that position. The notice reads as a reply or as a like depending on
 * is_point_praise. Tapping the article area opens ArticleDetailsActivity, passing the article id
 * and thumbnail URL.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.untils.ButtonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.CommentPraiseEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 评论点赞
 */

public class CommentPraiseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is kept as given and read by position; getCount reports 0 while it is null.
     */
    private List<CommentPraiseEntity> mDatas;
    private LayoutInflater mInflater;

    public CommentPraiseAdapter(Context mContext, List<CommentPraiseEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return null!=mDatas?mDatas.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, not an id taken from the entity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a newly inflated row does the view lookups and AutoUtils scaling; a recycled row
        // reuses the ViewHolder in its tag.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.item_lv_fragment_comment_praise,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.tvDateTime=(TextView)convertView.findViewById(R.id.tv_date_item_comment_praise_fragment);//日期
            viewHolder.tvCommentParise=(TextView)convertView.findViewById(R.id.tv_comment_content_comment_praise_fragment);//评论或点赞内容
            viewHolder.rlayoutArticleContent=(RelativeLayout) convertView.findViewById(R.id.rlayout_article_item_comment_praise_fragment);//文章内容
            viewHolder.ivThumb=(ImageView)convertView.findViewById(R.id.iv_thumb_item_comment_praise_fragment);//略缩图
            viewHolder.tvArticleTitle=(TextView)convertView.findViewById(R.id.tv_title_item_comment_praise_fragment);//文章标题

            convertView.setTag(viewHolder);
            AutoUtils.auto(convertView);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        final CommentPraiseEntity commentPraiseEntity=mDatas.get(position);
        if (commentPraiseEntity!=null){
            String createTime=commentPraiseEntity.getPublish_time();
            // The date is cleared first so that a recycled row does not keep an earlier entry's
            // date when this one has none or fails to parse.
            viewHolder.tvDateTime.setText("");
            if(createTime!=null&&!createTime.isEmpty()){
                try {
                    // publish_time is scaled by 1000 for Date, e.g. "1500000000" becomes
                    // 1500000000000. A non-numeric value is caught and the date text is left
                    // empty.
                    Long createTimeLong=Long.parseLong(createTime)*1000;
                    Date data=new Date(createTimeLong);
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM月dd日 HH:mm");
                    viewHolder.tvDateTime.setText(simpleDateFormat.format(data));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Only "0" means a reply; any other value, null included, is shown as a like.
            String isPraise=commentPraiseEntity.getIs_point_praise();
            String userName=commentPraiseEntity.getReply_user_name();
            if("0".equals(isPraise)){//0评论
                StringBuffer sBuffer=new StringBuffer();
                // A missing user name becomes "有人"; e.g. name N with content C gives "N回复了你：C",
                // and with no content "N回复了你的评论".
                if (userName!=null&&!userName.isEmpty()){
                    sBuffer.append(userName);
                }else {
                    sBuffer.append("有人");
                }
                String content=commentPraiseEntity.getReply_comment_content();
                if(content!=null&&!content.isEmpty()){
                    sBuffer.append("回复了你：");
                    sBuffer.append(content);
                }else {
                    sBuffer.append("回复了你的评论");
                }
                viewHolder.tvCommentParise.setText(sBuffer.toString());
            }else {//赞

                // A like reads as the user name plus "赞了你的评论", or "有人赞了你的评论" when the name is
                // missing.
                StringBuffer sBuffer=new StringBuffer();
                if (userName!=null&&!userName.isEmpty()){
                    sBuffer.append(userName);
                    sBuffer.append("赞了你的评论");
                }else {
                    sBuffer.append("有人赞了你的评论");
                }
                viewHolder.tvCommentParise.setText(sBuffer.toString());
            }
            String thumb=commentPraiseEntity.getThumb();
            // The thumbnail is loaded as a still bitmap; with no URL the default drawable is set,
            // and it is also Glide's error image.
            if(thumb!=null&&!thumb.isEmpty()){
                try {
                    Glide.with(mContext)
                            .load(thumb)
                            .asBitmap()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.bg_placeholder_comment_praise)
                            .error(R.drawable.bg_default_comment_praise)
                            .centerCrop()
                            .into(viewHolder.ivThumb);
                }catch (Exception e){

                }
            }else{
                viewHolder.ivThumb.setImageResource(R.drawable.bg_default_comment_praise);
            }
            String title=commentPraiseEntity.getTitle();
            // A missing title is set to empty text so that a recycled row does not keep an earlier
            // title.
            if (title!=null&&!title.isEmpty()){
                viewHolder.tvArticleTitle.setText(title);
            }else {
                viewHolder.tvArticleTitle.setText("");
            }
            // The listener is set again on every bind so that it captures this position's entity.
            viewHolder.rlayoutArticleContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Fast repeat taps are filtered by view id.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        String articleId=commentPraiseEntity.getWenzhang_id();
                        String album_ids=commentPraiseEntity.getThumb();
                        // The article opens only when both wenzhang_id and thumb are present; the
                        // thumbnail URL goes in the "thumb" extra alongside "article_id".
                        if(articleId!=null&&!articleId.isEmpty()&&album_ids!=null&&!album_ids.isEmpty()){
                            Intent articleIntent=new Intent(mContext, ArticleDetailsActivity.class);
                            articleIntent.putExtra("article_id", articleId);
                            articleIntent.putExtra("thumb",album_ids);
                            mContext.startActivity(articleIntent);
                        }
                    }
                }
            });
        }

        return convertView;
    }
    /**
     * Holds the row's child views so that they are looked up only once per inflated row.
     */
    class ViewHolder{
        private TextView tvDateTime,tvCommentParise,
                tvArticleTitle;
        private ImageView ivThumb;//略缩图
        private RelativeLayout rlayoutArticleContent;//文章内容
    }
}
