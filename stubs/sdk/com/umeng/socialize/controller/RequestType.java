// Stand-in for the Umeng share SDK's request type; the stand-in sends no requests, so it changes nothing.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
