/*
 * Appends one AppInfo built from name, icon and store URL to the caller's list.
 */
package apputil;

import java.util.List;

import applist.AppInfo;

public class AppLinks {
    public static void addApp(String name, String icon, String url, List<AppInfo> apps) {
        apps.add(new AppInfo(name, icon, url));
    }
}
