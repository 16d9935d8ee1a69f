package unnamed;

public final class ThrowingSinkDeeper implements ErrorHandler {
    public static final ThrowingSinkDeeper INSTANCE = new ThrowingSinkDeeper();

    static {
        Class<MarkerType> innermost = MarkerType.class;
        Class<MarkerType> second = MarkerType.class;
        Class<MarkerType> third = MarkerType.class;
        Class<MarkerType> fourth = MarkerType.class;
        Class<MarkerType> fifth = MarkerType.class;
        Helpers.register(Helpers.bind(MarkerType.class,
                Helpers.nest(Helpers.bind(fifth,
                Helpers.nest(Helpers.bind(fourth, Helpers.nest(Helpers.bind(third, Helpers.nest(Helpers.bind(second, Helpers.nest(Helpers.bind(innermost, new LeafNode(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object item, Object value) {
        throw Helpers.failure(item);
    }
}
