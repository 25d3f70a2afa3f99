package cn.com.norbelio.m.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one Retrofit call: hands the subscription, the answer and a failure to the three
 * callbacks below.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onHandlerError(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onHandlerError(Throwable e);

    protected abstract void onDisposable(Disposable d);
}
