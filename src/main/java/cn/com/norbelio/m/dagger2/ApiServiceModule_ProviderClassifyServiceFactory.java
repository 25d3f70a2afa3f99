/*
 * Wraps ApiServiceModule.providerClassifyService() as a Dagger Factory. The get() and
 * provideInstance() methods both route through proxyProviderClassifyService, which calls the
 * module and rejects a null result. The create() method binds a factory to one module instance.
 */
package cn.com.norbelio.m.dagger2;

import com.norbelio.commonality.net.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProviderClassifyServiceFactory implements Factory<WebService.ClassifyService> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProviderClassifyServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public WebService.ClassifyService get() {
    return provideInstance(module);
  }

  public static WebService.ClassifyService provideInstance(ApiServiceModule module) {
    return proxyProviderClassifyService(module);
  }

  public static ApiServiceModule_ProviderClassifyServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProviderClassifyServiceFactory(module);
  }

  /**
   * Dagger's checkNotNull throws NullPointerException with this message when the module returns
   * null, so callers never receive a null ClassifyService.
   */
  public static WebService.ClassifyService proxyProviderClassifyService(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.providerClassifyService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
