/*
 * It holds no members, and its private constructor blocks any instantiation.
 */
package miretro.jlbl.com;

public final class R$raw {
    private R$raw() {}
}
