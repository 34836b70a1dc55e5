/*
 * Bundles a request URL, its parameter map and a parser in public fields that callers read and
 * write directly, with no accessors, defaults or checks.
 */
package com.fenriro.app.vo.base;

import com.fenriro.app.parser.BaseParser;

import java.util.HashMap;

public class RequestVo {
     public String requestUrl;
     public HashMap<String, String> requestDataMap;
     /**
      * The wildcard type lets a parser of any result type be stored here.
      */
     public BaseParser<?> jsonParser;

    @Override
    public String toString() {
        return "RequestVo{" +
                "requestUrl='" + requestUrl + '\'' +
                ", requestDataMap=" + requestDataMap +
                ", jsonParser=" + jsonParser +
                '}';
    }
}
