/*
 * Wraps ApiServiceModule.providerFindService() as a Dagger Factory. The get() and
 * provideInstance() methods both reach proxyProviderFindService, which calls the module and
 * rejects null. The create() method ties a factory to one module instance.
 */
package cn.com.norbelio.m.dagger2;

import com.norbelio.commonality.net.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProviderFindServiceFactory implements Factory<WebService.FindService> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProviderFindServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public WebService.FindService get() {
    return provideInstance(module);
  }

  public static WebService.FindService provideInstance(ApiServiceModule module) {
    return proxyProviderFindService(module);
  }

  public static ApiServiceModule_ProviderFindServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProviderFindServiceFactory(module);
  }

  /**
   * When the module returns null, checkNotNull throws NullPointerException with this message
   * rather than passing null on to callers.
   */
  public static WebService.FindService proxyProviderFindService(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.providerFindService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
