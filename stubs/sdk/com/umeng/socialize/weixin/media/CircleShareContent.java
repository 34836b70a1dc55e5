// Stand-in for the Umeng share SDK's WeChat Moments content (newer API); the same as media.CircleShareContent.
package com.umeng.socialize.weixin.media;

public class CircleShareContent extends com.umeng.socialize.media.CircleShareContent {
}
