package com.galtefen.basemoudle.adutil.manager;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    /**
     * A whole number from 1 to n, so that random <= gdt picks GDT with weight gdt / (gdt + csj).
     * With n 0 (both weights 0) it gives 1.
     */
    public static int getRandom(int n) {
        return random.nextInt(Math.max(n, 1)) + 1;
    }
}
