package com.tornerex.dongqu.beans;

/**
 * A call of the points store's H5 page: the method and its data.
 */
public class MallJsonVo {

    private String method;
    private MallData data;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public MallData getData() {
        return data;
    }

    public void setData(MallData data) {
        this.data = data;
    }

    /** The data of a "detailJson" call. */
    public static class MallData {
        private String url;
        private String json;
        private String ptype;

        public String getUrl() {
            return url;
        }

        public String getJson() {
            return json;
        }

        public String getPtype() {
            return ptype;
        }
    }
}
