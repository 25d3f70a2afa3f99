/*
 * Groups three Dagger component interfaces. Each one names the modules that supply its
 * dependencies and has an inject method that fills the injectable fields of one activity type.
 */
package cn.com.norbelio.m.dagger2;

import cn.com.norbelio.m.activity.helper.ImagePreviewActivity;
import cn.com.norbelio.m.activity.operation.WhimsicalityActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;

import dagger.Component;

import javax.inject.Singleton;

public interface ActivityComponent
{
    /**
     * Marking the component Singleton lets it use the Singleton-scoped bindings of
     * ApiServiceModule, because Dagger rejects scoped bindings in an unscoped component.
     */
    @Singleton
    @Component(modules = {ViewPagerBannerAdapterModule.class, ApiServiceModule.class,
            ViewModule.class})
    interface ProjectDetailActivityComponent
    {
        void inject(ProjectDetailsActivity activity);
    }


    @Singleton
    @Component(modules = {ViewModule.class, ApiServiceModule.class})
    interface WhimsicalityActivityComponent
    {
        void inject(WhimsicalityActivity activity);
    }


    @Singleton
    @Component(modules = {ImagePreviewAdapterModule.class})
    interface ImagePreviewActivityComponent
    {
        void inject(ImagePreviewActivity activity);
    }
}
