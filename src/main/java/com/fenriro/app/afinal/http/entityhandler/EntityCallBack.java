/*
 * Single callback taking a length, a position and a boolean flag.
 */
package com.fenriro.app.afinal.http.entityhandler;

public interface EntityCallBack {

    void callBack(long len, long pos, boolean type);

}
