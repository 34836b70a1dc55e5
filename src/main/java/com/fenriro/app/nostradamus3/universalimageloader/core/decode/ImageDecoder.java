package com.fenriro.app.nostradamus3.universalimageloader.core.decode;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

/**
 * Декодирует изображение. Зависит от дополнительной информации {@linkplain ImageDecodingInfo}
 * 类说明：图像解码器接口
 * 
 */
public interface ImageDecoder {

	/**
	 * 解码图片
	 * @param imageDecodingInfo 图像的解码信息
	 * @return 图片
	 * @exception IOException 图像解码错误，抛出异常
	 */
	Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException;
}
