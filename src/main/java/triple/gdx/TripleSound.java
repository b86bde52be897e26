/*
 * Wraps one libGDX Sound; each play returns the id that Stop takes to end that playback.
 */
package triple.gdx;

import com.badlogic.gdx.audio.Sound;

/**
 * Volumes are scaled by TripleGame.GetVolume().
 */
public class TripleSound {
private Sound sound;

public TripleSound(Sound sound) {
	this.sound = sound;
}
public long Play() {
	return (sound.play(TripleGame.GetVolume()));
}
public long Play(float volume, float pitch) {
	// Example: volume 0.5 at master volume 0.8 plays at 0.4; a pan of 0 keeps the sound centred.
	return (sound.play(volume * TripleGame.GetVolume(), pitch, 0));
}
public long PlayLooped() {
	return (sound.loop(TripleGame.GetVolume()));
}
public void Stop(long id) {
	sound.stop(id);
}
public void Dispose() {
	sound.dispose();
}
}
