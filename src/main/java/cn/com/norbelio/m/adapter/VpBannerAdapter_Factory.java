/*
 * Implements the Dagger Factory for VpBannerAdapter. Each get call pulls a Context from the
 * provider and builds a new adapter, so no instance is cached.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpBannerAdapter_Factory implements Factory<VpBannerAdapter> {
  private final Provider<Context> mContextProvider;

  public VpBannerAdapter_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public VpBannerAdapter get() {
    return provideInstance(mContextProvider);
  }

  public static VpBannerAdapter provideInstance(Provider<Context> mContextProvider) {
    // The Context is taken from the provider at build time, not when the factory is created.
    return new VpBannerAdapter(mContextProvider.get());
  }

  public static VpBannerAdapter_Factory create(Provider<Context> mContextProvider) {
    return new VpBannerAdapter_Factory(mContextProvider);
  }

  public static VpBannerAdapter newVpBannerAdapter(Context context) {
    return new VpBannerAdapter(context);
  }
}
