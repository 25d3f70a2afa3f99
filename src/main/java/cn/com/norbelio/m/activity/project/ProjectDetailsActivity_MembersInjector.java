/*
 * Sets four fields of ProjectDetailsActivity from Dagger providers: the project and home web
 * services, the banner adapter and the image-preview builder. The constructor and create only
 * store the providers. injectMembers asks each provider for a value at call time, in the order
 * shown, and assigns it through the static inject methods. Those methods can also be called alone
 * to set a single field. Whether a value is new or shared depends on each provider's binding.
 */
package cn.com.norbelio.m.activity.project;

import cn.com.norbelio.m.adapter.VpBannerAdapter;
import cn.com.norbelio.m.build.ImagePreviewBuild;

import com.norbelio.commonality.net.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailsActivity_MembersInjector implements MembersInjector<ProjectDetailsActivity> {
  private final Provider<WebService.ProjectService> mProjectServiceProvider;

  private final Provider<WebService.HomeService> mHomeServiceProvider;

  private final Provider<VpBannerAdapter> mVpBannerAdapterProvider;

  private final Provider<ImagePreviewBuild> mImagePreviewBuildProvider;

  public ProjectDetailsActivity_MembersInjector(
      Provider<WebService.ProjectService> mProjectServiceProvider,
      Provider<WebService.HomeService> mHomeServiceProvider,
      Provider<VpBannerAdapter> mVpBannerAdapterProvider,
      Provider<ImagePreviewBuild> mImagePreviewBuildProvider) {
    this.mProjectServiceProvider = mProjectServiceProvider;
    this.mHomeServiceProvider = mHomeServiceProvider;
    this.mVpBannerAdapterProvider = mVpBannerAdapterProvider;
    this.mImagePreviewBuildProvider = mImagePreviewBuildProvider;
  }

  public static MembersInjector<ProjectDetailsActivity> create(
      Provider<WebService.ProjectService> mProjectServiceProvider,
      Provider<WebService.HomeService> mHomeServiceProvider,
      Provider<VpBannerAdapter> mVpBannerAdapterProvider,
      Provider<ImagePreviewBuild> mImagePreviewBuildProvider) {
    return new ProjectDetailsActivity_MembersInjector(mProjectServiceProvider, mHomeServiceProvider, mVpBannerAdapterProvider, mImagePreviewBuildProvider);
  }

  @Override
  public void injectMembers(ProjectDetailsActivity instance) {
    // The providers are asked again on every injectMembers call, so injecting two activities calls
    // each get twice.
    injectMProjectService(instance, mProjectServiceProvider.get());
    injectMHomeService(instance, mHomeServiceProvider.get());
    injectMVpBannerAdapter(instance, mVpBannerAdapterProvider.get());
    injectMImagePreviewBuild(instance, mImagePreviewBuildProvider.get());
  }

  /**
   * Each static setter writes the field directly, so the target fields must be visible from this
   * package.
   */
  public static void injectMProjectService(ProjectDetailsActivity instance,
      WebService.ProjectService mProjectService) {
    instance.mProjectService = mProjectService;
  }

  public static void injectMHomeService(ProjectDetailsActivity instance,
      WebService.HomeService mHomeService) {
    instance.mHomeService = mHomeService;
  }

  public static void injectMVpBannerAdapter(ProjectDetailsActivity instance,
      VpBannerAdapter mVpBannerAdapter) {
    instance.mVpBannerAdapter = mVpBannerAdapter;
  }

  public static void injectMImagePreviewBuild(ProjectDetailsActivity instance,
      ImagePreviewBuild mImagePreviewBuild) {
    instance.mImagePreviewBuild = mImagePreviewBuild;
  }
}
