package com.fenriro.app.nostradamus3.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Демонстрирует биттмап в ImageView. Это позволяет сделать специальный хак (фейд, закругленные углы ...) перед отображением изображения в ImageView.<br />
 * 类说明：位图显示接口
 * 
 */
public interface BitmapDisplayer {

	/**
	 * 显示位图到图像显示视图。
	 * @param bitmap 要显示的位图
	 * @param imageView 图像显示视图，展开显示的位图
	 * @param loadedFrom 请求位图的来源(从网络、文件系统、内存缓存)
	 * @return 显示的位图
	 */
	Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom);
}
