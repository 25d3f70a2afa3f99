/*
 * Implements ImagePreviewActivityComponent. The Builder must be given an ImagePreviewAdapterModule
 * before build(), and the component keeps that module. Each inject call then obtains a preview
 * adapter through the module's factory and stores it in the activity through
 * ImagePreviewActivity_MembersInjector.
 */
package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.activity.helper.ImagePreviewActivity;
import cn.com.norbelio.m.activity.helper.ImagePreviewActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent_ImagePreviewActivityComponent
    implements ActivityComponent.ImagePreviewActivityComponent {
  private ImagePreviewAdapterModule imagePreviewAdapterModule;

  private DaggerActivityComponent_ImagePreviewActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The builder has already checked that the module is non-null, so this field is set for the
    // component's whole lifetime.
    this.imagePreviewAdapterModule = builder.imagePreviewAdapterModule;
  }

  @Override
  public void inject(ImagePreviewActivity activity) {
    injectImagePreviewActivity(activity);
  }

  /**
   * The component caches no adapter, so every injection goes back to the module for its adapter.
   */
  private ImagePreviewActivity injectImagePreviewActivity(ImagePreviewActivity instance) {
    ImagePreviewActivity_MembersInjector.injectMImagePreviewVpAdapter(
        instance,
        ImagePreviewAdapterModule_ProviderPreviewAdapterFactory.proxyProviderPreviewAdapter(
            imagePreviewAdapterModule));
    return instance;
  }

  public static final class Builder {
    private ImagePreviewAdapterModule imagePreviewAdapterModule;

    private Builder() {}

    public ActivityComponent.ImagePreviewActivityComponent build() {
      // Fails fast with an IllegalStateException naming the module class when
      // imagePreviewAdapterModule(...) was never called before build().
      if (imagePreviewAdapterModule == null) {
        throw new IllegalStateException(
            ImagePreviewAdapterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent_ImagePreviewActivityComponent(this);
    }

    public Builder imagePreviewAdapterModule(ImagePreviewAdapterModule imagePreviewAdapterModule) {
      // A null module throws NullPointerException here, at the setter call rather than later in
      // build().
      this.imagePreviewAdapterModule = Preconditions.checkNotNull(imagePreviewAdapterModule);
      return this;
    }
  }
}
