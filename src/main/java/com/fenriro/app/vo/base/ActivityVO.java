package com.fenriro.app.vo.base;

/**
 * Activity part of a code validation; no part of it is read.
 */
public class ActivityVO {
}
