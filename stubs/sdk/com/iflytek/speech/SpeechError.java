// Stand-in for the iFlytek speech SDK's error; the stand-in reports none.
package com.iflytek.speech;

public class SpeechError {
}
