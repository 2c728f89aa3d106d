package app.norbedor.model;

/**
 * One medium_ad entry, shown with its banner in the sticker screen's exit dialog.
 */
public class AppItem {
    /**
     * Plain holder; fields stay null until set, with no defaults.
     */
    public String title;
    public String icon;
    public String description;
    public String packageName;
    public String buttonText;
    public String banner;
}
