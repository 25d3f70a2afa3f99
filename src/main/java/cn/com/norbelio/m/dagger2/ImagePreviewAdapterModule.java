/*
 * Holds a Context and a list of image preview entities and hands both to each
 * ImagePreviewVpAdapter it provides. Its @Inject constructor lets the module itself be created
 * from injected values, as ImagePreviewAdapterModule_Factory does.
 */
package cn.com.norbelio.m.dagger2;

import android.content.Context;

import cn.com.norbelio.m.adapter.ImagePreviewVpAdapter;

import com.norbelio.commonality.bean.ImagePreviewEntity;

import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Inject;

@dagger.Module
public class ImagePreviewAdapterModule {

    private Context  mContext;

    private ArrayList<ImagePreviewEntity> mImagePreviewEntityList;

    @Inject
    public ImagePreviewAdapterModule(Context context, ArrayList<ImagePreviewEntity> imagePreviewEntityList){
        this.mContext = context;
        this.mImagePreviewEntityList=imagePreviewEntityList;
    }

    @Provides
    ImagePreviewVpAdapter providerPreviewAdapter() {
        return new ImagePreviewVpAdapter(mContext,mImagePreviewEntityList);
    }
}
