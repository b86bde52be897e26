package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-side stand-in for the device's EGL (part of the GPU stand-in): the platform class reaches
 * native code, which is missing under Robolectric. This EGL has one config and otherwise answers
 * false or null.
 */
public abstract class EGLContext {
	private static final EGL10 EGL = (EGL10)Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
			(proxy, m, args) -> {
				if (!m.getName().equals("eglChooseConfig"))
					return m.getReturnType() == boolean.class ? (Object)false : m.getReturnType() == int.class ? (Object)0 : null;
				((int[])args[4])[0] = 1;
				return true;
			});

	public static EGL getEGL() {
		return EGL;
	}

	public abstract GL getGL();
}
