package com.evnevia.liangcaico.simple;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the LeanCloud calls: callers only write onNext, and override onError where a
 * failure is shown to the user. Other failures are logged.
 */
public abstract class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "request failed");
    }

    @Override
    public void onComplete() {
    }
}
