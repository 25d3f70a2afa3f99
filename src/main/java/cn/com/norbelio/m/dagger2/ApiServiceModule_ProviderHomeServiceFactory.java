/*
 * Wraps ApiServiceModule.providerHomeService() as a Dagger Factory. The get() and
 * provideInstance() methods both go through proxyProviderHomeService, which calls the module and
 * rejects null. The create() method ties a factory to one module instance.
 */
package cn.com.norbelio.m.dagger2;

import com.norbelio.commonality.net.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProviderHomeServiceFactory implements Factory<WebService.HomeService> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProviderHomeServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public WebService.HomeService get() {
    return provideInstance(module);
  }

  public static WebService.HomeService provideInstance(ApiServiceModule module) {
    return proxyProviderHomeService(module);
  }

  public static ApiServiceModule_ProviderHomeServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProviderHomeServiceFactory(module);
  }

  /**
   * When the module returns null, checkNotNull throws NullPointerException with this message
   * rather than passing null on to callers.
   */
  public static WebService.HomeService proxyProviderHomeService(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.providerHomeService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
