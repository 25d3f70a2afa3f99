/*
 * Binds a list of strings to chip-style text items, padding each with three spaces on both sides;
 * a null list counts as zero items.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FlexBoxRvAdapter extends RecyclerView.Adapter<FlexBoxRvAdapter.MyViewHolder> {
    private List<String> mDatas;
    private LayoutInflater mLayoutInflater;

    public FlexBoxRvAdapter(Context context,List<String> data){
        this.mDatas=data;
        mLayoutInflater=LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the parent's layout params apply, while
        // RecyclerView attaches the view itself.
        View view=mLayoutInflater.inflate(R.layout.item_rv_with_flexbox_standard_page,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String mTitle = mDatas.get(position);
        // Null or empty titles leave the chip empty.
        if (mTitle == null || mTitle.isEmpty()) {
            holder.tv.setText("");
            return;
        }
        // The spaces widen the chip around its text, so "Sale" is shown as "   Sale   ".
        holder.tv.setText("   "+mTitle+"   ");
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv=(TextView) itemView.findViewById(R.id.tv_item_rv_with_flexbox_standard_page);
        }
    }
}
