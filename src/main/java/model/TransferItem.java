/*
 * Holds one transition-list row: picture resource, name and transition type.
 */
package model;

/**
 * One row of the transition list.
 */
public class TransferItem {

    /**
     * Ordinals index TransferFragment's name and image arrays.
     */
    public enum Type { FADE, SLIDE_LEFT, SLIDE_RIGHT, SLIDE_UP, ZOOM }

    public final int image;
    public final String name;
    public final Type type;

    public TransferItem(int image, String name, Type type) {
        this.image = image;
        this.name = name;
        this.type = type;
    }
}
