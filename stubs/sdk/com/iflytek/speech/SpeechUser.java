// Stand-in for the iFlytek speech SDK's user: there is no service to log in to, so a login ends at once without error.
package com.iflytek.speech;

import android.content.Context;

public class SpeechUser {

	private static final SpeechUser user = new SpeechUser();

	public static SpeechUser getUser() {
		return user;
	}

	public boolean login(Context context, String userName, String password, String params, SpeechListener listener) {
		listener.onEnd(null);
		return true;
	}
}
