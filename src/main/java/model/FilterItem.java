package model;

/**
 * One row of the filter list. The order of Type is the order of FilterAdapter's switch.
 */
public class FilterItem {

    public enum Type { NONE, GREY, WARM, COOL, SEPIA, CONTRAST, INVERT, VINTAGE, BRIGHT, NIGHT }

    public final int image;
    public final String name;
    public final Type type;

    public FilterItem(int image, String name, Type type) {
        this.image = image;
        this.name = name;
        this.type = type;
    }
}
