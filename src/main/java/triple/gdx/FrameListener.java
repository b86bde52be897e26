package triple.gdx;

/**
 * Called by Animation with the frame index on every step.
 */
public interface FrameListener {
	void OnFrameChange(int frame);
}
