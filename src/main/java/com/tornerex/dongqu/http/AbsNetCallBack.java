package com.tornerex.dongqu.http;

import java.lang.reflect.Type;

/**
 * Callback of an object request made through NetUtils. The answer is parsed into the bean named
 * by the constructor's Class or Type (or, when that is null or does not fit, the subclass's type
 * argument). doInBackground and whenLoginExpiredBackGround run on the request thread; onSuc,
 * onError and onEnd on the main thread, onEnd last.
 */
public abstract class AbsNetCallBack<T> {

    private final Type type;
    /**
     * Slots the callers use to carry a chain of requests along: the stage it has reached, which
     * starts at -1, and an object of that stage.
     */
    private int stage = -1;
    private Object obj;

    public AbsNetCallBack(Class<T> clazz) {
        this.type = clazz;
    }

    public AbsNetCallBack(Type type) {
        this.type = type;
    }

    Type getType() {
        return type;
    }

    public void onSuc(T t) {
    }

    public T doInBackground(T t) {
        return t;
    }

    public void onError(Throwable ex, String msg) {
    }

    /**
     * code is the "code" of the server's error answer (or its HTTP status), -1 for a network
     * failure and -2 for an answer that could not be parsed.
     */
    public void onError(Throwable ex, String msg, int code) {
        onError(ex, msg);
    }

    public void onEnd() {
    }

    /**
     * Called on the request thread when the server answers that the login has expired. Returning
     * true means it was handled, so onError is skipped (onEnd still follows).
     */
    public boolean whenLoginExpiredBackGround() {
        return false;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
