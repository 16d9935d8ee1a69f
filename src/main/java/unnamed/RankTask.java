package unnamed;

import java.util.Random;

/**
 * A fixed-result action. Kind 1 is the click action of buttons whose real listener is set later
 * (it does nothing); kind 2 supplies the fixed value "maintenance" for the kind field of a service
 * request sent from a shift.
 */
public final class RankTask implements Callable2 {
    public final int kind;

    public RankTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 draws a random activity-result request code, 65536 or above, as androidx does.
        if (this.kind == 0) {
            return Integer.valueOf(new Random().nextInt(2147418112) + 65536);
        }
        if (this.kind == 2) {
            return "maintenance";
        }
        // Kind 5 builds TaxiApplication's photo download client (imageLoader), with the 10 MiB cap.
        if (this.kind == 5) {
            return new HttpClient(10485760);
        }
        return UnitValue.INSTANCE;
    }
}
