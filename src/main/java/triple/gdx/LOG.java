/*
 * Sends messages to the libGDX application log, all under the TRIPLE tag.
 */
package triple.gdx;

import com.badlogic.gdx.Gdx;

public final class LOG {
public static void W(String message) {
	Gdx.app.log("TRIPLE", message);
}
}
