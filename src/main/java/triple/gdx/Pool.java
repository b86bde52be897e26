package triple.gdx;

import java.util.ArrayList;

/**
 * Free and active instances. The constructor creates none, so subclasses set their own fields
 * before FillPool. One shared iterator walks the active instances and stays valid when the current
 * one is removed or a new one is taken during the walk.
 */
public abstract class Pool<T> {
private ArrayList<T> free = new ArrayList<T>();
private ArrayList<T> active = new ArrayList<T>();
private int next = 0;

public abstract T GetNewInstance();
public abstract void Dispose();

public void FillPool(int n) {
	for (int i = 0; i < n; i++) {
		free.add(GetNewInstance());
	}
}
/**
 * The caller sets every field again, since the instance may be reused.
 */
public T GetInstance() {
	T t = free.isEmpty() ? GetNewInstance() : free.remove(free.size() - 1);
	active.add(t);
	return (t);
}
/**
 * Does nothing for an instance that is not active.
 */
public void Remove(T t) {
	int i = active.indexOf(t);
	if (i == -1) return;
	active.remove(i);
	free.add(t);
	if (i < next) next--;
}
public void ResetIterator() {
	next = 0;
}
public boolean HasNext() {
	return (next < active.size());
}
public T GetNextFromIterator() {
	return (active.get(next++));
}
}
