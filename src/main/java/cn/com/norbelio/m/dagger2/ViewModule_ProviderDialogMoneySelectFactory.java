/*
 * Supplies DialogMoneySelect objects from a fixed ViewModule. get() goes through provideInstance()
 * to the static proxy. The proxy is also called directly by the whimsicality component without
 * building this factory.
 */
package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.customview.DialogMoneySelect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProviderDialogMoneySelectFactory implements Factory<DialogMoneySelect> {
	  private final ViewModule module;

	  public ViewModule_ProviderDialogMoneySelectFactory(ViewModule module) {  
	    this.module = module;
	  }

	  @Override
	  public DialogMoneySelect get() {  
	    return provideInstance(module);
	  }

	  public static DialogMoneySelect provideInstance(ViewModule module) {  
	    return proxyProviderDialogMoneySelect(module);
	  }

	  public static ViewModule_ProviderDialogMoneySelectFactory create(ViewModule module) {  
	    return new ViewModule_ProviderDialogMoneySelectFactory(module);
	  }

	  public static DialogMoneySelect proxyProviderDialogMoneySelect(ViewModule instance) {  
	    return Preconditions.checkNotNull(
	        instance.providerDialogMoneySelect(), 
	        "Cannot return null from a non-@Nullable @Provides method");
	  }
	}
