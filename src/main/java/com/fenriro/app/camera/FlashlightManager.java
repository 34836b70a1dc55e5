package com.fenriro.app.camera;

/**
 * The old device-wide flashlight switch. The torch is switched through the open camera's
 * parameters instead (CameraManager.openF/stopF), so nothing is left to do here.
 */
public final class FlashlightManager {

	private FlashlightManager() {
	}

	public static void switchFlashlight(boolean active) {
	}
}
