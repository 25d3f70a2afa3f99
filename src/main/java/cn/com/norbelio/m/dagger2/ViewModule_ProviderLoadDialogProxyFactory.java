/*
 * Supplies LoadingDialogProxy objects from a fixed ViewModule. get() goes through
 * provideInstance() to the proxy. Each call makes a new proxy unless the caller wraps this factory
 * in a caching provider.
 */
package cn.com.norbelio.m.dagger2;

import com.norbelio.commonality.view.LoadingDialogProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProviderLoadDialogProxyFactory implements Factory<LoadingDialogProxy> {
	  private final ViewModule module;

	  public ViewModule_ProviderLoadDialogProxyFactory(ViewModule module) {  
	    this.module = module;
	  }

	  @Override
	  public LoadingDialogProxy get() {  
	    return provideInstance(module);
	  }

	  public static LoadingDialogProxy provideInstance(ViewModule module) {  
	    return proxyProviderLoadDialogProxy(module);
	  }

	  public static ViewModule_ProviderLoadDialogProxyFactory create(ViewModule module) {  
	    return new ViewModule_ProviderLoadDialogProxyFactory(module);
	  }

	  public static LoadingDialogProxy proxyProviderLoadDialogProxy(ViewModule instance) {  
	    return Preconditions.checkNotNull(
	        instance.providerLoadDialogProxy(), 
	        "Cannot return null from a non-@Nullable @Provides method");
	  }
	}
