/*
 * Provides dialogs and view helpers, each built with the Context passed in at construction. The
 * money-select and statement dialog methods are unscoped and return a new object per request. The
 * loading-dialog proxy and ImagePreviewBuild are @Singleton, so a component that caches them hands
 * out one instance each.
 */
package cn.com.norbelio.m.dagger2;

import android.content.Context;

import cn.com.norbelio.m.build.ImagePreviewBuild;
import cn.com.norbelio.m.customview.DialogMoneySelect;
import cn.com.norbelio.m.customview.DialogStatement;

import com.norbelio.commonality.view.LoadingDialogProxy;

import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Singleton;

@dagger.Module
public class ViewModule {

    private Context mContext;
    @Inject
    public ViewModule(Context context){
        this.mContext = context;
    }

    @Provides
    DialogMoneySelect providerDialogMoneySelect() {
        return new DialogMoneySelect(mContext);
    }

    @Provides
    DialogStatement providerDialogStatement() {
        return new DialogStatement(mContext);
    }

    /**
     * In the project-detail component, the ImagePreviewBuild binding below goes through
     * DoubleCheck, so each component creates it only once.
     */
    @Singleton
    @Provides
    LoadingDialogProxy providerLoadDialogProxy() {
        return new LoadingDialogProxy(mContext);
    }

    @Singleton
    @Provides
    ImagePreviewBuild providerImagePreviewBuild(){
        return new ImagePreviewBuild(mContext);
    }

}
