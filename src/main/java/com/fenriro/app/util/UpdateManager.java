/*
 * Shows a dialog with the title and content set beforehand. Its negative button only closes it;
 * its positive button downloads the package named by the map's "url" and "name" entries into the
 * app's external files folder under a progress dialog, then opens the file with the system
 * installer. setStringHashMap must be called before the user confirms.
 */
package com.fenriro.app.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;

import java.io.File;
import java.util.HashMap;

/**
 * The update prompt: downloads the package (url, name) and opens it for install.
 */
public class UpdateManager {

	private Context context;
	private HashMap<String, String> stringHashMap;
	private String title;
	private String content;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void setStringHashMap(HashMap<String, String> stringHashMap) {
		this.stringHashMap = stringHashMap;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void showNoticeDialog() {
		new AlertDialog.Builder(context).setTitle(title).setMessage(content)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadApk();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void downloadApk() {
		final ProgressDialog progressDialog = ProgressDialog.show(context, title, "正在下载更新");
		File apk = new File(context.getExternalFilesDir(null), stringHashMap.get("name"));
		new FinalHttp().download(stringHashMap.get("url"), apk.getPath(), new AjaxCallBack<File>() {
			@Override
			public void onSuccess(File file) {
				progressDialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				// NEW_TASK lets the install screen start even when context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failed download only closes the progress dialog; the user sees no message.
				progressDialog.dismiss();
			}
		});
	}
}
