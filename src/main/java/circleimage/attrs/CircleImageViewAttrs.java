package circleimage.attrs;

// Styleable attribute ids of CircleImageView and the index of each attribute in that array.
public final class CircleImageViewAttrs {

    /**
     * Each index constant is the position of its attribute id in the CircleImageView array, so the
     * two must change together.
     */
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;

    /**
     * The ids are kept in the same order as the index constants above.
     */
    public static final int[] CircleImageView = new int[] {
            2130903190, 2130903191, 2130903192, 2130903193
    };
}
