/*
 * Sends each OkHttp logging-interceptor message to Android's debug log, wrapped in fixed prefix
 * and suffix markers.
 */
package com.norbelio.commonality.net;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 自定义网络请求日志输出
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    /**
     * Fully qualified class name, com.norbelio.commonality.net.HttpLogger.
     */
    private String TAG =HttpLogger.class.getName();
    @Override
    public void log(String message){
        Log.d(TAG,"He:\uD83D\uDE02\uD83D\uDE02\uD83D\uDE02  "+message + "\uD83E\uDD14\uD83E\uDD14\uD83E\uDD14");
    }

}
