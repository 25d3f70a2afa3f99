/*
 * Supplies ImagePreviewBuild objects from a fixed ViewModule. The factory creates a new object on
 * every get(). In the project-detail component, the factory from create() is wrapped in
 * DoubleCheck, which caches the first result.
 */
package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.build.ImagePreviewBuild;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProviderImagePreviewBuildFactory implements Factory<ImagePreviewBuild> {
	  private final ViewModule module;

	  public ViewModule_ProviderImagePreviewBuildFactory(ViewModule module) {  
	    this.module = module;
	  }

	  @Override
	  public ImagePreviewBuild get() {  
	    return provideInstance(module);
	  }

	  public static ImagePreviewBuild provideInstance(ViewModule module) {  
	    return proxyProviderImagePreviewBuild(module);
	  }

	  public static ViewModule_ProviderImagePreviewBuildFactory create(ViewModule module) {  
	    return new ViewModule_ProviderImagePreviewBuildFactory(module);
	  }

	  /**
	   * Fails with NullPointerException and this message if the module returns null, so a caching
	   * wrapper never stores null.
	   */
	  public static ImagePreviewBuild proxyProviderImagePreviewBuild(ViewModule instance) {  
	    return Preconditions.checkNotNull(
	        instance.providerImagePreviewBuild(), 
	        "Cannot return null from a non-@Nullable @Provides method");
	  }
	}
