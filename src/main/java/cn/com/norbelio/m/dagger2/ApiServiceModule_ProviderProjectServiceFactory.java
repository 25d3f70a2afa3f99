/*
 * Wraps ApiServiceModule.providerProjectService() as a Dagger Factory. The get() and
 * provideInstance() methods both route through proxyProviderProjectService, which calls the module
 * and rejects a null result. The create() method binds a factory to one module instance.
 */
package cn.com.norbelio.m.dagger2;

import com.norbelio.commonality.net.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProviderProjectServiceFactory implements Factory<WebService.ProjectService> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProviderProjectServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public WebService.ProjectService get() {
    return provideInstance(module);
  }

  public static WebService.ProjectService provideInstance(ApiServiceModule module) {
    return proxyProviderProjectService(module);
  }

  public static ApiServiceModule_ProviderProjectServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProviderProjectServiceFactory(module);
  }

  /**
   * Dagger's checkNotNull throws NullPointerException with this message when the module returns
   * null, so callers never receive a null ProjectService.
   */
  public static WebService.ProjectService proxyProviderProjectService(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.providerProjectService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
