package app.norbedor.model;

/**
 * One entry of the services list: filled by AdListParser, shown by SkipAdapter and MainAdAdapter,
 * and stored as JSON under "service".
 */
public class AppInfo {
    public String name;
    public String icon;
    /**
     * Gson fills these by name, so renaming one breaks reading stored JSON.
     */
    public String packageName;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return icon;
    }
}
