package app.norbedor.model;

/**
 * One small_ad entry, shown as a promotion in the exit dialogs.
 */
public class PromoItem {
    /**
     * Plain holder; fields stay null until set, with no defaults.
     */
    public String title;
    public String icon;
    public String description;
    public String packageName;
    public String buttonText;
}
