/*
 * Holds a Context and returns a new VpBannerAdapter built from it on each request. It has no
 * @Inject constructor, so callers must create it and pass it to the component builder, which
 * refuses to build without it.
 */
package cn.com.norbelio.m.dagger2;

import android.content.Context;

import cn.com.norbelio.m.adapter.VpBannerAdapter;

import dagger.Provides;

@dagger.Module
public class ViewPagerBannerAdapterModule {

    private Context mContext;
    public ViewPagerBannerAdapterModule(Context context){
        this.mContext = context;
    }

    @Provides
    public VpBannerAdapter providerVpBannerAdapter() {
        return new VpBannerAdapter(mContext);
    }
}
