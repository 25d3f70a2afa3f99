/*
 * A lazily created singleton builds one OkHttp client and one Retrofit on top of it. createService
 * turns a service interface into a working implementation bound to that Retrofit. compose moves
 * each call's subscription onto the io pool and its results onto the main thread. Callers get the
 * instance, create a service, then apply compose to each Observable before they subscribe.
 */
package com.norbelio.commonality.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app: relative WebService paths go to UrlInterface.baseUrl, absolute
 * ones to their own host. Answers are read with Gson into the beans.
 */
public class RetrofitUtils {

    /**
     * volatile, so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RetrofitUtils sInstance;
    /**
     * Set once in the constructor; every service from createService shares its client, timeouts
     * and converters.
     */
    private final Retrofit mRetrofit;

    private RetrofitUtils() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY logs the headers and the full body of every request and answer through HttpLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // A connection fails after 15 s; a read or a write fails after 20 s each.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
        // Retrofit.Builder throws if the base URL does not end in a slash.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(UrlInterface.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitUtils getInstance() {
        // The first check, without the lock, keeps later calls cheap. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (RetrofitUtils.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitUtils();
                }
            }
        }
        return sInstance;
    }

    public <T> T createService(Class<T> service) {
        // Returns a new proxy for the interface on each call.
        return mRetrofit.create(service);
    }

    /**
     * Runs the request on the io scheduler and delivers the answer on the main thread.
     */
    public static <T> ObservableTransformer<T, T> compose() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the request runs whatever its position in the chain;
                // observeOn moves delivery downstream. Subscribers after compose therefore run on
                // the main thread and may touch views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
