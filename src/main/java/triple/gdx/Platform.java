/*
 * Lists the host platforms: desktop, Android and iOS.
 */
package triple.gdx;

public enum Platform {
	Desktop, Android, Ios
}
