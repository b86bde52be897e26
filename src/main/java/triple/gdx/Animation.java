/*
 * Plays a list of frame regions, advancing one frame each time accumulated time reaches the delay,
 * and either wraps to the start or holds on the last frame. Update returns the new index when it
 * steps and -1 otherwise, and it notifies an optional listener on every step.
 */
package triple.gdx;

import java.util.ArrayList;

public class Animation {
    //данные
    private ArrayList<Region> frames = new ArrayList<Region>();
    private float counter = 0;
    private float _delay = 0;
    private int maxframes = 0;
    private int curentframe = 0;
    private boolean islooped = true;
    private FrameListener frame_listener = null;


    public Animation(float delay) {
        _delay = delay;
    }

    /**
     * Builds a one-frame animation with delay 0; Update never advances it.
     */
    public Animation(Region region) {
        Add(region);
    }

    public Region GetFrameRegion(int frame)
    {
        return frames.get(frame);
    }

    public void SetFrameListener(FrameListener listener)
    {
        frame_listener = listener;
    }

    public Region Region() {
        return frames.get(curentframe);
    }

    public void Reset() {
        curentframe = 0;
        counter = 0;
    }

    public int CurrentFrame() {
        return curentframe;
    }

    public void CurrentFrame(int frame) {
        curentframe = frame;
    }

    public void Looped(boolean is) {
        islooped = is;
    }

    public Animation Add(Region region) {
        frames.add(region);
        maxframes++;
        return this;
    }

    public void Delay(float delay) {
        _delay = delay;
    }

    public int Update(float deltaTime) {
        // With zero or one frame there is nothing to step through, so Update reports no change.
        if (maxframes <= 1)
            return -1;
        counter += deltaTime;
        if (counter >= _delay) {
            // Subtracting the delay instead of zeroing keeps leftover time: with delay 0.1, a
            // counter of 0.13 carries 0.03 into the next call. At most one frame advances per
            // call.
            counter -= _delay;
            curentframe++;
            if (curentframe >= maxframes) {
                if (islooped) {
                    curentframe = 0;
                }
                // A non-looped animation stays on the last frame, but each later delay still fires
                // the listener with that same index.
                if (!islooped) {
                    curentframe = maxframes - 1;
                }
            }
            if(frame_listener!=null)
                frame_listener.OnFrameChange(curentframe);

            return curentframe;
        }
        return -1;

    }
}
