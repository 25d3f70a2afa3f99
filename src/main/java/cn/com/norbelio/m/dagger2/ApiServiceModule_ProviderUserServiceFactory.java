/*
 * Wraps ApiServiceModule.providerUserService() as a Dagger Factory. The get() and
 * provideInstance() methods both reach proxyProviderUserService, which calls the module and
 * rejects null. The create() method ties a factory to one module instance.
 */
package cn.com.norbelio.m.dagger2;

import com.norbelio.commonality.net.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProviderUserServiceFactory implements Factory<WebService.UserService> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProviderUserServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public WebService.UserService get() {
    return provideInstance(module);
  }

  public static WebService.UserService provideInstance(ApiServiceModule module) {
    return proxyProviderUserService(module);
  }

  public static ApiServiceModule_ProviderUserServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProviderUserServiceFactory(module);
  }

  /**
   * When the module returns null, checkNotNull throws NullPointerException with this message
   * rather than passing null on to callers.
   */
  public static WebService.UserService proxyProviderUserService(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.providerUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
