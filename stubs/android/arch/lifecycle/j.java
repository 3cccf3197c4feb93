/*
 * Stand-in for the obfuscated value holder that the Xiaomi ad-mediation SDK ships: a() reads the
 * value, a(T) sets it.
 */
package android.arch.lifecycle;

public class j<T> {
    private T value;

    public T a() {
        return value;
    }

    public void a(T value) {
        this.value = value;
    }
}
