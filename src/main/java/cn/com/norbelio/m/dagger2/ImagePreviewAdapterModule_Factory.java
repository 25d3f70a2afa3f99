/*
 * Creates ImagePreviewAdapterModule instances from a Context provider and an entity-list provider.
 * get() and provideInstance() resolve both providers and call the constructor. create() wraps the
 * providers in a factory, and newImagePreviewAdapterModule() builds a module straight from values
 * it is given.
 */
package cn.com.norbelio.m.dagger2;

import android.content.Context;

import com.norbelio.commonality.bean.ImagePreviewEntity;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class ImagePreviewAdapterModule_Factory implements Factory<ImagePreviewAdapterModule> {
  private final Provider<Context> mContextProvider;

  private final Provider<ArrayList<ImagePreviewEntity>> imagePreviewEntityListProvider;

  public ImagePreviewAdapterModule_Factory(
      Provider<Context> mContextProvider,
      Provider<ArrayList<ImagePreviewEntity>> imagePreviewEntityListProvider) {  
    this.mContextProvider = mContextProvider;
    this.imagePreviewEntityListProvider = imagePreviewEntityListProvider;
  }

  @Override
  public ImagePreviewAdapterModule get() {  
    // Resolves both providers on every call, so each get() yields a new module. Whether the
    // context and list inside it are shared depends on those providers.
    return provideInstance(mContextProvider, imagePreviewEntityListProvider);
  }

  public static ImagePreviewAdapterModule provideInstance(
      Provider<Context> mContextProvider,
      Provider<ArrayList<ImagePreviewEntity>> imagePreviewEntityListProvider) {  
    // The context provider is read before the list provider, matching the constructor's parameter
    // order.
    return new ImagePreviewAdapterModule(mContextProvider.get(), imagePreviewEntityListProvider.get());
  }

  public static ImagePreviewAdapterModule_Factory create(
      Provider<Context> mContextProvider,
      Provider<ArrayList<ImagePreviewEntity>> imagePreviewEntityListProvider) {  
    return new ImagePreviewAdapterModule_Factory(mContextProvider, imagePreviewEntityListProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the context and list.
   */
  public static ImagePreviewAdapterModule newImagePreviewAdapterModule(
      Context context,
      ArrayList<ImagePreviewEntity> imagePreviewEntityList) {  
    return new ImagePreviewAdapterModule(context, imagePreviewEntityList);
  }
}
