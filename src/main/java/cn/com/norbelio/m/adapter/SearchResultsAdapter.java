/*
 * Feeds a RecyclerView of search results in which each HomeProject becomes a project card, one
 * optional exhibition ad card sits at a fixed index, and a footer row after the last element shows
 * the paging state. The exhibition card takes up a blank HomeProject that the four-argument
 * constructor, or refreshData for a new list, inserts into the caller's list, so adapter positions
 * and list indices stay equal. getItemViewType picks the row kind from the position,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Callers report
 * paging progress through changeLoadStatus, which redraws every row including the footer.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.project.Certification1831Activity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.control.AdHandlerControl;
import cn.com.norbelio.m.untils.ChannelUtils;
import cn.com.norbelio.m.untils.GlideRoundTransform;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbelio.commonality.bean.AdPositionOtherEntity;
import com.norbelio.commonality.bean.HomeProject;
import com.norbelio.commonality.bean.HomeProjectBean;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Positions 0 to size-1 map directly onto dataList, and position size is the footer. Example: 10
 * projects with the ad at index 3 give a list of 11, getItemCount returns 12, the ad is at
 * position 3 and the footer at position 11.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so each must stay distinct.
     */
    private static final int TYPE_ITEM = 0;//普通Item项
    private static final int TYPE_FOOTER = 1;//上拉刷新
    private static final int TYPE_EXHIBITION = 4;//展会

    //上拉加载更多状态-默认为0
    private static final int PULLUP_LOAD_MODE = 0;
    //正在加载中
    private static final int LOADING_MODE = 1;
    //加载完毕 已无更多数据
    private static final int LOADED_ALL_MODE = 2;
    //当前加载状态，默认为上拉加载更多
    private int mLoadStatus = PULLUP_LOAD_MODE;

    /**
     * Used for inflating, for Glide loads and for starting activities from the click listeners.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set only by the four-argument constructor, and only when non-null there; while null, no
     * exhibition row is produced and exhibitionPos is ignored.
     */
    private HomeProjectBean.AdData adData;
    /**
     * Index in dataList of the blank placeholder, and the adapter position that is rendered as the
     * exhibition card.
     */
    private int exhibitionPos;


    /**
     * Held by reference: the constructor and refreshData insert the placeholder into the caller's
     * own list, so the caller sees the extra element too.
     */
    private List<HomeProject> dataList;

    /**
     * Plain results with no exhibition card; adData stays null, so every row except the footer is
     * a project card.
     */
    public SearchResultsAdapter(Context context, List<HomeProject> dataList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    /**
     * With non-null ad data, inserts a blank HomeProject at exhibitionPos so the ad shows there;
     * with null ad data the list is kept as passed.
     */
    public SearchResultsAdapter(Context context, List<HomeProject> dataList, int exhibitionPos, HomeProjectBean.AdData exhibitionAdData){
        this.context = context;
        inflater = LayoutInflater.from(context);
        if(exhibitionAdData!=null){
            this.adData = exhibitionAdData;
            this.exhibitionPos = exhibitionPos;
            this.dataList=dataList;
            // List.add throws when exhibitionPos is negative or larger than the list size; the
            // exception is printed and swallowed, so adData stays set without a blank, and if
            // exhibitionPos is still a valid position, the project there is drawn as the ad card.
            try {
                this.dataList.add(exhibitionPos,new HomeProject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            this.dataList=dataList;
        }

    }

    /**
     * A new list (a new first page) gets the blank for the exhibition card as in the constructor;
     * the same list grown by a later page already holds it. changeLoadStatus performs the redraw.
     */
    public void refreshData(List<HomeProject> dataList) {
        // Example: with exhibitionPos 3 and a new list of 2 elements, the size check skips the
        // insert, so no ad row appears until another list is passed in.
        if (adData != null && dataList != this.dataList && exhibitionPos <= dataList.size()) {
            dataList.add(exhibitionPos, new HomeProject());
        }
        this.dataList = dataList;
        // Any loading or all-loaded footer state is reset to the pull-up prompt here, so a caller
        // that has reached the end must set the all-loaded state again after refreshing.
        changeLoadStatus(PULLUP_LOAD_MODE);
    }

    /**
     * The footer test comes first, so the last position is the footer whatever exhibitionPos
     * holds; the ad check applies only while adData is set.
     */
    @Override
    public int getItemViewType(int position) {
        // 判断是普通Item还是footView
        boolean isFooter = position + 1 == getItemCount();
        if (isFooter) {
            return TYPE_FOOTER;
        }
        if (adData != null && position == exhibitionPos) {
            return TYPE_EXHIBITION;
        } else {
            return TYPE_ITEM;
        }
    }

    //创建view，如果是recyclerView的item则进行试图的绑定
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Unknown view types fall back to the project card layout.
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.item_home_project, parent, false);
                return new SearchResultsAdapter.ItemViewHolder(view);
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_footer, parent, false);
                return new SearchResultsAdapter.FooterViewHolder(view);
            case TYPE_EXHIBITION:
                view = inflater.inflate(R.layout.item_pagelist_exhibition, parent, false);
                return new SearchResultsAdapter.ExhibitionHolder(view);
            default:
                view = inflater.inflate(R.layout.item_home_project, parent, false);
                return new SearchResultsAdapter.ItemViewHolder(view);
        }
    }

    //真正的绑定数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // 判断是普通Item还是footView
        int viewType = getItemViewType(position);
        // The view type is worked out again from the position rather than taken from the holder,
        // so each cast below relies on the position still mapping to the type the holder was
        // created for.
        switch (viewType) {
            case TYPE_ITEM:

                SearchResultsAdapter.ItemViewHolder itemViewHolder = (SearchResultsAdapter.ItemViewHolder) holder;

                // The bounds guard leaves the card untouched when the position lies outside
                // dataList.
                final HomeProject project = position < dataList.size() ? dataList.get(position) : null;
                if (project != null) {

                    final String proId = project.getId();
                    //logo
                    String logoUrl = project.getM_search_list_img();
                    // With no context or no image URL, the default drawable is set directly; if
                    // Glide throws, the method returns and the rest of this card is not filled in
                    // this bind.
                    if (context != null && logoUrl != null) {
                        try {
                            Glide.with(context)
                                    .load(logoUrl)
                                    .placeholder(R.drawable.bg_placeholder_project_home)
                                    .error(R.drawable.bg_default_project_home)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .bitmapTransform(new GlideRoundTransform(context, 1))
                                    .into(itemViewHolder.imageViewLogo);
                        } catch (Exception ex) {
                            return;
                        }
                    } else {
                        itemViewHolder.imageViewLogo.setImageResource(R.drawable.bg_default_project_home);
                    }
                    //Name
                    if (project.getBrand_name() != null) {
                        itemViewHolder.textViewName.setText(project.getBrand_name());
                    } else {
                        itemViewHolder.textViewName.setText("");
                    }
                    //1831 图标
                    if ("1".equals(project.getShow_1831())) {
                        // The badge is shown only when show_1831 is exactly "1", and its click
                        // opens Certification1831Activity with the project id; otherwise GONE
                        // hides it, which also clears a badge left visible by a recycled holder.
                        Glide.with(context).load(project.getShow_1831_img()).into(itemViewHolder.label);
                        itemViewHolder.label.setVisibility(View.VISIBLE);
                        itemViewHolder.label.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, Certification1831Activity.class);
                                intent.putExtra("id", proId);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        itemViewHolder.label.setVisibility(View.GONE);
                    }
                    //项目业态
                    String[] projectBodyStr = new String[5];

                    //第一个元素 "**年放心品牌"
                    int yearNum = 0;
                    // projectBodyStr collects up to five summary pieces in priority order (brand
                    // age, store count, then three tags); null or empty slots are skipped when
                    // joining.
                    try {

                        if (project.getBuildtime() != null && project.getBuildtime().length() > 3) {

                            // Brand age is the current year minus the first four characters of
                            // buildtime, and a non-numeric prefix throws NumberFormatException,
                            // which is caught below. Example: a difference of 12 gives "12年放心品牌",
                            // while 10 or less leaves the piece empty.
                            yearNum = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(project.getBuildtime().substring(0, 4));

                            if (yearNum > 10) {
                                projectBodyStr[0] = yearNum + "年放心品牌";
                            } else {
                                projectBodyStr[0] = "";
                            }
                        } else {
                            projectBodyStr[0] = "";
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        projectBodyStr[0] = "";
                    }
                    //第二个元素 "**家经营店铺"
                    int storeNum = 0;
                    // Store count sums join_store and total_direct_store and skips null or empty
                    // values. Example: 30 + 25 = 55, which is over 50, gives "55家经营店铺", while 20 +
                    // 25 = 45 leaves it empty; any unparsable number blanks the whole piece.
                    try {
                        String joinStoreStr = project.getJoin_store();
                        if (joinStoreStr != null && !joinStoreStr.isEmpty()) {
                            storeNum += Integer.parseInt(joinStoreStr);
                        }
                        String totalDirectStoreStr = project.getTotal_direct_store();
                        if (totalDirectStoreStr != null && !totalDirectStoreStr.isEmpty()) {
                            storeNum += Integer.parseInt(totalDirectStoreStr);
                        }
                        if (storeNum > 50) {
                            projectBodyStr[1] = storeNum + "家经营店铺";
                        } else {
                            projectBodyStr[1] = "";
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        projectBodyStr[1] = "";
                    }
                    //第三、四、五个元素 标签
                    try {
                        // Tags come from a comma-separated string and are used only when at least
                        // three exist: "a,b,c,d" fills a, b and c, while "a,b" leaves slots 2 to 4
                        // null, and the join treats null as empty.
                        if (project.getTag() != null) {
                            String[] tags = project.getTag().split(",");
                            if (tags.length > 2) {
                                projectBodyStr[2] = tags[0];
                                projectBodyStr[3] = tags[1];
                                projectBodyStr[4] = tags[2];
                            }
                        } else {
                            projectBodyStr[2] = "";
                            projectBodyStr[3] = "";
                            projectBodyStr[4] = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        projectBodyStr[2] = "";
                        projectBodyStr[3] = "";
                        projectBodyStr[4] = "";
                    }
                    // Joins the non-empty pieces, each followed by two spaces, and stops after
                    // three pieces. Example: no age, 55 stores and tags a,b,c give "55家经营店铺  a  b
                    // " before the last character is removed.
                    StringBuilder stringBuilder = new StringBuilder();
                    int count = 0;
                    for (int i = 0; i < 5; i++) {
                        if (!TextUtils.isEmpty(projectBodyStr[i])) {
                            stringBuilder.append(projectBodyStr[i]);
                            stringBuilder.append("  ");
                            count++;
                        }
                        if (count == 3) {
                            break;
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        // deleteCharAt removes only the final character, so one space of the last
                        // separator stays in the text.
                        itemViewHolder.textViewBody.setText(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
                    } else {
                        itemViewHolder.textViewBody.setText("");
                    }
                    //投资额
                    String minMoneyStr = project.getMin_money();
                    // Both bounds give "min万~max万", a single bound gives "0~value万", and neither
                    // gives "0". The values are Strings, so MessageFormat inserts them as given,
                    // with no number formatting.
                    String maxMoneyStr = project.getMax_money();
                    if (minMoneyStr != null && maxMoneyStr != null) {
                        itemViewHolder.textViewMoney.setText(MessageFormat.format("{0}万~{1}万", new Object[]{minMoneyStr, maxMoneyStr}));
                    } else if (minMoneyStr == null && maxMoneyStr != null) {
                        itemViewHolder.textViewMoney.setText(MessageFormat.format("0~{0}万", maxMoneyStr));
                    } else if (minMoneyStr != null) {
                        itemViewHolder.textViewMoney.setText(MessageFormat.format("0~{0}万", minMoneyStr));
                    } else {
                        itemViewHolder.textViewMoney.setText("0");
                    }
                    //申请加盟人数
                    if (project.getMessage_num() != null && !project.getMessage_num().isEmpty()) {
                        // A null or empty message_num shows "0人已申请".
                        itemViewHolder.textViewSQJM.setText(MessageFormat.format("{0}人已申请", project.getMessage_num()));
                    } else {
                        itemViewHolder.textViewSQJM.setText("0人已申请");
                    }
                    // A paystate of "1" or "3" hides the applicant count; any other value, null
                    // included, shows it, and the explicit VISIBLE resets a row hidden by an
                    // earlier bind.
                    if ("1".equals(project.getPaystate())||"3".equals(project.getPaystate())) {
                        itemViewHolder.textViewSQJM.setVisibility(View.GONE);
                    }else{
                        itemViewHolder.textViewSQJM.setVisibility(View.VISIBLE);
                    }

                    // A card click opens ProjectDetailsActivity with the project id and an
                    // entry-source extra that names the search page.
                    itemViewHolder.rlLayoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ProjectDetailsActivity.class);
                            intent.putExtra("id", proId);
                            intent.putExtra("enter", "搜索页");
                            context.startActivity(intent);
                        }
                    });


                }

                break;
            case TYPE_FOOTER:

                SearchResultsAdapter.FooterViewHolder footerViewHolder = (SearchResultsAdapter.FooterViewHolder) holder;

                // Footer text and progress bar follow mLoadStatus, and the bar is visible only
                // while loading; the footer changes only when changeLoadStatus or refreshData
                // calls notifyDataSetChanged.
                switch (mLoadStatus) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_EXHIBITION:

                ExhibitionHolder exhibitionHolder = (ExhibitionHolder) holder;
                // adData is non-null here, because getItemViewType returns this type only after
                // checking it.
                if (adData.getTag() != null) {
                    exhibitionHolder.tvTag.setText(adData.getTag());
                } else {
                    exhibitionHolder.tvTag.setText("");
                }
                if (adData.getTitle() != null) {
                    // The ad title is placed after a fixed run of leading spaces.
                    exhibitionHolder.tvTitle.setText(MessageFormat.format("         {0}", adData.getTitle()));
                } else {
                    exhibitionHolder.tvTitle.setText("");
                }
                // Each of the three images is loaded on its own, and a null URL clears its
                // ImageView; a Glide exception returns, so the later images and the click listener
                // are not set in this bind.
                if (adData.getImage1() != null) {
                    try {
                        Glide.with(context).load(adData.getImage1()).into(exhibitionHolder.iv1);
                    } catch (Exception ex) {
                        return;
                    }
                } else {
                    exhibitionHolder.iv1.setImageDrawable(null);
                }
                if (adData.getImage2() != null) {
                    try {
                        Glide.with(context).load(adData.getImage2()).into(exhibitionHolder.iv2);
                    } catch (Exception ex) {
                        return;
                    }
                } else {
                    exhibitionHolder.iv2.setImageDrawable(null);
                }
                if (adData.getImage3() != null) {
                    try {
                        Glide.with(context).load(adData.getImage3()).into(exhibitionHolder.iv3);
                    } catch (Exception ex) {
                        return;
                    }
                } else {
                    exhibitionHolder.iv3.setImageDrawable(null);
                }

                exhibitionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click copies adData fields into an AdPositionOtherEntity with code
                        // 0, and AdHandlerControl picks the destination through one of the three
                        // callbacks below.
                        AdPositionOtherEntity adPositionOtherEntity = new AdPositionOtherEntity();

                        AdPositionOtherEntity.DataBean jsonElement = new AdPositionOtherEntity.DataBean();


                        jsonElement.setSwitchX(adData.getShow_return());
                        jsonElement.setAd_type(adData.getAd_type());

                        jsonElement.setShow_return(adData.getShow_return());
                        jsonElement.setTarget_id(adData.getTarget_id());
                        jsonElement.setSkip_type(adData.getSkip_type());
                        jsonElement.setSkip_url(adData.getUrl());
                        jsonElement.setSwitchX(adData.getSwitchX());

                        adPositionOtherEntity.setCode(0);
                        adPositionOtherEntity.setData(jsonElement);

                        new AdHandlerControl().handlerAdData(adPositionOtherEntity, new AdHandlerControl.ControlListener() {
                            @Override
                            public void skipNativeArticleDetail(String id, String thumb) {
                                Intent intent = new Intent(context, ArticleDetailsActivity.class);
                                intent.putExtra("article_id", id);
                                intent.putExtra("thumb", thumb);
                                context.startActivity(intent);

                            }

                            // The project callback gets its id through the parameter named url and
                            // tags the entry source as the home exhibition ad slot.
                            @Override
                            public void skipNativeProjectDetail(String url) {
                                Intent intent = new Intent(context, ProjectDetailsActivity.class);
                                intent.putExtra("id", url);
                                intent.putExtra("enter", "首页展会广告位");
                                context.startActivity(intent);
                            }

                            // The H5 branch navigates by ARouter path, passes show_return as "1"
                            // or "0", and logs a Umeng event that carries the current channel.
                            @Override
                            public void skipH5WebView(String h5Url, boolean isShowWelike) {
                                ARouter.getInstance()
                                        .build("/html5/activityInterface")
                                        .withString("urlPath", h5Url)
                                        .withString("show_return", isShowWelike ? "1" : "0")
                                        .navigation();
                                //友盟埋点
                                MobclickAgent.onEvent(context, "ID_exhibition_OnClick", "" + ChannelUtils.getCurrChannel());

                            }
                        });

                    }

                });

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {

        // A null or empty list yields zero rows, so no footer appears either; otherwise the one
        // extra row is the footer.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size() + 1;
        } else {
            return 0;
        }
    }


    /**
     * item布局
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlLayoutItem;
        private ImageView imageViewLogo;
        private TextView textViewName;
        private ImageView label;
        private TextView textViewBody;
        private TextView textViewMoney;
        private TextView textViewSQJM;

        /**
         * Scales the inflated card with AutoUtils before its views are looked up by id.
         */
        ItemViewHolder(View convertView) {
            super(convertView);
            AutoUtils.auto(convertView);
            rlLayoutItem = (RelativeLayout) convertView.findViewById(R.id.rl_home_project_item);
            imageViewLogo = (ImageView) convertView.findViewById(R.id.iv_home_project_item_logo);
            textViewName = (TextView) convertView.findViewById(R.id.tv_home_project_item_name);
            label = (ImageView) convertView.findViewById(R.id.iv_home_project_item_1831);
            textViewBody = (TextView) convertView.findViewById(R.id.tv_home_project_item_body);
            textViewMoney = (TextView) convertView.findViewById(R.id.tv_home_project_item_edu);
            textViewSQJM = (TextView) convertView.findViewById(R.id.tv_home_project_item_sqjm);
        }
    }


    class ExhibitionHolder extends RecyclerView.ViewHolder {


        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private TextView tvTag;
        private TextView tvTitle;

        /**
         * Sizes the exhibition layout with AutoUtils.autoSize before its three images and two text
         * views are looked up.
         */
        ExhibitionHolder(View convertView) {
            super(convertView);
            AutoUtils.autoSize(convertView);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_item_pagelist_exhibition_title);
            tvTag = (TextView) convertView.findViewById(R.id.tv_item_pagelist_exhibition_tag);
            iv1 = (ImageView) convertView.findViewById(R.id.iv_item_pagelist_exhibition_1);
            iv2 = (ImageView) convertView.findViewById(R.id.iv_item_pagelist_exhibition_2);
            iv3 = (ImageView) convertView.findViewById(R.id.iv_item_pagelist_exhibition_3);

        }
    }

    /**
     * 底部FootView布局
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        FooterViewHolder(View convertView) {
            super(convertView);
            AutoUtils.auto(convertView);
            mFooterTv = (TextView) convertView.findViewById(R.id.tv_item_footer);
            mProgressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_item_footer);
        }
    }

    /**
     * 改变加载状态
     */
    public void changeLoadStatus(int status) {
        // Any int is stored; a value other than 0, 1 or 2 leaves the footer's text and progress
        // bar as they were on the next bind. notifyDataSetChanged rebinds every row, not only the
        // footer.
        this.mLoadStatus = status;
        notifyDataSetChanged();
    }

}
