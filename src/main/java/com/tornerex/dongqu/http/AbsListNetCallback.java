package com.tornerex.dongqu.http;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Callback of a list request made through NetUtils. The Type may name the element class or a
 * List of it; when it is null or does not fit the subclass's type argument, that argument is
 * used. The page envelope stays readable through getPageResponse() once the answer has arrived.
 */
public abstract class AbsListNetCallback<T> {

    private final Type type;
    /**
     * Whatever the caller hands along with the request (a parent callback, a flag); kept as is.
     */
    private final Object tag;
    /**
     * The index the caller gave this request (a page number, a view type or a group key).
     */
    protected int calledIndex;
    private PageResponse pageResponse;

    public AbsListNetCallback(Type type) {
        this(type, null, 0);
    }

    public AbsListNetCallback(Type type, int calledIndex) {
        this(type, null, calledIndex);
    }

    public AbsListNetCallback(Type type, Object tag, int calledIndex) {
        this.type = type;
        this.tag = tag;
        this.calledIndex = calledIndex;
    }

    Type getType() {
        return type;
    }

    /**
     * For helpers that answer a request with several requests of their own (a page number).
     */
    public void setCalledIndex(int calledIndex) {
        this.calledIndex = calledIndex;
    }

    public PageResponse getPageResponse() {
        return pageResponse;
    }

    void setPageResponse(PageResponse pageResponse) {
        this.pageResponse = pageResponse;
    }

    public void onSuc(List<T> list) {
    }

    public List<T> doInBackground(List<T> list) {
        return list;
    }

    public void onError(Throwable ex, String msg) {
    }

    public void onError(Throwable ex, String msg, int code) {
        onError(ex, msg);
    }

    public void onEnd() {
    }
}
