package model;

/**
 * One photo of the selection strip: a stable id and the file path.
 */
public class PhotoItem {
    public int id;
    public String path;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
