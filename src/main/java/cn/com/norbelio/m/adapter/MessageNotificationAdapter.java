/*
 * Shows message notification entries in a list, one row per entry with a publish date, a
 * thumbnail, a title and an expired badge. When the row's content area is tapped, it opens a
 * screen chosen by the entry's type. getView reuses recycled rows through a ViewHolder tag. For
 * each non-null entry it sets the date, thumbnail, title and expiry state again, so a reused row
 * shows the new entry's values. Expiry is decided on every bind by comparing end_time with the
 * current time, and an expired row's content area is disabled so it cannot be tapped.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.PopularCuisineActivity;
import cn.com.norbelio.m.activity.ProjectConvergeActivity;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.find.GoodSelectionActivity;
import cn.com.norbelio.m.activity.find.SuperBrandsActivity;
import cn.com.norbelio.m.activity.project.Authentication1831Act;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.MessageNotificationEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageNotificationAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is held by reference, so later changes to it show after the adapter is notified.
     * getCount treats null as empty, but getItem and getView read it directly.
     */
    private List<MessageNotificationEntity> mDatas;
    private LayoutInflater mInflater;

    public MessageNotificationAdapter(Context context, List<MessageNotificationEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when no recycled view is offered. The ViewHolder stored as its
        // tag lets later binds skip the findViewById lookups.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_lv_fragment_message_notification, parent, false);
            vh.tvDateTime = (TextView) convertView.findViewById(R.id.tv_date_item_message_notification_fragment);
            vh.lLayoutArticleContent = (LinearLayout) convertView.findViewById(R.id.llayout_item_article_message_notification_fragment);
            vh.ivThumb = (ImageView) convertView.findViewById(R.id.iv_article_thumb_item_message_notification_fragment);
            vh.ivTimeoutThumb = (ImageView) convertView.findViewById(R.id.iv_timeout_thumb_item_message_notification_fragment);
            vh.tvArticleTitle = (TextView) convertView.findViewById(R.id.tv_title_item_message_notification_fragment);
            convertView.setTag(vh);
            // Runs only on freshly inflated views, so a recycled row is not passed through
            // AutoUtils a second time.
            AutoUtils.auto(convertView);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final MessageNotificationEntity messageNotificationEntity = mDatas.get(position);

        if (messageNotificationEntity != null) {
            String publish_time = messageNotificationEntity.getPublish_time(); // 新闻发布时间
            // Cleared first because convertView may be a recycled row still showing an earlier
            // date. It stays empty when publish_time is missing or not numeric.
            vh.tvDateTime.setText("");
            if (publish_time != null && !publish_time.isEmpty()) {
                try {
                    // publish_time holds epoch seconds, so 1700000000 becomes 1700000000000 ms. A
                    // non-numeric value is caught and the date text stays empty.
                    Long aLong = Long.parseLong(publish_time);
                    Date date = new Date(aLong * 1000);
                    // Shows month, day and 24-hour time with Chinese unit characters, in the
                    // device's default time zone. No year is shown.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
                    vh.tvDateTime.setText(sdf.format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String logo = messageNotificationEntity.getLogo(); // 缩略图片
            // A null or empty logo sets the default drawable directly without calling Glide, which
            // also replaces any image left from a recycled row.
            if (logo != null && !logo.isEmpty()) {
                // Glide shows the placeholder while loading and the default drawable on failure.
                // RESULT disk caching keeps the transformed bitmap, and GlideRoundTransform is
                // applied before display.
                Glide.with(mContext)
                        .load(logo)
                        .dontAnimate()
                        .placeholder(R.drawable.bg_placeholder_message_notification_fragment)
                        .error(R.drawable.bg_default_message_notification_fragment)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .bitmapTransform(new GlideRoundTransform(mContext, 1))
                        .into(vh.ivThumb);
            } else {
                vh.ivThumb.setImageResource(R.drawable.bg_default_message_notification_fragment);
            }

            String title = messageNotificationEntity.getTitle(); // 新闻的标题显示
            // The title falls back to empty text so a recycled row does not keep another entry's
            // title.
            if (title != null && !title.isEmpty()) {
                vh.tvArticleTitle.setText(title);
            } else {
                vh.tvArticleTitle.setText("");
            }

            // Resets to the not-expired state before checking end_time, since a recycled row may
            // have been marked expired on an earlier bind.
            vh.ivTimeoutThumb.setVisibility(View.GONE);
            vh.lLayoutArticleContent.setEnabled(true);
            String end_time = messageNotificationEntity.getEnd_time(); //加盟的过期显示
            if (end_time != null && !end_time.isEmpty()) {
                try {
                    // Unlike publish_time, end_time is read as milliseconds with no scaling. For
                    // example, "1700000000000" is compared directly with new Date().getTime(). A
                    // value that does not parse leaves the row not expired.
                    Long aLong = Long.parseLong(end_time);
                    Date endDate = new Date(aLong);
                    long termTimer = endDate.getTime();  //最终结束的时间
                    Date date = new Date();
                    long currentTime = date.getTime();  //目前的时间
                    // A past end time marks the row expired: it shows the timeout badge and
                    // disables the content area, so the click listener below does not fire on it.
                    if (currentTime > termTimer) {
                        vh.ivTimeoutThumb.setVisibility(View.VISIBLE);
                        vh.lLayoutArticleContent.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A new listener is set on every bind so it captures this position's entity. The final
            // local is what keeps that entity reachable from the anonymous class.
            vh.lLayoutArticleContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // ButtonUtils.isFastDoubleClick is asked with the tapped view's id, and a tap
                    // it reports as a fast repeat is dropped before any navigation.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // The type picks the screen. Type 1 needs a non-empty project id and type 2
                    // needs both an article id and a logo, or nothing opens. Types 3 to 7 start
                    // their screens with no extras, and any other type does nothing.
                    switch (messageNotificationEntity.getType()) {
                        case 1:  // 项目详情页
                            String proId = messageNotificationEntity.getProject_id();
                            if (proId != null && !proId.isEmpty()) {
                                Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                                intent.putExtra("id", proId);
                                intent.putExtra("enter", "消息详情");
                                mContext.startActivity(intent);
                            }

                            break;
                        case 2:  // 文章详情页
                            String article_id = messageNotificationEntity.getWenzhang_id();
                            String articleThumb = messageNotificationEntity.getLogo();
                            // The logo is passed along as the "thumb" extra, so a type 2 entry
                            // without a logo opens nothing even when its article id is present.
                            if (article_id != null && !article_id.isEmpty()
                                    && articleThumb != null && !articleThumb.isEmpty()) {
                                Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                                intent.putExtra("article_id", article_id);
                                intent.putExtra("thumb", articleThumb);
                                mContext.startActivity(intent);
                            }
                            break;
                        case 3: // 进入品牌认证
                            mContext.startActivity(new Intent(mContext, Authentication1831Act.class));
                            break;
                        case 4:  // 进入项目会列表
                            mContext.startActivity(new Intent(mContext, ProjectConvergeActivity.class));
                            break;
                        case 5:  // 进入热门餐饮
                            mContext.startActivity(new Intent(mContext, PopularCuisineActivity.class));
                            break;
                        case 6: // 进入超级品牌
                            mContext.startActivity(new Intent(mContext, SuperBrandsActivity.class));
                            break;
                        case 7:  // 进入品牌精选
                            mContext.startActivity(new Intent(mContext, GoodSelectionActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's child views once per inflated row. The adapter reaches it through the
     * view's tag.
     */
    private class ViewHolder {
        private TextView tvDateTime;
        private LinearLayout lLayoutArticleContent;
        private ImageView ivThumb;
        private ImageView ivTimeoutThumb; //过期展示
        private TextView tvArticleTitle;
    }
}
