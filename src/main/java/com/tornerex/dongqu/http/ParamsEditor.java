package com.tornerex.dongqu.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects request parameters in the order they are put.
 */
public class ParamsEditor {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public ParamsEditor put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String getJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            json.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
        }
        return json.toString();
    }

    /**
     * The parameters put so far plus "token". The editor itself is left unchanged.
     */
    public Map<String, Object> getEncryptedParams(String token) {
        Map<String, Object> map = new LinkedHashMap<>(params);
        map.put("token", token == null ? "" : token);
        return map;
    }
}
