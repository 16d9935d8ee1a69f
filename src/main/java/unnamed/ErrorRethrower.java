/*
 * Supplies one shared ErrorHandler whose a method never returns normally: it throws the Throwable
 * that h50.f returns for the value and ignores the context.
 */
package unnamed;

public final class ErrorRethrower implements ErrorHandler {
    public static final ErrorRethrower INSTANCE = new ErrorRethrower();

    static {
        // Nested r91 descriptors, numbered 1 to 5.
        h50.t(h50.o(r91.class,
                td1.b(h50.o(r91.class, td1.b(h50.o(r91.class, td1.b(h50.o(r91.class, td1.b(h50.o(r91.class, new j91(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw h50.f(value);
    }
}
