/*
 * Renders a mixed home feed where each entry is a project, an article or an ad, and gives each
 * kind its own layout and view holder. getItemViewType maps the entity's numeric type to one of
 * three row kinds. getView reuses the recycled row through its tagged holder and then fills it.
 * Project rows also look at the next entry to decide whether to show their divider. They rebuild
 * their support tags as colored text views and report clicks on the 1831 badge through
 * OnClickItemListener.
 */
package cn.com.norbelio.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.AdPositionOtherEntity;
import com.norbelio.commonality.bean.HomeRecommendEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewHomeAdapter extends BaseAdapter {


    private Context mContext;
    private List<HomeRecommendEntity> homeRecommendEntityList;
    /**
     * Entity type 1 maps to 0, type 2 maps to 1 and type 3 maps to 2; all three values must stay
     * below getViewTypeCount.
     */
    private final int TYPE_NORMAL = 0;//正常样式
    private final int TYPE_AD = 2;//广告样式
    private final int TYPE_NEWS = 1;//新闻样式
    /**
     * May be null, in which case badge clicks do nothing.
     */
    private OnClickItemListener onClickItemListener;


    public NewHomeAdapter(Context context, List<HomeRecommendEntity> homeRecommendEntityList) {
        mContext = context;
        this.homeRecommendEntityList = homeRecommendEntityList;
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard here.
        return homeRecommendEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeRecommendEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three row kinds, so ListView keeps a separate recycle pool for each and
        // hands back a convertView of the same kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Starts from the BaseAdapter default of 0, which is TYPE_NORMAL, so a null entity or an
        // unmapped type is treated as a project row.
        int itemViewType = super.getItemViewType(position);

        HomeRecommendEntity homeRecommendEntity = this.homeRecommendEntityList.get(position);
        if (homeRecommendEntity != null) {

            switch (homeRecommendEntity.getType()) {
                case 1://项目
                    itemViewType = TYPE_NORMAL;
                    break;
                case 2://文章
                    itemViewType = TYPE_NEWS;
                    break;
                case 3://广告
                    itemViewType = TYPE_AD;
                    break;
            }
        }
        return itemViewType;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolderTypeNormal viewHolderTypeNormal = null;
        ViewHolderTypeNews viewHolderTypeNews = null;
        ViewHolderTypeAd viewHolderTypeAd = null;

        // A new row stores its holder as its tag; a recycled row of the same type gives it back,
        // which avoids repeated findViewById calls.
        if (convertView == null) {
            switch (viewType) {

                case TYPE_NORMAL:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_normal_layout, parent, false);
                    viewHolderTypeNormal = new ViewHolderTypeNormal(convertView);
                    convertView.setTag(viewHolderTypeNormal);
                    break;
                case TYPE_NEWS:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_layout, parent, false);
                    viewHolderTypeNews = new ViewHolderTypeNews(convertView);
                    convertView.setTag(viewHolderTypeNews);
                    break;
                case TYPE_AD:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_ad_layout, parent, false);
                    viewHolderTypeAd = new ViewHolderTypeAd(convertView);
                    convertView.setTag(viewHolderTypeAd);
                    break;

            }

        } else {
            switch (viewType) {
                case TYPE_NORMAL:
                    viewHolderTypeNormal = (ViewHolderTypeNormal) convertView.getTag();
                    break;
                case TYPE_NEWS:
                    viewHolderTypeNews = (ViewHolderTypeNews) convertView.getTag();
                    break;
                case TYPE_AD:
                    viewHolderTypeAd = (ViewHolderTypeAd) convertView.getTag();
                    break;
            }
        }

        // The following entry is read only to decide this row's divider.
        HomeRecommendEntity homeRecommendEntity = homeRecommendEntityList.get(position);
        HomeRecommendEntity nextHomeRecommendEntity = null;
        // At the last position get throws, the exception is ignored and next stays null, so the
        // last row keeps its divider.
        try {
            nextHomeRecommendEntity = homeRecommendEntityList.get(position + 1);
        } catch (Exception ignored) {
        }

        switch (viewType) {

            case TYPE_NORMAL:
                // Null entities reach this branch through the default type, and nothing is bound
                // for them.
                if (homeRecommendEntity == null) {
                    break;
                }

                final HomeRecommendEntity.ProjectBean projectBean = homeRecommendEntity.getProject();
                // The divider is shown when the next entry has neither an ad nor an article, e.g.
                // project then project, and hidden when an ad or article follows.
                viewHolderTypeNormal.mViewLvLine.setVisibility(View.VISIBLE);
                if (nextHomeRecommendEntity != null) {
                    HomeRecommendEntity.AdBean nextAdBean = nextHomeRecommendEntity.getAd();
                    HomeRecommendEntity.ArticleBean nextArticleBean = nextHomeRecommendEntity.getArticle();

                    if (nextAdBean == null && nextArticleBean == null) {
                        viewHolderTypeNormal.mViewLvLine.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderTypeNormal.mViewLvLine.setVisibility(View.INVISIBLE);
                    }

                }

                if (projectBean != null) {
                    // Hides the discount area on every project row.
                    handlerAnimation(projectBean, viewHolderTypeNormal.mRelaDiscount, viewHolderTypeNormal.mImgDiscountCouponCentre);

                    viewHolderTypeNormal.mTvProjectName.setText(projectBean.getBrand_name());
                    // Show_1831 equal to 1 loads and shows the badge image; any other value
                    // removes it from the layout.
                    if (projectBean.getShow_1831() == 1) {
                        Glide.with(mContext).load(projectBean.getShow_1831_img()).into(viewHolderTypeNormal.mImg1831);
                        viewHolderTypeNormal.mImg1831.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderTypeNormal.mImg1831.setVisibility(View.GONE);
                    }

                    // An empty applicant count shows as "申请:0".
                    String message_num = projectBean.getMessage_num();
                    if (TextUtils.isEmpty(message_num)) {
                        message_num = "0";
                    }
                    viewHolderTypeNormal.mTvApplyNum.setText(String.format("申请:%s", message_num));

                    // The subtitle may carry HTML markup, which is rendered as styled text.
                    viewHolderTypeNormal.mTvSubtitle.setText(Html.fromHtml(projectBean.getTitle()));
                    String join_store = projectBean.getJoin_store();
                    if (TextUtils.isEmpty(join_store)) {
                        join_store = "0";
                    }
                    String total_direct_store = projectBean.getTotal_direct_store();
                    if (TextUtils.isEmpty(total_direct_store)) {
                        total_direct_store = "0";
                    }
                    // Empty counts become "0" before parsing, e.g. "3" and empty give "门店:3"; a
                    // non-numeric count throws NumberFormatException, which this method does not
                    // catch.
                    viewHolderTypeNormal.mTvStoreNum.setText(String.format("门店:%s", Integer.parseInt(join_store) + Integer.parseInt(total_direct_store)));
                    // Shows the two bounds as given, e.g. "5" and "10" give "5~10".
                    viewHolderTypeNormal.mTvMoney.setText(String.format("%s~%s", projectBean.getMin_money(), projectBean.getMax_money()));

                    Glide.with(mContext).load(projectBean.getM_search_list_img())
                            .placeholder(R.drawable.bg_placeholder_project_home)
                            .error(R.drawable.bg_default_project_home)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .bitmapTransform(new GlideRoundTransform(mContext, 3))
                            .into(viewHolderTypeNormal.mImgProject);


                    // A recycled row still holds the previous project's tags, so they are removed
                    // before rebuilding.
                    if (viewHolderTypeNormal.mLinearTab.getChildCount() > 0) {
                        viewHolderTypeNormal.mLinearTab.removeAllViews();
                    }

                    List<HomeRecommendEntity.ProjectBean.SupportV1Bean> support_v1 = projectBean.getSupport_v1();
                    if (support_v1 != null && support_v1.size() > 0) {
                        int index = 0;
                        for (HomeRecommendEntity.ProjectBean.SupportV1Bean supportV1 : support_v1) {
                            // Colors depend on position: the first tag gets one pair, the second
                            // another, and the third and every later tag share the last pair.
                            String bgColor = "";
                            if (index == 0) {
                                bgColor = "#fff3eb";
                            } else if (index == 1) {
                                bgColor = "#fff6e9";
                            } else {
                                bgColor = "#fff1ee";
                            }

                            String textColor = "";
                            if (index == 0) {
                                textColor = "#ff7828";
                            } else if (index == 1) {
                                textColor = "#ff9d15";
                            } else {
                                textColor = "#fe6d4b";
                            }
                            index += 1;

                            // The index was already advanced, so a tag with an empty name is
                            // skipped but still uses up its color slot; names "A", "" and "B" give
                            // B the third color pair.
                            String name = supportV1.getName();


                            if (!TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(name)) {
                                TextView textView = new TextView(mContext);
                                textView.setTextColor(Color.parseColor(textColor));

                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.parseColor(bgColor));
                                // The corner radius is converted from 1.5 dp to pixels, while the
                                // padding and spacer below are raw pixels.
                                gradientDrawable.setCornerRadius(dip2px(mContext, 1.5f));
                                gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                                textView.setBackground(gradientDrawable);
                                textView.setText(name);
                                // The single-argument setTextSize is in sp.
                                textView.setTextSize(9);
                                textView.setPadding(10, 6, 10, 6);
                                textView.offsetLeftAndRight(5);
                                textView.setMaxLines(1);
                                textView.setEllipsize(TextUtils.TruncateAt.END);

                                // A 15-pixel-wide spacer goes before every tag except the first,
                                // so there is no leading gap.
                                View view = new View(mContext);
                                view.setLayoutParams(new LinearLayout.LayoutParams(15, 0));

                                if (viewHolderTypeNormal.mLinearTab.getChildCount() > 0) {
                                    viewHolderTypeNormal.mLinearTab.addView(view);
                                }
                                viewHolderTypeNormal.mLinearTab.addView(textView);
                            }
                        }
                    }


                    // Set again on each bind, so a reused badge always reports the current row's
                    // project.
                    viewHolderTypeNormal.mImg1831.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (onClickItemListener != null) {
                                onClickItemListener.onClick1831(projectBean);
                            }
                        }
                    });


                }
                break;


            case TYPE_NEWS:
                // News rows always have a non-null entity, because null entities map to
                // TYPE_NORMAL.
                HomeRecommendEntity.ArticleBean articleBean = homeRecommendEntity.getArticle();
                if (articleBean != null) {

                    viewHolderTypeNews.mTvTabName.setText(articleBean.getCat_name());
                    viewHolderTypeNews.mTvAuthor.setText(articleBean.getUsername());
                    viewHolderTypeNews.mTvNewsTitle.setText(articleBean.getTitle());
                    Glide.with(mContext).load(articleBean.getThumb())
                            .bitmapTransform(new CenterCrop(mContext),new GlideRoundTransform(mContext, 3))
                            .into(viewHolderTypeNews.mImgNewsCover);

                    // An empty update time clears the text, so a recycled row does not show an
                    // older date.
                    if (TextUtils.isEmpty(articleBean.getUpdatetime())) {
                        viewHolderTypeNews.mTvUpdateDate.setText("");
                    } else {
                    // The server value is seconds and is multiplied by 1000 for milliseconds;
                    // Calendar uses the default time zone and zero-based months, hence the +1
                    // below, and there is no zero padding, so month index 2 and day 5 print as
                    // "3-5".
                    long time = Long.parseLong(articleBean.getUpdatetime()) * 1000;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    viewHolderTypeNews.mTvUpdateDate.setText(String.format("更新：%s", year + "-" + (month + 1) + "-" + day));
                    }
                    // %d requires getHits to return an integer type; any other type throws at
                    // format time.
                    viewHolderTypeNews.mTvReadNum.setText(String.format("阅读：%d", articleBean.getHits()));
                }

                break;

            case TYPE_AD:
                HomeRecommendEntity.AdBean adBean = homeRecommendEntity.getAd();
                if (adBean != null) {
                    // The ad tag text comes from the nested "other" object, which this code reads
                    // without a null check.
                    viewHolderTypeAd.mTvTagTitle.setText(adBean.getOther().getFont_for_icon());
                    // The title is prefixed with nine spaces, which indent its first line.
                    viewHolderTypeAd.mTvTagMainTitle.setText(String.format("         %s", adBean.getTitle()));

                    List<ImageView> imageViewList=new ArrayList<>();

                    imageViewList.add(viewHolderTypeAd.mImgLeft);
                    imageViewList.add( viewHolderTypeAd.mImgCentre);
                    imageViewList.add( viewHolderTypeAd.mImgRight);

                    // Only the first three images are loaded, in order left, centre, right.
                    // Extra images are ignored, and a view without an image is cleared.
                    if (adBean.getImage_data().size() > 0) {
                        for (int i = 0; i < adBean.getImage_data().size() && i < imageViewList.size(); i++) {
                            Glide.with(mContext)
                                    .load(adBean.getImage_data().get(i).getUrl())
                                    .bitmapTransform(new GlideRoundTransform(mContext, 3))
                                    .into(imageViewList.get(i));
                        }
                    }
                    // Starts at the image count: one image clears the centre and right views, and
                    // three or more clear nothing; Glide.clear cancels any pending load into the
                    // recycled view before it is blanked.
                    for (int i = adBean.getImage_data().size(); i < imageViewList.size(); i++) {
                        Glide.clear(imageViewList.get(i));
                        imageViewList.get(i).setImageDrawable(null);
                    }
                }
                break;
        }
        // The returned view is the recycled row or the new one, so one of the three cases above
        // must have created it.
        return convertView;

    }

    /**
     * Only hides the discount container; the other two parameters are not read.
     */
    private void handlerAnimation(HomeRecommendEntity.ProjectBean projectBean, RelativeLayout mRelaDiscount, ImageView mImgDiscountCouponCentre) {
        mRelaDiscount.setVisibility(View.GONE);
    }

    /**
     * Rounds to the nearest pixel: 1.5 dp at density 2.0 gives 3.5, truncated to 3, and at density
     * 3.0 gives 5.0, which is 5.
     */
    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Each holder looks up its views once when its row is inflated and then travels with the row
     * as its tag.
     */
    class ViewHolderTypeAd {
        private View view;
        private TextView mTvTagTitle;
        private TextView mTvTagMainTitle;
        private ImageView mImgLeft;
        private ImageView mImgCentre;
        private ImageView mImgRight;

        ViewHolderTypeAd(View convertView) {
            this.view = convertView;
            mTvTagTitle = (TextView) this.view.findViewById(R.id.mTvTagTitle);
            mTvTagMainTitle = (TextView) this.view.findViewById(R.id.mTvTagMainTitle);
            mImgLeft = (ImageView) this.view.findViewById(R.id.mImgLeft);
            mImgCentre = (ImageView) this.view.findViewById(R.id.mImgCentre);
            mImgRight = (ImageView) this.view.findViewById(R.id.mImgRight);
            AutoUtils.autoSize(convertView);
        }
    }

    class ViewHolderTypeNews {
        private View view;
        private TextView mTvTabName;
        private ImageView mImgNewsCover;
        private TextView mTvNewsTitle;
        private TextView mTvUpdateDate;
        private TextView mTvAuthor;
        private TextView mTvReadNum;

        ViewHolderTypeNews(View view) {
            this.view = view;
            mTvTabName = (TextView) this.view.findViewById(R.id.mTvTabName);
            mImgNewsCover = (ImageView) this.view.findViewById(R.id.mImgNewsCover);
            mTvNewsTitle = (TextView) this.view.findViewById(R.id.mTvNewsTitle);
            mTvUpdateDate = (TextView) this.view.findViewById(R.id.mTvUpdateDate);
            mTvAuthor = (TextView) this.view.findViewById(R.id.mTvAuthor);
            mTvReadNum = (TextView) this.view.findViewById(R.id.mTvReadNum);
            AutoUtils.autoSize(view);
        }
    }

    class ViewHolderTypeNormal {
        private View view;
        private ImageView mImgProject;
        private TextView mTvProjectName;
        private TextView mTvSubtitle;
        private ImageView mImg1831;
        private ImageView mImgDiscountCouponCentre;
        private LinearLayout mLinearTab;
        private TextView mTvStoreNum;
        private TextView mTvApplyNum;
        private View mViewLvLine;
        private TextView mTvMoney;
        private RelativeLayout mRelaDiscount;

        ViewHolderTypeNormal(View view) {
            this.view = view;
            mImgProject = (ImageView) this.view.findViewById(R.id.mImgProject);
            mTvProjectName = (TextView) this.view.findViewById(R.id.mTvProjectName);
            mTvSubtitle = (TextView) this.view.findViewById(R.id.mTvSubtitle);
            mImg1831 = (ImageView) this.view.findViewById(R.id.mImg1831);
            mImgDiscountCouponCentre = (ImageView) this.view.findViewById(R.id.mImgDiscountCouponCentre);
            mLinearTab = (LinearLayout) this.view.findViewById(R.id.mLinearTab);
            mTvStoreNum = (TextView) this.view.findViewById(R.id.mTvStoreNum);
            mTvApplyNum = (TextView) this.view.findViewById(R.id.mTvApplyNum);
            mViewLvLine = this.view.findViewById(R.id.mViewLvLine);
            mTvMoney = (TextView) this.view.findViewById(R.id.mTvMoney);
            mRelaDiscount = (RelativeLayout) this.view.findViewById(R.id.mRelaDiscount);

            AutoUtils.autoSize(view);
        }
    }

    /**
     * Can be set or replaced at any time, because listeners read the field when a click happens.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * In the code here, onClick1831 is called only from the project badge.
     */
    public interface OnClickItemListener {
        void onClickDiscount(HomeRecommendEntity.ProjectBean projectBean);

        void onClick1831(HomeRecommendEntity.ProjectBean projectBean);
    }
}
