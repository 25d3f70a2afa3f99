package cn.com.norbelio.m.dagger2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ViewModule objects from a Context provider. get() and provideInstance() read the
 * provider and construct a module. create() wraps a provider, and newViewModule() builds one
 * directly from a Context.
 */
public final class ViewModule_Factory implements Factory<ViewModule> {
	  private final Provider<Context> mContextProvider;

	  public ViewModule_Factory(Provider<Context> mContextProvider) {  
	    this.mContextProvider = mContextProvider;
	  }

	  @Override
	  public ViewModule get() {  
	    // Each call builds a new ViewModule, so instances from separate get() calls share nothing
	    // but what the provider returns.
	    return provideInstance(mContextProvider);
	  }

	  public static ViewModule provideInstance(Provider<Context> mContextProvider) {  
	    return new ViewModule(mContextProvider.get());
	  }

	  public static ViewModule_Factory create(Provider<Context> mContextProvider) {  
	    return new ViewModule_Factory(mContextProvider);
	  }

	  public static ViewModule newViewModule(Context context) {  
	    return new ViewModule(context);
	  }
	}
