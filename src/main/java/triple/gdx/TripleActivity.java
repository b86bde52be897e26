package triple.gdx;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The Android host; the game's activity extends it.
 */
public class TripleActivity extends AndroidApplication {
}
