/*
 * Fetches the resource at a URL string and returns its raw bytes.
 */
package com.fenriro.app.afinal.bitmap.download;

public interface Downloader {
    byte[] download(String url);
}
