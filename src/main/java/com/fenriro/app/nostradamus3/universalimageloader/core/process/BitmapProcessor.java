package com.fenriro.app.nostradamus3.universalimageloader.core.process;

import android.graphics.Bitmap;

/**
 * Обработчик для bitmap объектов.<br />
 * 类说明：切图处理器接口
 * 
 */
public interface BitmapProcessor {

	/**
	 * 处理位图。
	 *
	 * @param bitmap 源位图
	 * @return 处理后的位图
	 */
	Bitmap process(Bitmap bitmap);
}
