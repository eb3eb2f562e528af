package applist;

/**
 * A promoted app: its name, icon URL and store page URL.
 */
public class AppInfo {
    public final String name;
    public final String icon;
    public final String url;

    public AppInfo(String name, String icon, String url) {
        this.name = name;
        this.icon = icon;
        this.url = url;
    }
}
