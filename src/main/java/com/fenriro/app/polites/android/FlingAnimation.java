/*
 * Decelerating fling: each update moves by velocity times elapsed seconds, then multiplies both
 * velocities by factor, and ends once both fall to the threshold or below.
 */
package com.fenriro.app.polites.android;

public class FlingAnimation implements Animation {
	private float factor = 0.95f;

	private float velocityX;

	private float velocityY;

	private float threshold = 10.0f;

	private FlingAnimationListener listener;

	@Override
	public boolean update(GestureImageView view, long deltaTime) {
		float dX = velocityX * (deltaTime / 1000.0f);
		float dY = velocityY * (deltaTime / 1000.0f);

		velocityX = velocityX * factor;
		velocityY = velocityY * factor;

		// Decay is per call, not per unit of time: 1000 px/s with factor 0.95 stops on call 90,
		// since 0.95^90 × 1000 ≈ 9.9.
		boolean cont = Math.abs(velocityX) > threshold
				|| Math.abs(velocityY) > threshold;

		if (listener != null) {
			listener.onMove(dX, dY);

			if (!cont) {
				listener.onComplete();
			}
		}

		return cont;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setFactor(float factor) {
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}
}
