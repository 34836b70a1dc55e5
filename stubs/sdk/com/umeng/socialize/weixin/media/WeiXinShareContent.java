// Stand-in for the Umeng share SDK's WeChat content (newer API); the same as media.WeiXinShareContent.
package com.umeng.socialize.weixin.media;

public class WeiXinShareContent extends com.umeng.socialize.media.WeiXinShareContent {
}
