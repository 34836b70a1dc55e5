package com.fenriro.app.vo.base;

/**
 * The user's QR code; no part of it is read.
 */
public class UserQrCodeVO {
}
