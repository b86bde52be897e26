package com.obvenex.PocketPony2;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;

/**
 * The test-side GPU, for the headless harness and the Robolectric device alike: every new shader or program is 1
 * and compiles and links; every other query answers 0, false or an empty string.
 */
final class Gpu {
	static final GL20 gl20 = (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
			(proxy, m, args) -> {
				String name = m.getName();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					((IntBuffer)args[2]).put(0, (int)args[1] == GL20.GL_COMPILE_STATUS || (int)args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
				Class<?> r = m.getReturnType();
				if (r == int.class)
					return name.startsWith("glCreate") ? 1 : 0;
				return r == boolean.class ? (Object)false : r == float.class ? (Object)0f : r == String.class ? "" : null;
			});
}
