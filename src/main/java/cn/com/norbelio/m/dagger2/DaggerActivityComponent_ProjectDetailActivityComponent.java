/*
 * Builds and injects the dependencies of a ProjectDetailsActivity. A Builder collects the modules,
 * and build() checks them before the private constructor runs initialize(). The project service,
 * home service and ImagePreviewBuild bindings are wrapped in DoubleCheck, so each component
 * instance creates them once and reuses them on every inject call. The banner adapter is not
 * cached: inject asks the stored module for a new one on each call.
 */
package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity_MembersInjector;
import cn.com.norbelio.m.build.ImagePreviewBuild;

import com.norbelio.commonality.net.WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent_ProjectDetailActivityComponent implements ActivityComponent.ProjectDetailActivityComponent {
  /**
   * Kept so that each injection can ask this module directly for a new banner adapter, instead of
   * going through a cached provider.
   */
  private ViewPagerBannerAdapterModule viewPagerBannerAdapterModule;

  private Provider<WebService.ProjectService> providerProjectServiceProvider;

  private Provider<WebService.HomeService> providerHomeServiceProvider;

  private Provider<ImagePreviewBuild> providerImagePreviewBuildProvider;

  private DaggerActivityComponent_ProjectDetailActivityComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck makes the wrapped factory run only on the first get(). Later inject calls on
    // this component receive the same ProjectService instance, and likewise for the two providers
    // below.
    this.providerProjectServiceProvider = DoubleCheck.provider(ApiServiceModule_ProviderProjectServiceFactory.create(builder.apiServiceModule));
    this.providerHomeServiceProvider = DoubleCheck.provider(ApiServiceModule_ProviderHomeServiceFactory.create(builder.apiServiceModule));
    // The module is stored here and not wrapped in a provider, which leaves the banner adapter
    // binding unscoped.
    this.viewPagerBannerAdapterModule = builder.viewPagerBannerAdapterModule;
    this.providerImagePreviewBuildProvider = DoubleCheck.provider(ViewModule_ProviderImagePreviewBuildFactory.create(builder.viewModule));
  }

  @Override
  public void inject(ProjectDetailsActivity ProjectDetailsActivity) {
    injectProjectDetailsActivity(ProjectDetailsActivity);
  }

  /**
   * Writes each of the four members through the activity's members injector and returns the same
   * instance it received.
   */
  private ProjectDetailsActivity injectProjectDetailsActivity(ProjectDetailsActivity instance) {
    ProjectDetailsActivity_MembersInjector.injectMProjectService(instance, providerProjectServiceProvider.get());
    ProjectDetailsActivity_MembersInjector.injectMHomeService(instance, providerHomeServiceProvider.get());
    // Calls the module on every injection, so two activities injected by one component get two
    // separate adapters.
    ProjectDetailsActivity_MembersInjector.injectMVpBannerAdapter(instance, ViewPagerBannerAdapterModule_ProviderVpBannerAdapterFactory.proxyProviderVpBannerAdapter(viewPagerBannerAdapterModule));
    ProjectDetailsActivity_MembersInjector.injectMImagePreviewBuild(instance, providerImagePreviewBuildProvider.get());
    return instance;
  }

  public static final class Builder {
    private ViewPagerBannerAdapterModule viewPagerBannerAdapterModule;

    private ApiServiceModule apiServiceModule;

    private ViewModule viewModule;

    private Builder() {  }

    /**
     * ApiServiceModule has a no-argument constructor, so a default one is created when the caller
     * sets none. The other two modules need a Context and cannot be made here, so a missing one
     * throws IllegalStateException with the module's class name.
     */
    public ActivityComponent.ProjectDetailActivityComponent build() {
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (viewPagerBannerAdapterModule == null) {
        throw new IllegalStateException(ViewPagerBannerAdapterModule.class.getCanonicalName() + " must be set");
      }
      if (viewModule == null) {
        throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent_ProjectDetailActivityComponent(this);
    }

    public Builder viewPagerBannerAdapterModule(ViewPagerBannerAdapterModule viewPagerBannerAdapterModule) {
      // Rejecting null here with NullPointerException means a null passed by the caller is never
      // mistaken for "not set" by build().
      this.viewPagerBannerAdapterModule = Preconditions.checkNotNull(viewPagerBannerAdapterModule);
      return this;
    }

    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
