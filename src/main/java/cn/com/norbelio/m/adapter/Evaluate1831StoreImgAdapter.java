/*
 * Shows image URLs as centre-cropped thumbnails loaded by Glide. Tapping a thumbnail opens
 * Evaluate1831PictureActivity with that URL in the "imgUrl" extra. The array passed in is read
 * directly as the data source, and getItemCount treats null as empty. Each bind clears the click
 * listener first, so only a cell whose URL is non-empty and whose Glide request did not throw
 * becomes tappable.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.Evaluate1831PictureActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.utils.AutoUtils;

public class Evaluate1831StoreImgAdapter extends RecyclerView.Adapter<Evaluate1831StoreImgAdapter.Evaluate1831StoreImgViewHolder>{
    private String[] datas;
    private LayoutInflater inf;
    private Context mContext;

    public Evaluate1831StoreImgAdapter(Context context, String[] datas) {
        this.mContext = context;
        this.datas = datas;
        this.inf = LayoutInflater.from(context);
    }

    @Override
    public Evaluate1831StoreImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.item_evaluate_1831_store_img, parent, false);
        return new Evaluate1831StoreImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Evaluate1831StoreImgViewHolder holder, int position) {
        if(holder == null){
            return;
        }
        final String imgUrl = datas[position];
        // Clearing the listener first stops a recycled cell from opening an earlier cell's image
        // after it is rebound to an empty URL.
        holder.itemView.setOnClickListener(null);
        if(imgUrl != null && !"".equals(imgUrl)){
            try{
                // dontAnimate skips Glide's cross-fade. DiskCacheStrategy.RESULT caches the
                // transformed image rather than the source, so the centre-cropped thumbnail can be
                // reused on later binds.
                Glide.with(mContext)
                        .load(imgUrl)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .centerCrop()
                        .into(holder.ivPhoto);
            }catch (Exception e){
                // If the Glide request throws, the bind stops here and the cell is left without a
                // click listener.
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(mContext,Evaluate1831PictureActivity.class);
                    // The final local imgUrl captured by the listener ties each listener to the
                    // URL of the position it was bound at.
                    intent.putExtra("imgUrl",imgUrl);
                    mContext.startActivity(intent);
                }
            });
        }else{
            // Clearing the Glide target cancels any pending load from the holder's previous
            // position, so a late result cannot appear in this empty cell.
            Glide.clear(holder.ivPhoto);
            holder.ivPhoto.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.length > 0) {
            return datas.length;
        }
        return 0;
    }

    //适配器内部类
    public class Evaluate1831StoreImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        public Evaluate1831StoreImgViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_evaluate_1831_store_img_item);
        }
    }
}
