/*
 * Supplies DialogStatement objects from a fixed ViewModule. get() goes through provideInstance()
 * to the static proxy, which the whimsicality component also calls directly on each injection.
 */
package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.customview.DialogStatement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProviderDialogStatementFactory implements Factory<DialogStatement> {
	  private final ViewModule module;

	  public ViewModule_ProviderDialogStatementFactory(ViewModule module) {  
	    this.module = module;
	  }

	  @Override
	  public DialogStatement get() {  
	    return provideInstance(module);
	  }

	  public static DialogStatement provideInstance(ViewModule module) {  
	    return proxyProviderDialogStatement(module);
	  }

	  public static ViewModule_ProviderDialogStatementFactory create(ViewModule module) {  
	    return new ViewModule_ProviderDialogStatementFactory(module);
	  }

	  public static DialogStatement proxyProviderDialogStatement(ViewModule instance) {  
	    return Preconditions.checkNotNull(
	        instance.providerDialogStatement(), 
	        "Cannot return null from a non-@Nullable @Provides method");
	  }
	}
