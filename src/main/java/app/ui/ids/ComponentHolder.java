package app.ui.ids;

public class ComponentHolder implements RatingDialog.Builder.NegativeListener {
   /**
    * Final; holds the dialog passed to the constructor for this object's life.
    */
   public final RatingDialog component;

   public ComponentHolder(RatingDialog dialog) {
      this.component = dialog;
   }
}
