/*
 * Renders store cards, each with a title, a nested vertical list of name/value rows through
 * Evaluate1831StoreInfoAdapter, and a two-column image grid through Evaluate1831StoreImgAdapter.
 * Every bind builds a fresh layout manager and child adapter from that store's own info list and
 * image array, so no nested list shares a manager or adapter with another card. A null or empty
 * child collection hides its RecyclerView with GONE. The Context passed in is kept for building
 * those managers and child adapters.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.norbelio.commonality.bean.Evaluate1831Data;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class Evaluate1831StoreAdapter extends RecyclerView.Adapter<Evaluate1831StoreAdapter.Evaluate1831StoreViewHolder> {
    private List<Evaluate1831Data.Store> datas;
    private LayoutInflater inf;
    private Context mContext;

    public Evaluate1831StoreAdapter(Context context, List<Evaluate1831Data.Store> datas) {
        this.mContext = context;
        this.datas = datas;
        this.inf = LayoutInflater.from(context);
    }

    @Override
    public Evaluate1831StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_evaluate_1831_store, parent, false);
        return new Evaluate1831StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Evaluate1831StoreViewHolder holder, int position) {
        if(holder == null){
            return;
        }
        Evaluate1831Data.Store data = datas.get(position);
        if (data == null)
            return;
        // A null store name leaves the title as it was, so a recycled holder keeps the text from
        // its last bind.
        if(data.getStore() != null){
            holder.tvTitle.setText(data.getStore());
        }

        List<Evaluate1831Data.CompanyInfoData> infolist = data.getInfo();
        if(infolist != null && infolist.size() > 0) {
            // A new LinearLayoutManager is needed on each bind because a layout manager can belong
            // to only one RecyclerView. Auto-measure lets the nested list size itself to its rows
            // inside the card.
            LinearLayoutManager ll = new LinearLayoutManager(mContext);
            ll.setSmoothScrollbarEnabled(true);
            ll.setAutoMeasureEnabled(true);
            holder.rvBody.setLayoutManager(ll);
            holder.rvBody.setVisibility(View.VISIBLE);
            Evaluate1831StoreInfoAdapter flexboxAdapter = new Evaluate1831StoreInfoAdapter(mContext,infolist);
            holder.rvBody.setAdapter(flexboxAdapter);
        }else{
            // GONE removes the nested list from layout, so an empty info list takes no space. It
            // also hides rows left over from a previous store in a recycled holder.
            holder.rvBody.setVisibility(View.GONE);
        }

        String[] img_list = data.getCheck_images();
        if(img_list != null && img_list.length > 0) {
            // A span count of 2 lays the images out in two columns, so five images fill three rows
            // and the last row is half full.
            GridLayoutManager gl = new GridLayoutManager(mContext,2);
            gl.setSmoothScrollbarEnabled(true);
            gl.setAutoMeasureEnabled(true);
            holder.rvImg.setLayoutManager(gl);
            holder.rvImg.setVisibility(View.VISIBLE);
            Evaluate1831StoreImgAdapter flexboxAdapter = new Evaluate1831StoreImgAdapter(mContext,img_list);
            holder.rvImg.setAdapter(flexboxAdapter);
        }else{
            holder.rvImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    //适配器内部类
    public class Evaluate1831StoreViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RecyclerView rvBody;
        private RecyclerView rvImg;

        public Evaluate1831StoreViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_evaluate_1831_store_title_item);
            rvBody = (RecyclerView) itemView.findViewById(R.id.rv_evaluate_1831_store_body_item);
            rvImg = (RecyclerView) itemView.findViewById(R.id.rv_evaluate_1831_store_img_item);
            // Nested scrolling is turned off so the inner lists do not take scroll gestures and
            // the outer list scrolls as one. Fixed size tells each inner RecyclerView that its own
            // size does not change with its adapter's contents.
            rvBody.setHasFixedSize(true);
            rvBody.setNestedScrollingEnabled(false);
            rvImg.setHasFixedSize(true);
            rvImg.setNestedScrollingEnabled(false);
        }
    }
}
