/*
 * Lists WhimsicalityBeforeEntity items as cards, each with a Glide-loaded picture, a brand name, a
 * price value with its unit, and a three-part promotional line. The picture, name and price come
 * from the entity. The three promotional text views are filled with fixed strings chosen by row
 * position. Views are bound through ButterKnife in the ViewHolder constructor, using the companion
 * ViewBinding class.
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
import com.norbelio.commonality.bean.WhimsicalityBeforeEntity;

import java.util.List;

public class WhimsicalityAdapter extends RecyclerView.Adapter<WhimsicalityAdapter.ViewHolder> {

    private Context mContext;
    private List<WhimsicalityBeforeEntity> whimsicalityBeforeEntityList;

    public WhimsicalityAdapter(Context mContext, List<WhimsicalityBeforeEntity> whimsicalityBeforeEntityList) {
        this.mContext = mContext;
        this.whimsicalityBeforeEntityList = whimsicalityBeforeEntityList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params and leaves adding
        // the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_before, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list and its entries are used without null checks, so a null entry fails at the
        // first getter.
        final WhimsicalityBeforeEntity entity = whimsicalityBeforeEntityList.get(position);
        // Glide cancels any earlier load still pending on this recycled ImageView before starting
        // this one.
        Glide.with(mContext).load(entity.getResource()).into(holder.mImgPic);
        holder.mTvBrandName.setText(entity.getBrandName());
        holder.mTvJoinPriceValue.setText(entity.getGeneralPrice());
        holder.mTvJoinPriceUnit.setText(entity.getGeneralUnit());
        // The promo text follows the position, not the entity, so reordering the list moves the
        // text onto other brands. Case order in the switch has no effect. Positions 6 and above
        // clear all three views.
        switch (position) {
            // Every case writes all three views, empty strings included, so a recycled holder
            // never keeps text from its previous position. For example, a holder moved from row 0
            // to row 1 gets its first part cleared and its other two parts replaced.
            case 0:
                holder.mTvBeforeValue.setText("加盟费");
                holder.mTvCentreValue.setText("5");
                holder.mTvLaterValue.setText("折");
                break;
            // Rows 0 and 5 are the only positions whose first part is non-empty.
            case 5:
                holder.mTvBeforeValue.setText("免费");
                holder.mTvCentreValue.setText("+5");
                holder.mTvLaterValue.setText("万元产品");
                break;
            // Rows 1 to 4 leave the first part empty and differ only in the middle value and the
            // unit text.
            case 1:
                holder.mTvBeforeValue.setText("");
                holder.mTvCentreValue.setText("0.95");
                holder.mTvLaterValue.setText("万元/台");
                break;
            case 2:
                holder.mTvBeforeValue.setText("");
                holder.mTvCentreValue.setText("3.2");
                holder.mTvLaterValue.setText("万元/台");
                break;
            case 3:
                holder.mTvBeforeValue.setText("");
                holder.mTvCentreValue.setText("13");
                holder.mTvLaterValue.setText("万元/店");
                break;
            case 4:
                holder.mTvBeforeValue.setText("");
                holder.mTvCentreValue.setText("8");
                holder.mTvLaterValue.setText("万元/店");
                break;
            default:
                holder.mTvBeforeValue.setText("");
                holder.mTvCentreValue.setText("");
                holder.mTvLaterValue.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must be non-null.
        return whimsicalityBeforeEntityList.size();
    }

    /**
     * The class is static so its binding class can reference it without an adapter instance. The
     * fields are package-private because that binding class assigns them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvBeforeValue)
        TextView mTvBeforeValue;
        @BindView(R.id.mTvCentreValue)
        TextView mTvCentreValue;
        @BindView(R.id.mTvLaterValue)
        TextView mTvLaterValue;
        @BindView(R.id.mTvPreferentialPriceKey)
        TextView mTvPreferentialPriceKey;
        @BindView(R.id.mImgPic)
        ImageView mImgPic;
        @BindView(R.id.mTvBrandName)
        TextView mTvBrandName;
        @BindView(R.id.mTvJoinPriceKey)
        TextView mTvJoinPriceKey;
        @BindView(R.id.mTvJoinPriceValue)
        TextView mTvJoinPriceValue;
        @BindView(R.id.mTvJoinPriceUnit)
        TextView mTvJoinPriceUnit;

        public ViewHolder(View inflate) {
            super(inflate);
            // Fills the annotated fields once, when the holder is created, and the views stay
            // bound for the holder's whole life.
            ButterKnife.bind(this, inflate);
        }
    }
}
