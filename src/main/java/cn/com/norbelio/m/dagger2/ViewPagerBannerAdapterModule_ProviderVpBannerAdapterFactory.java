package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.adapter.VpBannerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VpBannerAdapter objects from a fixed ViewPagerBannerAdapterModule. get() goes through
 * provideInstance() to the static proxy. The project-detail component calls that proxy directly on
 * each injection, so nothing is cached and every call returns a new adapter.
 */
public final class ViewPagerBannerAdapterModule_ProviderVpBannerAdapterFactory implements Factory<VpBannerAdapter> {
	  private final ViewPagerBannerAdapterModule module;

	  public ViewPagerBannerAdapterModule_ProviderVpBannerAdapterFactory(ViewPagerBannerAdapterModule module) {  
	    this.module = module;
	  }

	  @Override
	  public VpBannerAdapter get() {  
	    return provideInstance(module);
	  }

	  public static VpBannerAdapter provideInstance(ViewPagerBannerAdapterModule module) {  
	    return proxyProviderVpBannerAdapter(module);
	  }

	  public static ViewPagerBannerAdapterModule_ProviderVpBannerAdapterFactory create(ViewPagerBannerAdapterModule module) {  
	    return new ViewPagerBannerAdapterModule_ProviderVpBannerAdapterFactory(module);
	  }

	  public static VpBannerAdapter proxyProviderVpBannerAdapter(ViewPagerBannerAdapterModule instance) {  
	    return Preconditions.checkNotNull(
	        instance.providerVpBannerAdapter(), 
	        "Cannot return null from a non-@Nullable @Provides method");
	  }
	}
