package unnamed;

/** Renders a lambda as its function type, as kotlin does without full reflection. */
public final class LambdaRenderer {
    private LambdaRenderer() {
    }

    public static String render(Object lambda) {
        java.lang.reflect.Type[] interfaces = lambda.getClass().getGenericInterfaces();
        String text = interfaces.length == 0 ? lambda.getClass().getName() : interfaces[0].toString();
        return text.startsWith("interface ") ? text.substring("interface ".length()) : text;
    }
}
