/*
 * Lite protocol message holding numeric tuning fields, a nested DetailSpec and a presence bit
 * field. Most fields have non-zero initializers. Every new instance, including the registered
 * default, starts from them: for example, timeoutNanos is 1,000,000,000, retryCount is 3, and
 * minScore to maxScore runs from 0.2 to 0.6. dynamicMethod answers framework requests the same way
 * as the other messages here.
 */
package unnamed;

public final class TuningSettings extends GeneratedMessage {
    private long timeoutNanos = 1000000000L;
    private float minScore = 0.2f;
    private float maxScore = 0.6f;
    private float weightA = 0.6f;
    private float weightB = 0.5f;
    private int retryCount = 3;
    /**
     * The defaults are not ordered by name. minOffset and maxOffset both start at -0.5, and
     * thresholdLow (1.5) starts above thresholdHigh (0.8).
     */
    private float minOffset = -0.5f;
    private float maxOffset = -0.5f;
    private int maxPoints = 1000000;
    private float scaleFactor = 10.0f;
    private float thresholdHigh = 0.8f;
    private float thresholdLow = 1.5f;
    private float smoothing = 0.15f;
    private float decayRate = 0.5f;
    private float marginRatio = 0.3f;
    private float startDistance = 3.0f;
    private float endDistance = 3.0f;
    private int minItems = 5;
    private int maxItems = 5;
    private float fillRatio = 0.5f;
    private DetailSpec detail;
    private int bitField;
    private static final TuningSettings DEFAULT_INSTANCE;

    public TuningSettings() {
        super();
    }

    static {
        ProtoMessage.registerDefaultInstance(TuningSettings.class, DEFAULT_INSTANCE = new TuningSettings());
    }

    // Returns the initialization flag, the message info, a new instance, a builder or the default instance.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage message) {
        // Request 2 (2 - 1 = 1) and requests above 6 reach the default branch and return null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // The info array has 22 entries, 13 on the first line and 9 on the second.
                Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", ""};
                return new MessageInfo2(TuningSettings.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new TuningSettings();
            }
            case 4: {
                return new NestedMessageBuilder(TuningSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return TuningSettings.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
