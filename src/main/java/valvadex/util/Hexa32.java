/*
 * Writes a long in base 32; a negative value keeps its leading minus sign.
 */
package valvadex.util;

public class Hexa32 {

    public static String toString32(long value) {
        return Long.toString(value, 32);
    }

}
