// Stand-in for the iFlytek speech SDK's login listener.
package com.iflytek.speech;

import android.os.Bundle;

public interface SpeechListener {

	void onEvent(int eventType, Bundle params);

	void onEnd(SpeechError error);

	void onData(byte[] data);
}
