/*
 * Supplies ImagePreviewVpAdapter objects by calling a fixed ImagePreviewAdapterModule. get()
 * passes through provideInstance() to the proxy, which invokes the module's provider method. That
 * method returns a new adapter each time, so this factory does not cache.
 */
package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.adapter.ImagePreviewVpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImagePreviewAdapterModule_ProviderPreviewAdapterFactory implements Factory<ImagePreviewVpAdapter> {
  private final ImagePreviewAdapterModule module;

  public ImagePreviewAdapterModule_ProviderPreviewAdapterFactory(ImagePreviewAdapterModule module) {  
    this.module = module;
  }

  @Override
  public ImagePreviewVpAdapter get() {  
    return provideInstance(module);
  }

  public static ImagePreviewVpAdapter provideInstance(ImagePreviewAdapterModule module) {  
    return proxyProviderPreviewAdapter(module);
  }

  public static ImagePreviewAdapterModule_ProviderPreviewAdapterFactory create(ImagePreviewAdapterModule module) {  
    return new ImagePreviewAdapterModule_ProviderPreviewAdapterFactory(module);
  }

  public static ImagePreviewVpAdapter proxyProviderPreviewAdapter(ImagePreviewAdapterModule instance) {  
    return Preconditions.checkNotNull(
        instance.providerPreviewAdapter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
