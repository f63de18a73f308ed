package app.util2;

import java.util.Random;

public class RandomUtils {
    public static Random random = new Random();

    /**
     * A random int from min (included) to max (excluded).
     */
    public static int randomInRange(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
