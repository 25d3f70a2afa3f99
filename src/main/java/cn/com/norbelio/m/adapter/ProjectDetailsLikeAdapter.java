/*
 * Feeds a RecyclerView with recommended projects, packing several entries into each row. The list
 * size picks the layout, and getItemViewType, getItemCount and onBindViewHolder each test
 * separately for a size of six, so all three must agree on the row width for indexes to stay in
 * range. onCreateViewHolder inflates either a three-slot or a two-slot item layout, and
 * LikeViewHolder looks up each slot's views once. onBindViewHolder fills image, name, match
 * percentage, store count, investment range and, in the first slot, tags. It then wires each
 * filled slot to open ProjectDetailsActivity.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.AppTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.NewStandardPage;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The adapter position is a row index, not an entry index, and each bound row reads two or three
 * consecutive entries from mLikeEntities.
 */
public class ProjectDetailsLikeAdapter extends RecyclerView.Adapter<ProjectDetailsLikeAdapter.LikeViewHolder> {
    /**
     * Used for inflating, for Glide requests, for default drawables and for starting
     * ProjectDetailsActivity from a click.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, and its size decides both the row width and
     * the row count, so any change to it needs a matching notify call before the next layout pass.
     */
    private List<NewStandardPage.LikeEntity> mLikeEntities;
    /**
     * Created once from mContext so each onCreateViewHolder call reuses it.
     */
    private LayoutInflater inflater;

    /**
     * No null check on the list: getItemCount and getItemViewType handle null, and
     * onBindViewHolder is reached only when the count is above zero.
     */
    public ProjectDetailsLikeAdapter(Context mContext, List<NewStandardPage.LikeEntity> mLikeEntities) {
        this.mContext = mContext;
        this.mLikeEntities = mLikeEntities;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Maps the type from getItemViewType to a layout: 100 gives the three-slot item and 200 the
     * two-slot item. Both are inflated with attachToRoot false, as RecyclerView attaches the view
     * itself.
     */
    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (100 == viewType) {
            View view = inflater.inflate(R.layout.item_standard_page_new_like, parent, false);
            return new ProjectDetailsLikeAdapter.LikeViewHolder(view);
        } else if (200 == viewType) {
            View view = inflater.inflate(R.layout.item_standard_page_new_like_double, parent, false);
            return new ProjectDetailsLikeAdapter.LikeViewHolder(view);
        }
        // Any other type falls through to null; with the current getItemViewType that arises only
        // from the default type of a null list, and then getItemCount reports zero rows, so no
        // holder is requested.
        return null;
    }

    // Exactly six entries are shown as rows of three, any other count as rows of two
    @Override
    public int getItemViewType(int position) {
        // A null list yields the default type from RecyclerView.Adapter, which is 0.
        if (mLikeEntities != null) {
            if (mLikeEntities.size() == 6) {
                return 100;
            } else {
                return 200;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Binds one row: the six-entry branch reads indexes position*3 to position*3+2, and the other
     * branch reads position*2 and position*2+1. Texts, images and listeners are set again on each
     * bind because holders are recycled across rows.
     */
    @Override
    public void onBindViewHolder(LikeViewHolder holder, final int position) {
        // The size is tested again here rather than read from the holder's view type; the two
        // agree as long as the list size has not changed since the holder was created.
        if (mLikeEntities.size() == 6) {
            // With six entries getItemCount returns 2, so position is 0 or 1 and the highest index
            // read is 1*3+2 = 5; row 1 shows entries 3, 4 and 5.
            final NewStandardPage.LikeEntity likeEntityOne = mLikeEntities.get(position * 3);
            final NewStandardPage.LikeEntity likeEntityTwo = mLikeEntities.get(position * 3 + 1);
            final NewStandardPage.LikeEntity likeEntityThree = mLikeEntities.get(position * 3 + 2);
            // Each image goes through Glide with animation off, bg_placeholder_like_one while
            // loading and bg_default_like_one if the load fails. An exception thrown while
            // building the request, or a null image field, sets the default drawable directly, so
            // a recycled ImageView does not keep a previous row's picture.
            if (likeEntityOne.getM_search_list_img() != null) {
                try {
                    Glide.with(mContext)
                            .load(likeEntityOne.getM_search_list_img())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.bg_placeholder_like_one)
                            .error(R.drawable.bg_default_like_one)
                            .into(holder.ivLogoOne);
                } catch (Exception e) {
                    holder.ivLogoOne.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
                }
            } else {
                holder.ivLogoOne.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
            }

            if (likeEntityTwo.getM_search_list_img() != null) {
                try {
                    Glide.with(mContext)
                            .load(likeEntityTwo.getM_search_list_img())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.bg_placeholder_like_one)
                            .error(R.drawable.bg_default_like_one)
                            .into(holder.ivLogoTwo);
                } catch (Exception e) {
                    holder.ivLogoTwo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
                }
            } else {
                holder.ivLogoTwo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
            }

            if (likeEntityThree.getM_search_list_img() != null) {
                try {
                    Glide.with(mContext)
                            .load(likeEntityThree.getM_search_list_img())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.bg_placeholder_like_one)
                            .error(R.drawable.bg_default_like_one)
                            .into(holder.ivLogoThree);
                } catch (Exception e) {
                    holder.ivLogoThree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
                }
            } else {
                holder.ivLogoThree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
            }


            // A null name or match value is written as empty text rather than skipped, again to
            // clear what a recycled holder showed before.
            if (likeEntityOne.getBrand_name() != null) {
                holder.tvTitleOne.setText(likeEntityOne.getBrand_name());

            } else {
                holder.tvTitleOne.setText("");
            }

            if (likeEntityTwo.getBrand_name() != null) {
                holder.tvTitleTwo.setText(likeEntityTwo.getBrand_name());
            } else {
                holder.tvTitleTwo.setText("");
            }

            if (likeEntityThree.getBrand_name() != null) {
                holder.tvTitleThree.setText(likeEntityThree.getBrand_name());

            } else {
                holder.tvTitleThree.setText("");
            }

            // The match value is shown with a percent sign appended, so 85 becomes 85%.
            if (likeEntityOne.getResemble() != null) {
                holder.tvPipeiOne.setText(likeEntityOne.getResemble()+"%");
            } else {
                holder.tvPipeiOne.setText("");
            }

            if (likeEntityTwo.getResemble() != null) {
                holder.tvPipeiTwo.setText(likeEntityTwo.getResemble()+"%");
            } else {
                holder.tvPipeiTwo.setText("");
            }

            if (likeEntityThree.getResemble() != null) {
                holder.tvPipeiThree.setText(likeEntityThree.getResemble()+"%");
            } else {
                holder.tvPipeiThree.setText("");
            }

            // The store count is the sum of the join-store and direct-store values, each first
            // passed through AppTools.stringDeleteNoInt and then parsed, and an empty result adds
            // nothing. For example, results of "12" and "3" produce 15.
            int countOne = 0;
            // Any exception from parsing, such as a number too long for an int, lands in the
            // catch; the count keeps whatever was summed before the failure.
            try {
                String join_store = likeEntityOne.getJoin_store();
                String total_direct_store = likeEntityOne.getTotal_direct_store();
                if (join_store != null) {
                    String s = AppTools.stringDeleteNoInt(mContext, join_store);
                    if (!s.isEmpty()) {
                        countOne += Integer.parseInt(s);
                    }
                }
                if (total_direct_store != null) {
                    String s = AppTools.stringDeleteNoInt(mContext, total_direct_store);
                    if (!s.isEmpty()) {
                        countOne += Integer.parseInt(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvNumOne.setText("");
            }
            // The first slot shows the count with a leading space and the unit 家, while the other
            // two slots append 家店铺, for example 15家店铺.
            holder.tvNumOne.setText(" " + countOne + "家");

            int countTwo = 0;
            try {
                String join_store = likeEntityTwo.getJoin_store();
                String total_direct_store = likeEntityTwo.getTotal_direct_store();
                if (join_store != null) {
                    String s = AppTools.stringDeleteNoInt(mContext, join_store);
                    if (!s.isEmpty()) {
                        countTwo += Integer.parseInt(s);
                    }
                }
                if (total_direct_store != null) {
                    String s = AppTools.stringDeleteNoInt(mContext, total_direct_store);
                    if (!s.isEmpty()) {
                        countTwo += Integer.parseInt(s);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvNumTwo.setText("");
            }
            holder.tvNumTwo.setText(countTwo + "家店铺");

            int countThree = 0;
            try {
                String join_store = likeEntityThree.getJoin_store();
                String total_direct_store = likeEntityThree.getTotal_direct_store();
                if (join_store != null) {
                    String s = AppTools.stringDeleteNoInt(mContext, join_store);
                    if (!s.isEmpty()) {
                        countThree += Integer.parseInt(s);
                    }
                }
                if (total_direct_store != null) {
                    String s = AppTools.stringDeleteNoInt(mContext, total_direct_store);
                    if (!s.isEmpty()) {
                        countThree += Integer.parseInt(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvNumThree.setText("");
            }
            holder.tvNumThree.setText(countThree + "家店铺");

            // The first slot writes its range as " min-max万" with a hyphen. When only max is set
            // the minimum becomes 0, so a max of 20 shows " 0-20万", and with neither set it shows
            // " 0万".
            String min_money = likeEntityOne.getMin_money();
            String max_money = likeEntityOne.getMax_money();
            if (min_money != null && max_money != null) {
                holder.tvMoneyOne.setText(" " + min_money + "-" + max_money + "万");
            } else if (min_money == null && max_money != null) {
                holder.tvMoneyOne.setText(" 0-" + max_money + "万");
            } else if (min_money != null) {
                holder.tvMoneyOne.setText(" 0-" + min_money + "万");
            } else {
                holder.tvMoneyOne.setText(" 0万");
            }

            String min_money2 = likeEntityTwo.getMin_money();
            String max_money2 = likeEntityTwo.getMax_money();
            // Slots two and three use a yen sign and a tilde instead, so 5 and 10 give ￥5~10万, and
            // a missing pair gives ￥0万.
            if (min_money2 != null && max_money2 != null) {
                holder.tvMoneyTwo.setText("￥" + min_money2 + "~" + max_money2 + "万");
            } else if (min_money2 == null && max_money2 != null) {
                holder.tvMoneyTwo.setText("￥0~" + max_money2 + "万");
            } else if (min_money2 != null) {
                holder.tvMoneyTwo.setText("￥0~" + min_money2 + "万");
            } else {
                holder.tvMoneyTwo.setText("￥0万");
            }

            String min_money3 = likeEntityThree.getMin_money();
            String max_money3 = likeEntityThree.getMax_money();
            if (min_money3 != null && max_money3 != null) {
                holder.tvMoneyThree.setText("￥" + min_money3 + "~" + max_money3 + "万");
            } else if (min_money3 == null && max_money3 != null) {
                holder.tvMoneyThree.setText("￥0~" + max_money3 + "万");
            } else if (min_money3 != null) {
                holder.tvMoneyThree.setText("￥0~" + min_money3 + "万");
            } else {
                holder.tvMoneyThree.setText("￥0万");
            }

            // Only the first slot of the three-slot layout has a tag view.
            if (likeEntityOne.getTag() != null) {
                try {
                    // The tag string is split on commas and its first two parts are joined by " |
                    // ", so "a,b,c" shows "a | b". A tag with no comma makes split[1] throw
                    // ArrayIndexOutOfBoundsException, which the catch turns into empty text.
                    String[] split = likeEntityOne.getTag().split(",");
                    holder.tvTagOne.setText(split[0] + " | " + split[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tvTagOne.setText("");
                }
            }else {
                holder.tvTagOne.setText("");
            }

            // Each click first reports to VdsAgent.onClick. Then, only if the entry has a project
            // id, it starts ProjectDetailsActivity with that id under the extra "id" and the fixed
            // label under "enter"; a null id makes the click do nothing beyond the report.
            holder.rlOne.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (likeEntityOne.getProject_id() != null) {
                        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                        intent.putExtra("id", likeEntityOne.getProject_id());
                        intent.putExtra("enter", "猜你喜欢");
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.rlTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (likeEntityTwo.getProject_id() != null) {
                        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                        intent.putExtra("id", likeEntityTwo.getProject_id());
                        intent.putExtra("enter", "猜你喜欢");
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.rlThree.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (likeEntityThree.getProject_id() != null) {
                        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                        intent.putExtra("id", likeEntityThree.getProject_id());
                        intent.putExtra("enter", "猜你喜欢");
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            // In the two-slot layout the row's first entry fills the views named Two and the
            // second fills those named Three, and the One fields are not bound. For five entries
            // getItemCount gives 3 rows, and row 2 reads index 4 only.
            final NewStandardPage.LikeEntity likeEntityTwo = mLikeEntities.get(position * 2);
            // The last row of an odd-sized list has no second entry
            final NewStandardPage.LikeEntity likeEntityThree = position * 2 + 1 < mLikeEntities.size()
                    ? mLikeEntities.get(position * 2 + 1) : null;
            // List.get returns null for an in-range index only if the list holds a null element,
            // so this guard skips null entries.
            if (likeEntityTwo != null) {
                if (likeEntityTwo.getM_search_list_img() != null) {
                    try {
                        Glide.with(mContext)
                                .load(likeEntityTwo.getM_search_list_img())
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.bg_placeholder_like_one)
                                .error(R.drawable.bg_default_like_one)
                                .into(holder.ivLogoTwo);
                    } catch (Exception e) {
                        holder.ivLogoTwo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
                    }
                } else {
                    holder.ivLogoTwo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
                }

                if (likeEntityTwo.getBrand_name() != null) {
                    holder.tvTitleTwo.setText(likeEntityTwo.getBrand_name());

                } else {
                    holder.tvTitleTwo.setText("");
                }

                if (likeEntityTwo.getResemble() != null) {
                    holder.tvPipeiTwo.setText(likeEntityTwo.getResemble()+"%");
                } else {
                    holder.tvPipeiTwo.setText("");
                }

                // Unlike the three-slot layout, this range has no currency sign or unit, so 5 and
                // 10 show as 5~10, and a missing pair shows as 0.
                String min_money = likeEntityTwo.getMin_money();
                String max_money = likeEntityTwo.getMax_money();
                if (min_money != null && max_money != null) {
                    holder.tvMoneyTwo.setText(min_money + "~" + max_money);
                } else if (min_money == null && max_money != null) {
                    holder.tvMoneyTwo.setText("0~" + max_money);
                } else if (min_money != null) {
                    holder.tvMoneyTwo.setText("0~" + min_money);
                } else {
                    holder.tvMoneyTwo.setText("0");
                }

                // Same summing as in the three-slot branch; on an exception, whatever was summed
                // before the failure is shown.
                int i = 0;
                try {
                    String join_store = likeEntityTwo.getJoin_store();
                    String total_direct_store = likeEntityTwo.getTotal_direct_store();
                    if (join_store != null) {
                        String s = AppTools.stringDeleteNoInt(mContext, join_store);
                        if (!s.isEmpty()) {
                            i += Integer.parseInt(s);
                        }
                    }
                    if (total_direct_store != null) {
                        String s = AppTools.stringDeleteNoInt(mContext, total_direct_store);
                        if (!s.isEmpty()) {
                            i += Integer.parseInt(s);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvNumTwo.setText(i + "家店铺");

                holder.rlTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (likeEntityTwo.getProject_id() != null) {
                            Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                            intent.putExtra("id", likeEntityTwo.getProject_id());
                            intent.putExtra("enter", "猜你喜欢");
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

            // A missing second entry hides the whole slot with GONE. The explicit VISIBLE here is
            // needed because a holder hidden for a short last row can be recycled into a full row.
            if (likeEntityThree != null) {
                holder.rlThree.setVisibility(View.VISIBLE);
                if (likeEntityThree.getM_search_list_img() != null) {
                    try {
                        Glide.with(mContext)
                                .load(likeEntityThree.getM_search_list_img())
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.bg_placeholder_like_one)
                                .error(R.drawable.bg_default_like_one)
                                .into(holder.ivLogoThree);
                    } catch (Exception e) {
                        holder.ivLogoThree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
                    }
                } else {
                    holder.ivLogoThree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_like_one));
                }

                if (likeEntityThree.getBrand_name() != null) {
                    holder.tvTitleThree.setText(likeEntityThree.getBrand_name());

                } else {
                    holder.tvTitleThree.setText("");
                }

                if (likeEntityThree.getResemble() != null) {
                    holder.tvPipeiThree.setText(likeEntityThree.getResemble()+"%");
                } else {
                    holder.tvPipeiThree.setText("");
                }

                String min_money = likeEntityThree.getMin_money();
                String max_money = likeEntityThree.getMax_money();
                if (min_money != null && max_money != null) {
                    holder.tvMoneyThree.setText(min_money + "~" + max_money);
                } else if (min_money == null && max_money != null) {
                    holder.tvMoneyThree.setText("0~" + max_money);
                } else if (min_money != null) {
                    holder.tvMoneyThree.setText("0~" + min_money);
                } else {
                    holder.tvMoneyThree.setText("0");
                }

                int i = 0;
                try {
                    String join_store = likeEntityThree.getJoin_store();
                    String total_direct_store = likeEntityThree.getTotal_direct_store();
                    if (join_store != null) {
                        String s = AppTools.stringDeleteNoInt(mContext, join_store);
                        if (!s.isEmpty()) {
                            i += Integer.parseInt(s);
                        }
                    }
                    if (total_direct_store != null) {
                        String s = AppTools.stringDeleteNoInt(mContext, total_direct_store);
                        if (!s.isEmpty()) {
                            i += Integer.parseInt(s);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvNumThree.setText(i + "家店铺");

                holder.rlThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (likeEntityThree.getProject_id() != null) {
                            Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                            intent.putExtra("id", likeEntityThree.getProject_id());
                            intent.putExtra("enter", "猜你喜欢");
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                holder.rlThree.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts rows, not entries: six entries give 2 rows of three, and other sizes give size / 2
     * rounded up. So 5 entries give ceil(2.5) = 3, and an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        if (mLikeEntities == null) return 0;
        if (mLikeEntities.size() == 6) {
            return 2;
        } else {
            return (int) Math.ceil(mLikeEntities.size() / 2.0);
        }
    }

    /**
     * Holds the views of both item layouts, looked up once per inflated view so onBindViewHolder
     * can set them without further searches. Fields are suffixed One, Two and Three by slot, and
     * only the first slot has a tag field.
     */
    static class LikeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlOne;
        private RelativeLayout rlTwo;
        private RelativeLayout rlThree;

        private ImageView ivLogoOne;
        private ImageView ivLogoTwo;
        private ImageView ivLogoThree;

        private TextView tvPipeiOne;
        private TextView tvPipeiTwo;
        private TextView tvPipeiThree;

        private TextView tvTitleOne;
        private TextView tvTitleTwo;
        private TextView tvTitleThree;

        private TextView tvNumOne;
        private TextView tvNumTwo;
        private TextView tvNumThree;

        private TextView tvMoneyOne;
        private TextView tvMoneyTwo;
        private TextView tvMoneyThree;

        private TextView tvTagOne;

        LikeViewHolder(View itemView) {
            super(itemView);
            // Runs the AutoUtils size adjustment on the inflated row before its children are
            // looked up.
            AutoUtils.autoSize(itemView);
            // findViewById returns null for any id absent from the inflated layout, so a field is
            // usable only if its id exists in the layout this holder was built from; the two-slot
            // bind path touches only the Two and Three fields.
            rlOne = (RelativeLayout) itemView.findViewById(R.id.rl_standard_page_new_one);
            rlTwo = (RelativeLayout) itemView.findViewById(R.id.rl_standard_page_new_two);
            rlThree = (RelativeLayout) itemView.findViewById(R.id.rl_standard_page_new_three);

            ivLogoOne = (ImageView) itemView.findViewById(R.id.iv_standard_page_new_like_logo_one);
            ivLogoTwo = (ImageView) itemView.findViewById(R.id.iv_standard_page_new_like_logo_two);
            ivLogoThree = (ImageView) itemView.findViewById(R.id.iv_standard_page_new_like_logo_three);

            tvPipeiOne = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_pipeidu_one);
            tvPipeiTwo = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_pipeidu_two);
            tvPipeiThree = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_pipeidu_three);

            tvTitleOne = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_title_one);
            tvTitleTwo = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_title_two);
            tvTitleThree = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_title_three);

            tvNumOne = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_jmdp_one);
            tvNumTwo = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_jmdp_two);
            tvNumThree = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_jmdp_three);

            tvMoneyOne = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_money_one);
            tvMoneyTwo = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_money_two);
            tvMoneyThree = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_money_three);

            tvTagOne = (TextView) itemView.findViewById(R.id.tv_standard_page_new_like_tag_one);
        }
    }
}
