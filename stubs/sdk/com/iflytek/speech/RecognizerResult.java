// Stand-in for the iFlytek speech SDK's recognised text; the stand-in recognises none.
package com.iflytek.speech;

public class RecognizerResult {

	public String text;
}
