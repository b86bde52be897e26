package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-side stand-in for the platform's EGL context (EGL10.EGL_NO_CONTEXT is one), whose GL reaches
 * native code missing under Robolectric.
 */
public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
