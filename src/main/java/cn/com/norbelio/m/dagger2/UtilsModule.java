/*
 * Stores the Context it is given. The @Inject constructor lets injection create the object.
 */
package cn.com.norbelio.m.dagger2;

import android.content.Context;

import javax.inject.Inject;

public class UtilsModule {

    private Context mContext;

    @Inject
    public UtilsModule(Context context){
        this.mContext=context;
    }

}
