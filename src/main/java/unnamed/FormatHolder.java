package unnamed;

public final class FormatHolder {
    public final StatusCode format;

    public FormatHolder(DefaultEngine defaultEngine) {
        this.format = (StatusCode) defaultEngine.payload;
    }
}
