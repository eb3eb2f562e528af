package photoeditor;

/**
 * Tag of every view the editor adds: its type.
 */
public class ViewTag {
    public final ViewType type;

    public ViewTag(ViewType type) {
        this.type = type;
    }
}
