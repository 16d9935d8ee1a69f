/*
 * Supplies the Random returned by threadRandom.get(), cast from the factory's value.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends BaseRandom {
    public final ThreadLocalFactory threadRandom = new ThreadLocalFactory(4);

    @Override
    public final Random getRandom() {
        return (Random) threadRandom.get();
    }
}
