/*
 * Lays out a grid of tappable text cells that start searches, in one of two modes chosen by
 * constructor. In industry mode, position 0 is "全部", the next positions hold the parent's child
 * industries, and the count is padded to a multiple of four with empty cells. A parent with twelve
 * or more children starts collapsed to ten children plus an expand cell at position 11; tapping
 * that cell swaps in the full list and redraws. In hot mode, each given string becomes one text
 * cell. getItemViewType, onBindViewHolder and getItemCount all branch on the same two list sizes,
 * so a change to one rule must be mirrored in the others.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.search.SearchResultActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.ClassifyEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ClassifyEntity.ParentIndusty mParentIndusty = new ClassifyEntity.ParentIndusty();
    /**
     * The children currently shown: the first 10 while collapsed, otherwise the whole child list.
     */
    private List<ClassifyEntity.ParentIndusty.ChildIndusty> mChildIndustys = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * The parent's full child list; the collapsed list is a subList view over it, not a copy.
     */
    private List<ClassifyEntity.ParentIndusty.ChildIndusty> tempChildIndustys = new ArrayList<>();
    private static final int TYPE_TEXTVIEW = 0;
    private static final int TYPE_IMAGEVIEW_UP = 1;
    private static final int TYPE_IMAGEVIEW_DOWN = 2;
    private static final int TYPE_EMPTYVIEW = 3;
    private Context mContext;
    private String[] mHots;
    /**
     * True for the string-array mode, where every cell is plain text and the industry lists stay
     * empty.
     */
    private boolean isHot;

    public ClassifyViewAdapter(Context mContext, ClassifyEntity.ParentIndusty mParentIndusty) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mParentIndusty = mParentIndusty;
        this.tempChildIndustys = this.mParentIndusty.getChild();
        // Twelve or more children start collapsed to the first 10, so that with "全部" and the
        // expand cell the grid holds exactly 12 cells; 11 children give 12 cells with no padding
        // and no expand cell.
        if (tempChildIndustys.size() >= 12) {
            this.mChildIndustys = tempChildIndustys.subList(0, 10);
        } else {
            this.mChildIndustys = tempChildIndustys;
        }

    }

    /**
     * Hot mode shows the strings in order with no "全部" cell and no padding; the parent industry
     * keeps its default empty instance.
     */
    public ClassifyViewAdapter(Context mContext, String[] strings, boolean isHot) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;

        this.mHots = strings;
        this.isHot = isHot;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Collapses back to the first 10 children, which needs the full list to hold at least 10.
     */
    private void subChildIndustyList() {
        this.mChildIndustys = tempChildIndustys.subList(0, 10);
    }

    /**
     * Expands to the whole child list.
     */
    private void addChildIndustyList() {
        this.mChildIndustys = tempChildIndustys;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHot) {
            return TYPE_TEXTVIEW;
        }
        int tempSize = tempChildIndustys.size();
        int size = mChildIndustys.size();
        if (tempSize >= 12 && size >= 11) {
            if (position > size) {
                return TYPE_EMPTYVIEW;
            }
            return TYPE_TEXTVIEW;
        } else if (tempSize >= 12 && size == 10) {
            if (position == 11) {
                return TYPE_IMAGEVIEW_DOWN;
            }
            return TYPE_TEXTVIEW;
        }
        else {
            if (position > size) {
                return TYPE_EMPTYVIEW;
            }
            return TYPE_TEXTVIEW;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both image types use the same layout and differ only in the click behaviour bound later;
        // the empty type gets its own layout.
        switch (viewType) {
            case TYPE_TEXTVIEW:
                View view = mLayoutInflater.inflate(R.layout.item_tv_nested_recycler, parent, false);
                return new TVViewHolder(view);
            case TYPE_IMAGEVIEW_UP:
                View view2 = mLayoutInflater.inflate(R.layout.item_iv_nested_recycler, parent, false);
                return new IVViewHolder(view2);
            case TYPE_IMAGEVIEW_DOWN:
                View view3 = mLayoutInflater.inflate(R.layout.item_iv_nested_recycler, parent, false);
                return new IVViewHolder(view3);
            case TYPE_EMPTYVIEW:
                View view4 = mLayoutInflater.inflate(R.layout.item_empty_nested_recycler, parent, false);
                return new EmptyViewHolder(view4);

            default:
                return null;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position with the same rules as getItemViewType, so each
        // cast matches the holder created for that type.
        switch (getItemViewType(position)) {
            case TYPE_TEXTVIEW:
                final TVViewHolder tvViewHolder = (TVViewHolder) holder;
                if (isHot && mHots != null) {
                    tvViewHolder.tv.setText(mHots[position]);
                } else {
                    // Position 0 is the "全部" cell, so the child at index i sits at position i + 1.
                    if (position == 0) {
                        tvViewHolder.tv.setText("全部");
                    } else {
                        tvViewHolder.tv.setText(mChildIndustys.get(position - 1).getSname());
                    }
                    }
                tvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The click reads the cell's current text rather than its position, so the
                        // search uses whatever the cell shows, and a cell with empty text does
                        // nothing.
                        String hangye = tvViewHolder.tv.getText().toString();
                        if (!hangye.isEmpty()) {
                            Intent intent = new Intent(mContext, SearchResultActivity.class);
                            // "全部" searches the whole parent industry with an empty childId; any
                            // other text becomes a keyword search for that text.
                            if ("全部".equals(hangye)) {
                                String parendId = mParentIndusty.getIndustry_id();
                                String hangye1 = mParentIndusty.getSname();
                                intent.putExtra("source", "classifyAct");
                                intent.putExtra("parentId", parendId);
                                intent.putExtra("childId", "");
                                intent.putExtra("hangye", hangye1);
                            } else {
                                intent.putExtra("source", "keyWordSearch");
                                intent.putExtra("searchKey", hangye);
                            }
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_IMAGEVIEW_UP:
                IVViewHolder ivViewHolder = (IVViewHolder) holder;
                ivViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // A full refresh is needed because the item count and the cell types both
                        // change with the list size.
                        subChildIndustyList();
                        notifyDataSetChanged();
                    }
                });
                break;
            case TYPE_IMAGEVIEW_DOWN:
                IVViewHolder ivViewHolder2 = (IVViewHolder) holder;
                ivViewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // After expanding, the size is no longer 10, so the counting rules switch
                        // to the padded full-list layout.
                        addChildIndustyList();
                        notifyDataSetChanged();
                    }
                });
                break;
            case TYPE_EMPTYVIEW:
                // Empty cells only fill out the last row and get no data or click handling.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Hot mode shows exactly one cell per string.
        if (isHot) {
            return mHots.length;
        } else {
            int tempSize = tempChildIndustys.size();
            int size = mChildIndustys.size();
            if (tempSize >= 12) {
                // Collapsed means 10 children plus "全部" and the expand cell, always 12 cells, i.e.
                // three rows of four.
                if (size == 10) {//显示展开按钮
                    return 12;
                } else {//不显示展开按钮
                    // Adding "全部" and rounding up to a multiple of four, e.g. 13 children give 14
                    // and then 16 cells.
                    size = size + 1;
                    int yu = size % 4;
                    if (yu == 0) {
                        return size;
                    } else {
                        return size + (4 - yu);
                    }
                }
            } else {
                // 加上"全部"一项后补齐为4的倍数
                int yuShu = 0;
                size += 1;
                yuShu = size % 4;
                if (yuShu == 0) {
                    return size;
                }
                return size + (4 - yuShu);
            }
        }
    }

    /**
     * Each holder scales its cell with AutoUtils once at creation and keeps its child view for
     * binding.
     */
    public class TVViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public TVViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.tv = (TextView) itemView.findViewById(R.id.tv_item_nested_recycler);
        }
    }

    public class IVViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public IVViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.iv = (ImageView) itemView.findViewById(R.id.iv_item_nested_recycler);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView emptyTv;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.emptyTv = (TextView) itemView.findViewById(R.id.tv_empty_item_nested_recycler);
        }
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int adapterPosistion);
    }
}
