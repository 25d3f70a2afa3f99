/*
 * Supplies network service interfaces for injection. Each provider asks the object from
 * RetrofitUtils.getInstance() to build an implementation of one WebService interface. The
 * Singleton annotation lets a Singleton-scoped component reuse that implementation rather than
 * build a new one for every injection.
 */
package cn.com.norbelio.m.dagger2;

import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiServiceModule
{
    /**
     * Dagger treats every provider here as non-Nullable, so returning null makes the matching
     * factory throw instead of injecting null.
     */
    @Provides
    @Singleton
    WebService.ProjectService providerProjectService()
    {
        return RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
    }

    @Provides
    @Singleton
    WebService.UserService providerUserService()
    {
        return RetrofitUtils.getInstance().createService(WebService.UserService.class);
    }

    @Provides
    @Singleton
    WebService.HomeService providerHomeService()
    {
        return RetrofitUtils.getInstance().createService(WebService.HomeService.class);
    }

    @Provides
    @Singleton
    WebService.FindService providerFindService()
    {
        return RetrofitUtils.getInstance().createService(WebService.FindService.class);
    }


    @Provides
    @Singleton
    WebService.ClassifyService providerClassifyService()
    {
        return RetrofitUtils.getInstance().createService(WebService.ClassifyService.class);
    }
}
