/*
 * Wraps one libGDX Music stream, passing the playback calls straight through.
 */
package triple.gdx;

import com.badlogic.gdx.audio.Music;

/**
 * Volumes are scaled by TripleGame.GetVolume().
 */
public class TripleMusic {
private Music music;

public TripleMusic(Music music) {
	this.music = music;
	// The master volume is read only here and in SetVolume, so a later change to it reaches the
	// stream at the next SetVolume call.
	music.setVolume(TripleGame.GetVolume());
}
public void Play() {
	music.play();
}
public void Pause() {
	music.pause();
}
public void Stop() {
	music.stop();
}
public void SetVolume(float volume) {
	music.setVolume(volume * TripleGame.GetVolume());
}
public void Dispose() {
	music.dispose();
}
}
