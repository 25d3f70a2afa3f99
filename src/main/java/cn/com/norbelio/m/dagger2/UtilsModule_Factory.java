/*
 * Creates UtilsModule objects from a Context provider. get() and provideInstance() read the
 * provider and construct a module. create() wraps a provider, and newUtilsModule() builds one
 * straight from a Context.
 */
package cn.com.norbelio.m.dagger2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilsModule_Factory implements Factory<UtilsModule> {
  private final Provider<Context> mContextProvider;

  public UtilsModule_Factory(Provider<Context> mContextProvider) {  
    this.mContextProvider = mContextProvider;
  }

  @Override
  public UtilsModule get() {  
    // Each call reads the provider again and returns a new UtilsModule.
    return provideInstance(mContextProvider);
  }

  public static UtilsModule provideInstance(Provider<Context> mContextProvider) {  
    return new UtilsModule(mContextProvider.get());
  }

  public static UtilsModule_Factory create(Provider<Context> mContextProvider) {  
    return new UtilsModule_Factory(mContextProvider);
  }

  public static UtilsModule newUtilsModule(Context context) {  
    return new UtilsModule(context);
  }
}
