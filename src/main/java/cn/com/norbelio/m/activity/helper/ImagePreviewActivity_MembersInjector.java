/*
 * Fills the activity's adapter field from a Provider. The constructor or create stores the
 * provider, and injectMembers asks it for an adapter on each call. It then passes that adapter to
 * the static injectMImagePreviewVpAdapter, which writes the package-visible field directly.
 */
package cn.com.norbelio.m.activity.helper;

import cn.com.norbelio.m.adapter.ImagePreviewVpAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePreviewActivity_MembersInjector implements MembersInjector<ImagePreviewActivity> {
  private final Provider<ImagePreviewVpAdapter> mImagePreviewVpAdapterProvider;

  public ImagePreviewActivity_MembersInjector(
      Provider<ImagePreviewVpAdapter> mImagePreviewVpAdapterProvider) {
    this.mImagePreviewVpAdapterProvider = mImagePreviewVpAdapterProvider;
  }

  public static MembersInjector<ImagePreviewActivity> create(
      Provider<ImagePreviewVpAdapter> mImagePreviewVpAdapterProvider) {
    return new ImagePreviewActivity_MembersInjector(mImagePreviewVpAdapterProvider);
  }

  @Override
  public void injectMembers(ImagePreviewActivity instance) {
    // Each call takes a new get() from the provider, so whether repeated injections share one
    // adapter depends on how that provider is scoped.
    injectMImagePreviewVpAdapter(instance, mImagePreviewVpAdapterProvider.get());
  }

  public static void injectMImagePreviewVpAdapter(ImagePreviewActivity instance,
      ImagePreviewVpAdapter mImagePreviewVpAdapter) {
    instance.mImagePreviewVpAdapter = mImagePreviewVpAdapter;
  }
}
