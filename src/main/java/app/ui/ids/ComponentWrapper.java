package app.ui.ids;

public class ComponentWrapper implements RatingDialog.Builder.PositiveListener {
   /**
    * Set once from the constructor and never reassigned.
    */
   public final RatingDialog component;

   public ComponentWrapper(RatingDialog dialog) {
      this.component = dialog;
   }
}
