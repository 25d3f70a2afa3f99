/*
 * Builds and injects the dependencies of a WhimsicalityActivity. build() fills in a default
 * ApiServiceModule and requires a ViewModule. The project service is cached for the component's
 * lifetime by DoubleCheck. The two dialogs and the snap helper are created anew on each inject
 * call.
 */
package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.activity.operation.WhimsicalityActivity;
import cn.com.norbelio.m.activity.operation.WhimsicalityActivity_MembersInjector;
import cn.com.norbelio.m.customview.StartSnapHelper;

import com.norbelio.commonality.net.WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent_WhimsicalityActivityComponent implements ActivityComponent.WhimsicalityActivityComponent {
  /**
   * Held so that each injection can get fresh dialogs from the module.
   */
  private ViewModule viewModule;

  private Provider<WebService.ProjectService> providerProjectServiceProvider;

  private DaggerActivityComponent_WhimsicalityActivityComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The factory is wrapped in DoubleCheck, so every injection through this component shares one
    // ProjectService.
    this.providerProjectServiceProvider = DoubleCheck.provider(ApiServiceModule_ProviderProjectServiceFactory.create(builder.apiServiceModule));
    this.viewModule = builder.viewModule;
  }

  @Override
  public void inject(WhimsicalityActivity WhimsicalityActivity) {
    injectWhimsicalityActivity(WhimsicalityActivity);
  }

  /**
   * Neither dialog is cached, so each call builds new ones from viewModule. The StartSnapHelper is
   * constructed directly with no module involved.
   */
  private WhimsicalityActivity injectWhimsicalityActivity(WhimsicalityActivity instance) {
    WhimsicalityActivity_MembersInjector.injectMProjectService(instance, providerProjectServiceProvider.get());
    WhimsicalityActivity_MembersInjector.injectMDialogMoneySelect(instance, ViewModule_ProviderDialogMoneySelectFactory.proxyProviderDialogMoneySelect(viewModule));
    WhimsicalityActivity_MembersInjector.injectMDialogStatement(instance, ViewModule_ProviderDialogStatementFactory.proxyProviderDialogStatement(viewModule));
    WhimsicalityActivity_MembersInjector.injectMStartSnapHelper(instance, new StartSnapHelper());
    return instance;
  }

  public static final class Builder {
    private ApiServiceModule apiServiceModule;

    private ViewModule viewModule;

    private Builder() {  }

    /**
     * A missing ApiServiceModule falls back to a new default instance. A missing ViewModule throws
     * IllegalStateException, because it cannot be built without a Context.
     */
    public ActivityComponent.WhimsicalityActivityComponent build() {
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (viewModule == null) {
        throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent_WhimsicalityActivityComponent(this);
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
