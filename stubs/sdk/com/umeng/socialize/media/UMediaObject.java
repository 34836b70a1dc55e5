// Stand-in for the Umeng share SDK's media type: what a share service accepts as share media.
package com.umeng.socialize.media;

public interface UMediaObject {
}
